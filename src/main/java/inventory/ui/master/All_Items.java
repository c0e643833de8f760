/*
 * Lists items in a read-only ten-column table with a live search, a stock-in-cases toggle, a
 * group/category filter and an export, all carried out by an All__Items controller. The frame
 * gives that controller its table, search field, count label, checkbox and the godown and counter
 * buttons, then asks it to load all items. Group, category and godown choices come back through
 * the CategoryFilters and GodownFilter methods, which forward them to the controller.
 */
package inventory.ui.master;

import inventory.db.godown.Godown_Loader;
import inventory.hack.master.All__Items;
import inventory.model.InvGodown;
import inventory.parts.filters.CategoryFilters;
import inventory.parts.filters.Filter_GroupCategory;
import inventory.parts.filters.GodownFilter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** The item list: search, group/category and godown filters; Enter opens the item's stock rows. */
public class All_Items extends JInternalFrame implements CategoryFilters, GodownFilter {

    public All_Items() {
        initComponents();
        // The listeners made in initComponents read hack only when they fire, so hack must be set
        // before any of them runs; both setupUI calls also come before the first loadAllItems.
        hack = new All__Items(this);
        hack.setupUI(table, tfSearch, totalItem);
        hack.setupUI(chkStock, BtnGodown, BtnCounter);
        hack.loadAllItems();
        hack.shortCut();
    }

    private void initComponents() {
        setTitle("Item List");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setIconifiable(true);

        tfSearch = new JTextField(20);
        chkStock = new JCheckBox("Stock in cases");
        BtnFilter = new JButton("Group / Category");
        BtnGodown = new JButton("Godown");
        BtnCounter = new JButton("Counter");
        BtnExport = new JButton("Export");
        totalItem = new JLabel();
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "BTL/CASE", "GROUP", "CATEGORY", "BATCH", "MRP", "STOCK"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // The godown and counter buttons start hidden; the constructor still passes them to the
        // controller through the second setupUI.
        BtnGodown.setVisible(false);
        BtnCounter.setVisible(false);

        // The search reruns on every key release, including keys that change no text, such as the
        // arrow keys or Shift.
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                hack.loadSearch();
            }
        });
        chkStock.addActionListener(evt -> hack.populateTable());
        BtnFilter.addActionListener(evt -> {
            // A new Filter_GroupCategory is made on each click and given this frame, which
            // implements CategoryFilters; ShowLayer also receives the filter's key field.
            Filter_GroupCategory filter = new Filter_GroupCategory(this);
            hack.ShowLayer(filter, filter.getKeyTF());
        });
        BtnGodown.addActionListener(evt -> BtnGodownActionPerformed());
        BtnExport.addActionListener(evt -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        top.add(chkStock);
        top.add(BtnFilter);
        top.add(BtnGodown);
        top.add(BtnCounter);
        top.add(BtnExport);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(new JLabel("Items:"));
        bottom.add(totalItem);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Index 0 of the chooser is "ALL" and is sent as godown id 0; any other index i maps to
     * gList.get(i - 1). For example, picking the third entry (index 2) sends the id of the second
     * active godown. Cancel or closing the dialog calls nothing, so the godown filter stays as it
     * was.
     */
    private void BtnGodownActionPerformed() {
        ArrayList<InvGodown> gList = new Godown_Loader().getActiveGodowns();
        JComboBox<String> box = new JComboBox<>();
        box.addItem("ALL");
        for (InvGodown g : gList) {
            box.addItem(g.getGodownName());
        }
        if (JOptionPane.showConfirmDialog(this, box, "Godown", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            int i = box.getSelectedIndex();
            setGodown(i == 0 ? 0 : gList.get(i - 1).getId());
        }
    }

    /**
     * These three methods only forward the chosen id to the controller; setGodown is also called
     * by the godown chooser above.
     */
    @Override
    public void LoadByGroup(long group_id) {
        hack.loadItemsByGroup(group_id);
    }

    @Override
    public void LoadByCategory(long category_id) {
        hack.loadItemsByCategory(category_id);
    }

    @Override
    public void setGodown(long godownId) {
        hack.loadByGodown(godownId);
    }

    All__Items hack;

    JTable table;
    JTextField tfSearch;
    JLabel totalItem;
    JCheckBox chkStock;
    JButton BtnGodown, BtnCounter, BtnFilter, BtnExport;
}
