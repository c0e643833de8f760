/*
 * Shows one voucher as a read-only grid. The constructor builds the frame, queries VIEW_STOCK_IO
 * for the given master id, and passes the result set to Stock_IO_Loader.addToList together with a
 * list it then reads. Each line in that list becomes one row of code, name, packing, io type,
 * bottles and amount. The first line supplies the voucher number, date and party shown above the
 * grid. An SQLException from addToList is printed to standard output, and the frame still opens
 * with whatever lines reached the list.
 */
package pos.entr.ui;

import app.db.query.DbLoader;

import conf.Application;

import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Stand-in for the POS module's voucher screens (Sale, Purchase, Sale_Return, Brakage), which are not part of this
 * code: a plain read-only view of one voucher, its number, date, party and lines (VIEW_STOCK_IO).
 */
public class Voucher_View extends JInternalFrame {

    public Voucher_View(String title, long masterId) {
        super(title, true, true, true, true);
        initComponents();
        ArrayList<StockIO> list = new ArrayList<>();
        // The master id is bound as a parameter, and ORDER BY ID puts the lowest-ID line first,
        // which is the one the header labels read.
        new DbLoader().setQuery("SELECT * FROM VIEW_STOCK_IO WHERE MASTER_ID = ? ORDER BY ID")
                .bindParam(1, masterId)
                .load(rs -> {
                    try {
                        new Stock_IO_Loader().addToList(list, rs);
                    } catch (SQLException ex) {
                        System.out.println("Voucher lines cannot be loaded. " + ex);
                    }
                });
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (StockIO io : list) {
            // BTLS shows the sub-unit quantity; AMOUNT goes through df, so 2400 shows as 2400.00.
            model.addRow(new Object[]{io.getCode(), io.getItemName(), io.getPacking(), io.getIoType(),
                io.getQntySubUnit(), df.format(io.getShippedAmount())});
        }
        // With no lines the three header labels stay blank.
        if (!list.isEmpty()) {
            L_VchNo.setText(list.get(0).getVchNo());
            // DateFormat.format accepts a Number as milliseconds, so the long date is formatted
            // without building a Date.
            L_Date.setText(new SimpleDateFormat(Application.DATE_FORMAT).format(list.get(0).getLongDate()));
            L_Party.setText(list.get(0).getLedgerName());
        }
    }

    private void initComponents() {
        L_VchNo = new JLabel();
        L_Date = new JLabel();
        L_Party = new JLabel();
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "CODE", "ITEM NAME", "PACKING", "IO", "BTLS", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("No."));
        top.add(L_VchNo);
        top.add(new JLabel("  Date"));
        top.add(L_Date);
        top.add(new JLabel("  Party"));
        top.add(L_Party);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        pack();
    }

    /**
     * Field initialisers run before the constructor body, so df is ready when the rows are added.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    JTable table;
    JLabel L_VchNo, L_Date, L_Party;
}
