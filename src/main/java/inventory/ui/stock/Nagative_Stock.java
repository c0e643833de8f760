/*
 * Builds a frame with a search field and export button, an eight-column table, and opening, inward
 * and outward total labels. These go to a Nagative__Stock helper, and then loadAll, setTableFilter
 * and shortCuts are called in that order. The widgets must exist before the helper is built, since
 * setupUI receives them.
 */
package inventory.ui.stock;

import inventory.hack.stock.Nagative__Stock;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** Items whose closing stock is zero or below. */
public class Nagative_Stock extends JInternalFrame {

    public Nagative_Stock() {
        initComponents();
        hack = new Nagative__Stock(this);
        hack.setupUI(table, TF_Search, L_OpStock, L_InStock, L_OutStock);
        hack.loadAll();
        hack.setTableFilter();
        hack.shortCuts();
    }

    private void initComponents() {
        setTitle("Negative Stock");
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);

        TF_Search = new JTextField(20);
        Btn_Export = new JButton("Export");
        // hack is still null here; the lambda reads it only when the button is clicked, after the
        // constructor has set it.
        Btn_Export.addActionListener(evt -> hack.exportToXL());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search (F3)"));
        top.add(TF_Search);
        top.add(Btn_Export);
        top.add(new JLabel("  Enter: item stock   F5: reload"));

        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "BTL/CASE", "OPENING", "INWARD", "OUTWARD", "CLOSING"}));
        // Every column of a DefaultTableModel has class Object, so with no editor for Object, no
        // cell can be edited in place.
        table.setDefaultEditor(Object.class, null);

        L_OpStock = new JLabel();
        L_InStock = new JLabel();
        L_OutStock = new JLabel();
        // There is no closing total here; only the three labels passed to setupUI are shown.
        JPanel totals = new JPanel(new FlowLayout(FlowLayout.RIGHT, 12, 4));
        totals.add(new JLabel("OPENING"));
        totals.add(L_OpStock);
        totals.add(new JLabel("INWARD"));
        totals.add(L_InStock);
        totals.add(new JLabel("OUTWARD"));
        totals.add(L_OutStock);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        pack();
    }

    Nagative__Stock hack;

    JTable table;
    JTextField TF_Search;
    JButton Btn_Export;
    JLabel L_OpStock, L_InStock, L_OutStock;
}
