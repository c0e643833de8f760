/*
 * Lists stock per category and size in a read-only table, with a row count and totals for opening,
 * inward, outward and closing stock and closing value. The constructor builds the frame and gives
 * hack the table, total labels and search field. hack then loads every row, installs the table
 * filter and sets up the shortcuts. Search, reload and export all go through that hack.
 */
package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock__Category;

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

/** Stock by category and size (packing, bottles a case), with totals; Enter lists the items of a row. */
public class Closing_Stock_Category extends JInternalFrame {

    public Closing_Stock_Category() {
        initComponents();
        // Created after initComponents; the Export listener reads this field only when pressed.
        hack = new Closing__Stock__Category(this);
        // setupUI takes the closing value label second, ahead of the stock labels, unlike the
        // totals row, so keep this argument order when changing either.
        hack.setupUI(table, L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock,
                L_Closing_stock, TF_Search);
        hack.LoadAll();
        hack.setTableFilter();
        hack.shortCut();
    }

    private void initComponents() {
        setTitle("Closing Stock by Category");
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);

        TF_Search = new JTextField(20);
        Btn_Export = new JButton("Export");
        Btn_Export.addActionListener(evt -> hack.exportToXL());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search (F3)"));
        top.add(TF_Search);
        top.add(Btn_Export);
        top.add(new JLabel("  Enter: items of the category   F5: reload"));

        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CATEGORY", "GROUP", "PACKING", "BTL/CASE", "ITEMS",
            "OPENING", "INWARD", "OUTWARD", "CLOSING", "CL. VALUE"}));
        // Removing the default Object editor makes every cell read-only.
        table.setDefaultEditor(Object.class, null);

        L_TotalGroups = new JLabel();
        L_Opening_Stock = new JLabel();
        L_Inward_Stock = new JLabel();
        L_Outward_Stock = new JLabel();
        L_Closing_stock = new JLabel();
        L_Closing_Value = new JLabel();
        JPanel totals = new JPanel(new FlowLayout(FlowLayout.RIGHT, 12, 4));
        totals.add(new JLabel("ROWS"));
        totals.add(L_TotalGroups);
        totals.add(new JLabel("OPENING"));
        totals.add(L_Opening_Stock);
        totals.add(new JLabel("INWARD"));
        totals.add(L_Inward_Stock);
        totals.add(new JLabel("OUTWARD"));
        totals.add(L_Outward_Stock);
        totals.add(new JLabel("CLOSING"));
        totals.add(L_Closing_stock);
        totals.add(new JLabel("VALUE"));
        totals.add(L_Closing_Value);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        pack();
    }

    Closing__Stock__Category hack;

    JTable table;
    JTextField TF_Search;
    JButton Btn_Export;
    JLabel L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock, L_Closing_stock;
}
