/*
 * Lists every item's closing stock and value with an item count and totals, and lets the user
 * search, include zero-stock items or narrow the list to one group or category. The constructor
 * builds the frame, creates hack and hands it the table, total labels and search field. It then
 * loads all items with the Zero stock box passed in. The group and category choice is a
 * Filter_GroupCategory panel laid over the frame and given the frame as its CategoryFilters.
 * LoadByGroup and LoadByCategory load the list through hack and hide that panel.
 */
package inventory.ui.stock;

import inventory.hack.stock.Closing__Stock;
import inventory.parts.filters.CategoryFilters;
import inventory.parts.filters.Filter_GroupCategory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** Closing stock and value of every item; search, zero stock on demand, filter by group or category. */
public class Closing_Stock extends JInternalFrame implements CategoryFilters {

    public Closing_Stock() {
        initComponents();
        hack = new Closing__Stock(this);
        hack.setupUI(table, L_TotalItem, TF_ClosingStock, TF_ClosingVal, TF_Search);
        // LoadAll receives the check box itself, and the box's own action calls LoadAll again, so
        // toggling it reloads the list.
        hack.LoadAll(box);
        hack.shortCut();
    }

    @Override
    public void LoadByGroup(long group_id) {
        hack.Load_ByGroup(group_id);
        // Hidden after the load, so the panel no longer covers the new list.
        filter.setVisible(false);
    }

    @Override
    public void LoadByCategory(long category_id) {
        hack.Load_ByCategory(category_id);
        filter.setVisible(false);
    }

    private void showFilter() {
        // Sized to the whole frame each time it opens, so a frame resized since last use is still
        // covered. Focus goes to its key field so typing starts there.
        filter.setBounds(0, 0, getWidth(), getHeight());
        filter.setVisible(true);
        filter.getKeyTF().grabFocus();
    }

    private void initComponents() {
        setTitle("Closing Stock");
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);

        TF_Search = new JTextField(20);
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                    // Unlike the profit screen, the search text is passed unchanged.
                    hack.Load_Search(TF_Search.getText());
                }
            }
        });
        box = new JCheckBox("Zero stock");
        box.addActionListener(evt -> hack.LoadAll(box));
        Btn_Filter = new JButton("Group / Category");
        Btn_Filter.addActionListener(evt -> showFilter());
        Btn_Export = new JButton("Export");
        Btn_Export.addActionListener(evt -> hack.exportToXL());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search (F3)"));
        top.add(TF_Search);
        top.add(box);
        top.add(Btn_Filter);
        top.add(Btn_Export);
        top.add(new JLabel("  Enter: item stock   F5: reload"));

        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "MRP", "GROUP", "CATEGORY", "CLOSING", "CL. VALUE"}));
        // Removing the default editor for Object makes every cell read-only, since the model
        // reports every column as Object.
        table.setDefaultEditor(Object.class, null);

        L_TotalItem = new JLabel();
        TF_ClosingStock = new JLabel();
        TF_ClosingVal = new JLabel();
        JPanel totals = new JPanel(new FlowLayout(FlowLayout.RIGHT, 20, 4));
        totals.add(new JLabel("ITEMS"));
        totals.add(L_TotalItem);
        totals.add(new JLabel("CLOSING"));
        totals.add(TF_ClosingStock);
        totals.add(new JLabel("VALUE"));
        totals.add(TF_ClosingVal);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);

        filter = new Filter_GroupCategory(this);
        filter.setVisible(false);
        // The modal layer puts the panel above the content pane; it starts hidden, and only
        // showFilter brings it up.
        getLayeredPane().add(filter, JLayeredPane.MODAL_LAYER);
        pack();
    }

    Closing__Stock hack;

    JTable table;
    JTextField TF_Search;
    JCheckBox box;
    JButton Btn_Filter, Btn_Export;
    JLabel L_TotalItem, TF_ClosingStock, TF_ClosingVal;
    Filter_GroupCategory filter;
}
