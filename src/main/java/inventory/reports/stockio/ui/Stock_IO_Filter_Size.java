/*
 * Shows every item of one packing with its opening, inward, outward, lost and closing bottles over
 * a period, and puts the column totals in a label. The constructor builds the table first, then
 * titles the frame from the dates, then calls load, which writes to model and L_Total and so needs
 * both to exist. load fetches the opening list and two voucher lists from StockIO_Packing: one
 * before the period and one inside it. sum folds a voucher list into inward, outward and lost
 * counts for one item. Opening carries the stored opening forward with the earlier vouchers, and
 * closing adds the period's movements to that opening.
 */
package inventory.reports.stockio.ui;

import globals.DateSetter;

import inventory.db.stockio.StockIO_Packing;
import inventory.model.InvStock;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucher;

/** The items of one packing with opening, inward, outward, lost and closing bottles over a period (from 0: all). */
public class Stock_IO_Filter_Size extends JInternalFrame {

    public Stock_IO_Filter_Size(int packing, long from, long to) {
        initComponents();
        DateSetter ds = new DateSetter();
        // A positive from gives "from <date> to <date>", and from 0 gives "up to <date>".
        setTitle("Stock of packing " + packing + (from > 0 ? " from " + ds.LongToStrDate(from) + " to " : " up to ")
                + ds.LongToStrDate(to));
        load(packing, from, to);
    }

    private void load(int packing, long from, long to) {
        StockIO_Packing io = new StockIO_Packing();
        ArrayList<InvStock> items = io.getOpeningList(packing, 0);
        // The earlier range ends at from - 1, so a voucher at exactly from counts in the period
        // and not in the opening.
        ArrayList<InvVoucher> before = io.getIO(packing, 0L, from - 1);
        ArrayList<InvVoucher> period = io.getIO(packing, from, to);
        int[] total = new int[5];
        for (InvStock item : items) {
            // Both arrays hold inward, outward and lost in that order, as sum fills them.
            int[] b = sum(before, item.getInvId());
            int[] p = sum(period, item.getInvId());
            // Inward adds, while outward and lost subtract. A stored opening of 10, with 5 in, 3
            // out and 1 lost before the period, opens at 11; then 4 in, 6 out and 0 lost in the
            // period close it at 9.
            int opening = item.getOpeningStock() + b[0] - b[1] - b[2];
            int[] row = {opening, p[0], p[1], p[2], opening + p[0] - p[1] - p[2]};
            model.addRow(new Object[] {item.getItemName(), row[0], row[1], row[2], row[3], row[4]});
            // Adding each row as it is built makes the label's totals equal the column sums.
            for (int i = 0; i < 5; i++) {
                total[i] += row[i];
            }
        }
        L_Total.setText("Items " + items.size() + "   Opening " + total[0] + "   Inward " + total[1] + "   Outward "
                + total[2] + "   Lost " + total[3] + "   Closing " + total[4] + " BTLS");
    }

    /** inward, outward and lost bottles of an item */
    private int[] sum(ArrayList<InvVoucher> list, long itemId) {
        int[] io = new int[3];
        for (InvVoucher v : list) {
            int type = Arrays.asList("I", "O", "TL").indexOf(v.getIoType());
            if (v.getItemId() == itemId && type >= 0) {
                io[type] += v.getIoQntySubUnit();
            }
        }
        return io;
    }

    private void initComponents() {
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        // Cells are read-only, and the count columns report Integer so the table renders them as
        // numbers.
        model = new DefaultTableModel(new Object[][] {},
                new String[] {"Item", "Opening", "Inward", "Outward", "Lost", "Closing"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? String.class : Integer.class;
            }
        };
        table = new JTable(model);
        L_Total = new JLabel();

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(L_Total);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        pack();
    }

    DefaultTableModel model;
    JTable table;
    JLabel L_Total;
}
