/*
 * Drives a closing-stock table inside an internal frame. setupUI must run first: it binds the
 * table, total labels and search field, styles the columns and hides column 0. Each loader
 * replaces the shared list, refills the table through PopulateTable and then shows totals through
 * Total. PopulateTable adds up the bottle and value totals while it adds rows, so Total has to run
 * after it. shortCut binds F5 to reload and Enter to open a per-item stock window, and exportToXL
 * writes the visible columns to a spreadsheet.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.db.stock.Stock_List_Summary;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Closing__Stock {

    public Closing__Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JLabel L_TotalItem, JLabel TF_ClosingStock, JLabel TF_ClosingVal, JTextField TF_Search) {
        this.table = table;
        this.L_TotalItem = L_TotalItem;
        this.L_ClosingStock = TF_ClosingStock;
        this.L_ClosingValue = TF_ClosingVal;
        this.TF_Search = TF_Search;

        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column 0 holds the item id; it stays in the model but is hidden from view.
        ts.HideColumn(tcol_id);

        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
    }

    public void LoadAll(JCheckBox box) {
        this.box = box;
        // The checkbox is read when the data loads, and it is kept so that F5 can reload with its
        // current state.
        list = new Stock_List_Summary().all(box.isSelected()).get();
        PopulateTable();
        Total();
    }

    public void Load_Search(String str) {
        // An empty search string leaves the current rows and totals as they are.
        if (str.isEmpty()) {
            return;
        } else {
            list = new Stock_List_Summary().search(str).get();
            PopulateTable();
            Total();
        }
    }

    public void Load_ByGroup(long group) {
        list = new Stock_ListLoader().getByGroupId(group);
        PopulateTable();
        Total();
    }

    public void Load_ByCategory(long category) {
        list = new Stock_ListLoader().getByCategoryId(category);
        PopulateTable();
        Total();
    }

    private void PopulateTable() {
        // The totals are reset before rows are added, so they cover only the list now shown.
        ts.ClearRows();
        totalBtl = 0;
        totalValue = 0;
        // An empty list leaves a cleared table and zero totals, and Total then shows "0", "0 BTLS"
        // and "0.00".
        if (list.isEmpty()) {
            return;
        } else {
            for (InvStock item : list) {
                totalBtl += (item.getClosingStock());
                totalValue += (item.getClosingValue());
                model.addRow(new Object[]{item.getInvId(),
                    item.getItemCode(),
                    item.getItemName(),
                    String.valueOf(item.getPacking()),
                    df.format(item.getMrp()),
                    item.getGroupName(),
                    item.getCategoryName(),
                    item.getClosingStock() == 0 ? ""
                            : item.getClosingStock() == 1 ? (item.getClosingStock() + " BTL")
                                    : (item.getClosingStock() + " BTLS"),
                    df.format(item.getClosingValue()),});
            }
        }
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(TF_Search);
        actions.setFocusOnTable(table);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // This reloads with the checkbox last passed to LoadAll.
                LoadAll(box);
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // The item id comes from list at the selected row index, so this relies on the
                // table rows staying in list order.
                new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(list.get(table.getSelectedRow()).getInvId()));
            }
        });

    }

    public void exportToXL() {

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {

            String[] header = {"ITEM CODE", "ITEM NAME", "PACKING", "MRP", "GROUP", "CATEGORY", "STOCK", "VALUE"};
            // The eight indices skip the hidden id column and match the eight header names in
            // order.
            int[] columns = {1, 2, 3, 4, 5, 6, 7, 8};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/" + "Inventory_Closeing_Stock")
                    .setTable(table);

            toEx.export();
        }

    }

    private void Total() {
        // The item count is the number of loaded records, not the sum of their stock.
        L_TotalItem.setText("" + list.size());
        L_ClosingStock.setText(totalBtl + " BTLS");
        L_ClosingValue.setText(df.format(totalValue));
    }

    //Components
    JInternalFrame frame;
    JTable table;

    JLabel L_TotalItem;
    JLabel L_ClosingStock;
    JLabel L_ClosingValue;

    JTextField TF_Search;
    JCheckBox box;

    //Objects
    DefaultTableModel model;
    TableStyle ts;

    /**
     * Values are shown with exactly two decimals and no grouping, so 1234.5 becomes "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    ArrayList<InvStock> list;

    //Values
    int totalBtl;
    double totalValue;

    /**
     * These indices follow the column order of the rows built in PopulateTable; column 0 is the
     * hidden id.
     */
    int tcol_id = 0;
    int tcol_code = 1;
    int tcol_name = 2;
    int tcol_packing = 3;
    int tcol_mrp = 4;
    int tcol_group = 5;
    int tcol_category = 6;
    int tcol_clStk = 7;
    int tcol_clVal = 8;

}
