/*
 * Lists inventory items from several loaders (all items, by group, category, godown or search
 * text) in a table whose hidden first column holds the item id. The keyboard shortcuts read that
 * id from the selected row to open stock, edit, price and opening-stock windows on the desktop
 * pane. Both setupUI overloads must run before any load, because populateTable uses the style, the
 * model, the count label and the stock checkbox. ShowLayer and HideLayer put up and take down an
 * overlay panel, and layerIsVisible tells the ESCAPE key whether to remove the overlay or close
 * the frame.
 */
package inventory.hack.master;

import exporter.Table_To_Excel;

import globals.WindowOpen;

import inventory.db.godown.Godown_Loader;
import inventory.db.master.InventoryListLoader;
import inventory.db.master.Loader_All;
import inventory.db.stock.StockFactory;
import inventory.model.ViewInventory;
import inventory.ui.master.Inventory_Master;
import inventory.ui.pricing.Price_Update;
import inventory.ui.stock.Change_OpeningStock;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import preference.models.Preference;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class All__Items {

    public All__Items(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * First setup step; keeps the table, search field and count label and sets up the TableStyle
     * that populateTable uses to clear rows.
     */
    public void setupUI(JTable table, JTextField tfSearch, JLabel totalItem) {
        this.table = table;
        this.tfSearch = tfSearch;
        this.totalItem = totalItem;

        model = (DefaultTableModel) table.getModel();
        // Preference 3: batch numbers enabled
        boolean batch = Preference.getValue(3).equals("YES");

        // The id column is hidden but stays in the model for the shortcuts; the batch column is
        // hidden unless preference 3 is exactly "YES".
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_INV_ID);
        if (!batch) {
            ts.HideColumn(TCOL_BATCH_NO);
        }

        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    /**
     * Second setup step; keeps the stock checkbox that populateTable reads, and shows the godown
     * and counter buttons only when more than one godown exists, otherwise leaving their
     * visibility unchanged.
     */
    public void setupUI(JCheckBox chkStock, JButton BtnGodown, JButton BtnCounter) {
        this.chkStock = chkStock;
        this.BtnGodown = BtnGodown;
        this.BtnCounter = BtnCounter;

        int gCount = new Godown_Loader().getGodownCount();

        if (gCount > 1) {
            BtnGodown.setVisible(true);
            BtnCounter.setVisible(true);
        }
    }

    /**
     * Uses the same loader as loadAllItems; populateTable already writes the item count.
     */
    public void loadLatestItems() {
        iList = new InventoryListLoader().getItemList();
        populateTable();
    }

    public void loadAllItems() {
        iList = new InventoryListLoader().getItemList();
        populateTable();

        totalItem.setText("" + iList.size());
    }

    public void loadItemsByGroup(long groupId) {
        iList = new Loader_All().LoadAllByGroup(groupId);
        populateTable();
    }

    public void loadItemsByCategory(long categoryId) {
        iList = new Loader_All().LoadAllByCategory(categoryId);
        populateTable();
    }

    /**
     * A godown id of 0 stands for all godowns and falls back to loadAllItems.
     */
    public void loadByGodown(long godownID) {

        if (godownID == 0) {
            loadAllItems();
            return;
        }
        iList = new InventoryListLoader().getloadByGodown(godownID);
        populateTable();
    }

    public void loadSearch() {
        // An empty search field leaves the current list and table as they are.
        if (tfSearch.getText().isEmpty()) {
            return;
        }
        iList = new InventoryListLoader().searchList(tfSearch.getText().toUpperCase());

        populateTable();

    }

    public void populateTable() {
        ts.ClearRows();
        // The count is written before the empty check, so an empty result shows 0.
        totalItem.setText(iList.size() + "");
        if (iList.size() == 0) {
            return;
        }

        for (ViewInventory item : iList) {

            // The stock cell shows getStrStock when the checkbox is ticked; otherwise 0 gives an
            // empty cell, 1 gives "1 BTL" and, for example, 5 gives "5 BTLS".
            model.addRow(new Object[]{
                item.getItemId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getSubUnitValue()),
                item.getGroupName(),
                item.getCategoryName(),
                item.getBatchNo(),
                df.format(item.getMRP()),
                chkStock.isSelected() ? item.getStrStock() : item.getCurrentStock() == 0 ? "" : (item.getCurrentStock() == 1 ? (item.getCurrentStock() + " BTL") : (item.getCurrentStock() + " BTLS"))});
        }
        // Tells listeners the whole model has changed once all rows are added.
        model.fireTableDataChanged();
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loadAllItems();

                    }
                });

        // Close window or layer
        new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The first ESCAPE removes an open overlay and only a later one closes the
                        // frame.
                        if (layerIsVisible) {
                            HideLayer();
                        } else {
                            frame.doDefaultCloseAction();
                        }

                    }
                });

        // Open items stock details
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Opens the stock view for the item id read from the selected row through
                        // getId.
                        new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(getId()));
                    }
                });

        // Edit item details
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, "CTRL_ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Bound with the Ctrl modifier, so it is kept apart from the plain ENTER
                        // binding above and opens the item master for editing.
                        long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
                        new WindowOpener().openDown(frame.getDesktopPane(), new Inventory_Master(invId));
                    }
                });

        // Price Update
        new TableKeys(table).setKey(KeyEvent.VK_P, "P")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
                        // The batch value is read from its column even when preference 3 has
                        // hidden that column from view.
                        String batch = table.getValueAt(table.getSelectedRow(), TCOL_BATCH_NO).toString();
                        new WindowOpener().openDown(frame.getDesktopPane(), new Price_Update(invId, batch));
                    }
                });

        // Set Opening stock
        new TableKeys(table).setKey(KeyEvent.VK_O, "O")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Opens the opening-stock window through WindowOpen, whose arguments come
                        // in the reverse order to WindowOpener's.
                        long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
                        new WindowOpen().openDown(new Change_OpeningStock(l), frame.getDesktopPane());
                    }
                });
    }

    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {

            String[] header = new String[]{
                "ITEM NAME",
                "PACKING",
                "BTL/CASE",
                "GROUP",
                "CATEGORY",
                "PRICE",
                "STOCK",};

            // Seven model columns paired in order with the seven headers: name, packing, unit,
            // group, category, price and stock, leaving out the id and batch columns.
            int[] columns = new int[]{2, 3, 4, 5, 6, 8, 9};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Item_List")
                    .setTable(table);
            toEx.export();
        }
    }

    private long getId() {
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
    }

    /**
     * Adds the panel on the modal layer across the whole frame, focuses the given field and keeps
     * the panel so HideLayer can remove it later.
     */
    public void ShowLayer(JPanel lPanel, JTextField tf) {
        layerPanel = lPanel;
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();
        tf.grabFocus();
        layerIsVisible = true;
    }

    /**
     * Removes the panel stored by ShowLayer and clears the flag so ESCAPE will close the frame
     * next time.
     */
    public void HideLayer() {
        frame.getLayeredPane().remove(layerPanel);
        frame.getLayeredPane().revalidate();
        frame.repaint();

        frame.getContentPane().repaint();
        frame.getContentPane().revalidate();
        layerIsVisible = false;

    }

    JInternalFrame frame;
    JTable table;
    JTextField tfSearch;
    JLabel totalItem;
    JPanel layerPanel;
    JCheckBox chkStock;
    JButton BtnGodown, BtnCounter;

    ArrayList<ViewInventory> iList;
    TableStyle ts;
    DefaultTableModel model;

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    boolean layerIsVisible = false;

    /**
     * Model indices matching the cell order in populateTable; ids and batches are read from these
     * positions.
     */
    public static final int TCOL_INV_ID = 0;
    public static final int TCOL_PACKING = 3;
    public static final int TCOL_UNIT_CONFIG = 4;
    public static final int TCOL_BATCH_NO = 7;
    public static final int TCOL_PRICE = 8;
    public static final int TCOL_STOCK = 9;
}
