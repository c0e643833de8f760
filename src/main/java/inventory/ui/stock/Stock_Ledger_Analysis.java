/*
 * Builds a frame with from and to date pickers, a party combo box, Load and Export buttons, and a
 * nine-column read-only table. Before the helper exists, loadParties fills the combo from every
 * voucher that Stock_IO_Loader returns. load then passes the pickers and the chosen ledger id to
 * the helper's LoadAll, once at construction and again on each Load click.
 */
package inventory.ui.stock;

import globals.DateSetter;

import inventory.db.stock.Stock_IO_Loader;
import inventory.hack.stock.Stock__Ledger__Analysis;
import inventory.model.StockIO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/** What was bought from a party between two dates, and how much of each item went out in that time. */
public class Stock_Ledger_Analysis extends JInternalFrame {

    Stock__Ledger__Analysis hack;
    /**
     * This list runs parallel to CB_Party: the ledger id at index i belongs to the party name at
     * combo index i, so the two are always appended together.
     */
    ArrayList<Long> ledgerIds = new ArrayList<>();

    public Stock_Ledger_Analysis() {
        initComponents();
        loadParties();
        hack = new Stock__Ledger__Analysis(this);
        hack.setupTable(table);
        load();
        hack.shortCuts();
    }

    /** the parties (ledgers) that have vouchers */
    private void loadParties() {
        // The bounds 0 and Long.MAX_VALUE request the widest range the loader's two long bounds
        // allow. A ledger already in the list is skipped, so each party appears once, in the order
        // first met; for example, vouchers for ledgers 7, 3, 7 give ids [7, 3].
        for (StockIO io : new Stock_IO_Loader().loadBy_Date(0, Long.MAX_VALUE)) {
            if (!ledgerIds.contains(io.getLedgerId())) {
                ledgerIds.add(io.getLedgerId());
                CB_Party.addItem(io.getLedgerName());
            }
        }
    }

    private void load() {
        int index = CB_Party.getSelectedIndex();
        // With an empty combo the index is -1, and 0 is passed instead of a list lookup, which
        // would throw. Once a party is added, the combo selects the first entry, so the index is
        // otherwise at least 0.
        hack.LoadAll(dt_from, dt_to, index < 0 ? 0 : ledgerIds.get(index));
    }

    private void initComponents() {
        setTitle("Stock Ledger Analysis");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        dt_from = new JXDatePicker();
        dt_to = new JXDatePicker();
        new DateSetter().setFirstDateOfMonth(dt_from);
        new DateSetter().setDateToday(dt_to);
        CB_Party = new JComboBox<>();
        BtnLoad = new JButton("Load");
        BtnExport = new JButton("Export");
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"ID", "Item Name", "Packing", "Ledger ID", "Date", "Invoice No", "Party Name",
                    "Inward", "Outward"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        BtnLoad.addActionListener(e -> load());
        BtnExport.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(dt_from);
        top.add(new JLabel("To"));
        top.add(dt_to);
        top.add(new JLabel("Party"));
        top.add(CB_Party);
        top.add(BtnLoad);
        top.add(BtnExport);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        pack();
    }

    JXDatePicker dt_from, dt_to;
    JComboBox<String> CB_Party;
    JButton BtnLoad, BtnExport;
    JTable table;
}
