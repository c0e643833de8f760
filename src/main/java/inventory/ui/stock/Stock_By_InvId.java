/*
 * Shows one item's stock rows in an eight-column read-only table, with the item name and packing
 * on top and a two-row grid of seven totals below. The constructor keeps the item id and builds
 * the widgets. It then gives the helper the table, the item fetched through Loaders by that id,
 * the name and packing labels, and the key bindings, and finally defers loadStock to the event
 * queue. loadStock fills the table and then the totals, and the Reconcile button runs
 * reconcileStock on the item before calling loadStock again.
 */
package inventory.ui.stock;

import inventory.db.master.Loaders;
import inventory.hack.stock.Stock__By__InvId;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/** The stock rows (batch and godown) of one item with their totals; Enter opens a row's vouchers. */
public class Stock_By_InvId extends JInternalFrame {

    public Stock_By_InvId(long invId) {
        // The id is set before initComponents so the Reconcile listener built there can use it;
        // the listener reads the field when clicked.
        this.invId = invId;
        initComponents();
        hack = new Stock__By__InvId(this);
        hack.setupUI(jtb);
        hack.setItem(new Loaders().getInventory(invId));
        hack.setItemDetail(L_ItemName, L_Packing, invId);
        hack.addKeys();
        // loadStock opens Stock_IO when there is one row: it needs this frame on the desktop first
        SwingUtilities.invokeLater(this::loadStock);
    }

    private void loadStock() {
        // The table is loaded first and the summary second, in the same order on the first load
        // and after a reconcile.
        hack.loadStock();
        hack.loadSummary(l_opStock, l_opValue, l_inStock, l_outStock, l_lostStock, l_clStock, l_clValue);
    }

    private void initComponents() {
        setTitle("Stock by Item");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setIconifiable(true);

        L_ItemName = new JLabel();
        L_Packing = new JLabel();
        BtnReconcile = new JButton("Reconcile");
        l_opStock = new JLabel();
        l_opValue = new JLabel();
        l_inStock = new JLabel();
        l_outStock = new JLabel();
        l_lostStock = new JLabel();
        l_clStock = new JLabel();
        l_clValue = new JLabel();
        jtb = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "GODOWN ID", "GODOWN", "BATCH", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        // The button reconciles and then reloads, so the table and totals show the figures after
        // reconcileStock has run.
        BtnReconcile.addActionListener(evt -> {
            hack.reconcileStock(invId);
            loadStock();
        });

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(L_ItemName);
        top.add(L_Packing);
        top.add(BtnReconcile);

        // Row one holds the seven captions and row two holds the labels in the same order.
        // GridLayout fills row by row, so the add order ties each caption to its value.
        JPanel totals = new JPanel(new GridLayout(2, 7, 10, 2));
        for (String s : new String[]{"Opening", "Opening value", "Inward", "Outward", "Lost", "Closing", "Closing value"}) {
            totals.add(new JLabel(s));
        }
        totals.add(l_opStock);
        totals.add(l_opValue);
        totals.add(l_inStock);
        totals.add(l_outStock);
        totals.add(l_lostStock);
        totals.add(l_clStock);
        totals.add(l_clValue);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(jtb), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        pack();
    }

    Stock__By__InvId hack;
    long invId;

    JTable jtb;
    JLabel L_ItemName, L_Packing;
    JLabel l_opStock, l_opValue, l_inStock, l_outStock, l_lostStock, l_clStock, l_clValue;
    JButton BtnReconcile;
}
