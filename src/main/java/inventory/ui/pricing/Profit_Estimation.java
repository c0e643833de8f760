/*
 * Lists stock with its purchase, sale and MRP values and the profit at sale price and at MRP in a
 * read-only table, with totals underneath. initComponents builds the search field, export button,
 * table and total labels. The constructor then hands them to hack.setupUI and calls LoadAll and
 * Shortcuts. setupUI takes the labels in its own parameter order, not the on-screen one. Searching
 * and export go through the same hack.
 */
package inventory.ui.pricing;

import inventory.hack.pricing.Profit__Estimation;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** Stock values and the profit on them at sale price and at MRP: search by name, F5 all, Enter the item's stock. */
public class Profit_Estimation extends JInternalFrame {

    /**
     * Created after initComponents: the listeners attached there read this field only when they
     * fire, so assigning it later works.
     */
    Profit__Estimation hack;

    public Profit_Estimation() {
        initComponents();
        hack = new Profit__Estimation(this);
        hack.setupUI(table, tfSearch, L_TotalQnty, L_TotalItems, L_TotalPurchaseValue, L_TotalSaleValue,
                L_TotalMrpValue, L_ProfitOnSale, L_ProfitOnMrp);
        hack.LoadAll();
        hack.Shortcuts();
    }

    private void initComponents() {
        setTitle("Profit Estimation");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        tfSearch = new JTextField(20);
        L_TotalQnty = new JLabel();
        L_TotalItems = new JLabel();
        L_TotalPurchaseValue = new JLabel();
        L_TotalSaleValue = new JLabel();
        L_TotalMrpValue = new JLabel();
        L_ProfitOnSale = new JLabel();
        L_ProfitOnMrp = new JLabel();
        BtnExport = new JButton("Export");
        // isCellEditable returns false for every cell. Whatever fills the rows must follow this
        // column order.
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"ID", "Code", "Item Name", "Packing", "Batch No", "MRP", "Purchase Price",
                    "Sale Price", "Stock", "MRP Value", "Purchase Value", "Sale Value", "Profit On Sale",
                    "Profit On MRP"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // keys that type nothing (F5, arrows) keep the list they are bound to
                if (evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                    // The text is uppercased before the search, so "gin" is searched as "GIN".
                    hack.Load_Search(tfSearch.getText().toUpperCase());
                }
            }
        });
        BtnExport.addActionListener(e -> hack.exportToXL());

        // Search and Export sit left-aligned above the table; the totals run in one row below it,
        // each caption just before its label.
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        top.add(BtnExport);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 4));
        bottom.add(new JLabel("Items:"));
        bottom.add(L_TotalItems);
        bottom.add(new JLabel("Stock:"));
        bottom.add(L_TotalQnty);
        bottom.add(new JLabel("MRP value:"));
        bottom.add(L_TotalMrpValue);
        bottom.add(new JLabel("Purchase value:"));
        bottom.add(L_TotalPurchaseValue);
        bottom.add(new JLabel("Sale value:"));
        bottom.add(L_TotalSaleValue);
        bottom.add(new JLabel("Profit on sale:"));
        bottom.add(L_ProfitOnSale);
        bottom.add(new JLabel("Profit on MRP:"));
        bottom.add(L_ProfitOnMrp);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        pack();
    }

    JTextField tfSearch;
    JLabel L_TotalQnty, L_TotalItems, L_TotalPurchaseValue, L_TotalSaleValue, L_TotalMrpValue, L_ProfitOnSale,
            L_ProfitOnMrp;
    JButton BtnExport;
    JTable table;
}
