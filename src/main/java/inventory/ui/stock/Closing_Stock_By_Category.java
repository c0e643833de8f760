/*
 * Shows items with their opening, inward, outward and closing stock and values, with totals that
 * also include lost stock. The public constructor loads one category and size through hack. The
 * package constructor only builds the frame, creates hack and gives it the total fields, search
 * field and table, so subclasses can fill the screen themselves. A subclass passes a Runnable to
 * load, which runs it, sets up the table filter and shortcuts, and binds F5 to run it again. That
 * Runnable calls populate, which rewrites every row and total from an InvStock list and a totals
 * record.
 */
package inventory.ui.stock;

import inventory.db.stock.StockFactory;
import inventory.hack.stock.Closing__Stock__By__Category;
import inventory.model.InvStock;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.win.WinKeys;

/**
 * Items of one category and size with their opening, inward, outward and closing stock and values.
 * Closing_Stock_By_Group and Closing_Stock_By_Mrp show their items on this layout.
 */
public class Closing_Stock_By_Category extends JInternalFrame {

    public Closing_Stock_By_Category(long categoryId, int packing, int unitValue) {
        // The package constructor runs first, so the frame and hack exist before LoadAll.
        this("Closing Stock by Category");
        hack.LoadAll(categoryId, packing, unitValue);
        hack.setTableFilter();
        hack.shortCut();
    }

    /** the layout and the table setup, for the screens without a controller of their own */
    Closing_Stock_By_Category(String title) {
        // initComponents must come before hack is created, because setupUI is given the fields
        // built there.
        initComponents();
        setTitle(title);
        hack = new Closing__Stock__By__Category(this);
        hack.setupUI(L_TotalItems, TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue,
                TF_LostStock, TF_LostValue, TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue,
                TF_Search);
        hack.setupUI(table);
    }

    /** for the screens without a controller: rows and totals as the controller shows them, F5 runs load again */
    void load(Runnable load) {
        // Rows are loaded before setTableFilter and shortCut, the same order as the public
        // constructor. The Runnable holds the subclass's arguments, so F5 repeats the same query.
        load.run();
        hack.setTableFilter();
        hack.shortCut();
        new WinKeys(this).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                load.run();
            }
        });
    }

    void populate(ArrayList<InvStock> list, InvStock total) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Clearing first makes an F5 reload replace the rows instead of adding to them.
        model.setRowCount(0);
        for (InvStock item : list) {
            // Stock cells go through sf.StrQntyBtl and values through df; packing and BTL/CASE are
            // stored as strings.
            model.addRow(new Object[]{
                item.getInvId(), item.getItemName(),
                String.valueOf(item.getPacking()), String.valueOf(item.getSubUnitValue()),
                sf.StrQntyBtl(item.getOpeningStock()), df.format(item.getOpeningValue()),
                sf.StrQntyBtl(item.getInwardStock()), df.format(item.getInwardValue()),
                sf.StrQntyBtl(item.getOutwardStock()), df.format(item.getOutwardValue()),
                sf.StrQntyBtl(item.getClosingStock()), df.format(item.getClosingValue())});
        }
        // Totals show raw counts with " BTLS", so 240 gives "240 BTLS", and values with two
        // decimals, so 1234.5 gives "1234.50". Lost stock appears only in these totals, not in the
        // rows.
        TF_OpeningStock.setText(total.getOpeningStock() + " BTLS");
        TF_OpeningValue.setText(df.format(total.getOpeningValue()));
        TF_InwardStock.setText(total.getInwardStock() + " BTLS");
        TF_InwardValue.setText(df.format(total.getInwardValue()));
        TF_LostStock.setText(total.getLostStock() + " BTLS");
        TF_LostValue.setText(df.format(total.getLostValue()));
        TF_OutwardStock.setText(total.getOutwardStock() + " BTLS");
        TF_OutwardValue.setText(df.format(total.getOutwardValue()));
        TF_ClosingStock.setText(total.getClosingStock() + " BTLS");
        TF_ClosingValue.setText(df.format(total.getClosingValue()));
        // The count is read from the table after the rows are in.
        L_TotalItems.setText("" + table.getRowCount());
    }

    private void initComponents() {
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);

        TF_Search = new JTextField(20);
        Btn_Export = new JButton("Export");
        Btn_Export.addActionListener(evt -> hack.exportToXL());
        L_TotalItems = new JLabel();
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search (F3)"));
        top.add(TF_Search);
        top.add(Btn_Export);
        top.add(new JLabel("  Items:"));
        top.add(L_TotalItems);
        top.add(new JLabel("  Enter: item stock   F5: reload"));

        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "BTL/CASE", "OPENING", "OP. VALUE",
            "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE", "CLOSING", "CL. VALUE"}));
        table.setDefaultEditor(Object.class, null);

        TF_OpeningStock = total();
        TF_OpeningValue = total();
        TF_InwardStock = total();
        TF_InwardValue = total();
        TF_LostStock = total();
        TF_LostValue = total();
        TF_OutwardStock = total();
        TF_OutwardValue = total();
        TF_ClosingStock = total();
        TF_ClosingValue = total();
        // GridLayout fills row by row in add order: a caption row with an empty corner, then the
        // STOCK row, then the VALUE row, six cells each.
        JPanel totals = new JPanel(new GridLayout(3, 6, 6, 2));
        for (String caption : new String[]{"", "OPENING", "INWARD", "LOST", "OUTWARD", "CLOSING"}) {
            totals.add(new JLabel(caption));
        }
        totals.add(new JLabel("STOCK"));
        totals.add(TF_OpeningStock);
        totals.add(TF_InwardStock);
        totals.add(TF_LostStock);
        totals.add(TF_OutwardStock);
        totals.add(TF_ClosingStock);
        totals.add(new JLabel("VALUE"));
        totals.add(TF_OpeningValue);
        totals.add(TF_InwardValue);
        totals.add(TF_LostValue);
        totals.add(TF_OutwardValue);
        totals.add(TF_ClosingValue);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Every total field is read-only and right-aligned.
     */
    private JTextField total() {
        JTextField tf = new JTextField();
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    Closing__Stock__By__Category hack;
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    JTable table;
    JTextField TF_Search;
    JButton Btn_Export;
    JLabel L_TotalItems;
    JTextField TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue, TF_LostStock, TF_LostValue;
    JTextField TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue;
}
