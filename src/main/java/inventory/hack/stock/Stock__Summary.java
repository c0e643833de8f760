/*
 * Runs a stock summary screen. It loads InvStock rows, either all of them or those matching a
 * search, through Stock_List_Summary and shows each row's opening, inward, outward (with lost
 * stock added) and closing quantities and values in a 12-column table. Grand totals from StockSum
 * go to separate labels. The three setupUI overloads store the table and the labels, and all three
 * must run before loadAll, which fills the table and then writes every label. Key bindings reload
 * the data, move focus, and open a per-item stock window or an opening-stock editor for the
 * selected row. Export writes all twelve columns to Excel.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import globals.WindowOpen;

import inventory.db.stock.Stock_List_Summary;
import inventory.model.InvStock;
import inventory.ui.stock.Change_OpeningStock;
import inventory.ui.stock.Stock_By_InvId;
import inventory.utils.stock.StockSum;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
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

public class Stock__Summary {

    JInternalFrame frame;
    JTable table;
    JTextField TF_Search;
    /**
     * These labels are set by the second and third setupUI overloads. Total writes to all of them,
     * so a missing setupUI call leaves a null label there.
     */
    JLabel TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue, TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue, L_TotalItem;
    DefaultTableModel model;
    TableStyle ts;

    public Stock__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Always prints two decimals, so 3 becomes "3.00" and 12.5 becomes "12.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * The table rows are added in the same order as this list, so a row index equals a list index
     * until the next load.
     */
    ArrayList<InvStock> list;

    /**
     * Column indexes of the table model. Column 0 holds the InvId, which setupUI hides but the key
     * actions still read.
     */
    int tcol_id = 0,
            tcol_name = 1,
            tcol_packing = 2,
            tcol_unit_value = 3,
            tcol_opStk = 4,
            tcol_opVal = 5,
            tcol_inStk = 6,
            tcol_inVal = 7,
            tcol_ouStk = 8,
            tcol_ouVal = 9,
            tcol_clStk = 10,
            tcol_clVal = 11;

    /**
     * Column 0 is hidden, not removed, so the key actions can still read the InvId from the model.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(tcol_packing, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_unit_value, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_opStk, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inStk, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inVal, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouStk, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouVal, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, ts.CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();
    }

    public void setupUI(JLabel TF_OpeningStock, JLabel TF_OpeningValue, JLabel TF_InwardStock, JLabel TF_InwardValue, JLabel TF_OutwardStock, JLabel TF_OutwardValue, JLabel TF_ClosingStock, JLabel TF_ClosingValue, JTextField TF_Search) {
        this.TF_OpeningStock = TF_OpeningStock;
        this.TF_OpeningValue = TF_OpeningValue;
        this.TF_InwardStock = TF_InwardStock;
        this.TF_InwardValue = TF_InwardValue;
        this.TF_OutwardStock = TF_OutwardStock;
        this.TF_OutwardValue = TF_OutwardValue;
        this.TF_ClosingStock = TF_ClosingStock;
        this.TF_ClosingValue = TF_ClosingValue;
        this.TF_Search = TF_Search;
    }

    public void setupUI(JLabel L_TotalItem) {
        this.L_TotalItem = L_TotalItem;
    }

    public void loadAll() {
        // Only a full load recalculates the totals, and Total reads this same list.
        list = new Stock_List_Summary().all(true).get();
        PopulateTable();
        Total();
    }

    public void Load_Search(String str) {
        // Total is not called here, so after a search the total labels keep the figures from the
        // last full load.
        list = new Stock_List_Summary().search(str).get();
        PopulateTable();
    }

    public void Total() {
        // StockSum works over the current list, so the totals always match the rows loaded by the
        // most recent loadAll.
        StockSum stockSum = new StockSum(list);
        stockSum.sumAll();
// STOCK UNIT_____________________________________________________________________
        TF_OpeningStock.setText(stockSum.getOpening() + " BTLS");
        TF_InwardStock.setText(stockSum.getInward() + " BTLS");
        TF_OutwardStock.setText(stockSum.getOutward() + " BTLS");
        TF_ClosingStock.setText(stockSum.getClosing() + " BTLS");

// VALUE__________________________________________________________________________
        TF_OpeningValue.setText(df.format(stockSum.getOpValue()));
        TF_InwardValue.setText(df.format(stockSum.getInValue()));
        TF_OutwardValue.setText(df.format(stockSum.getOutValue()));
        TF_ClosingValue.setText(df.format(stockSum.getClValue()));
        // Counts InvStock entries in the list, not table rows.
        L_TotalItem.setText(list.size() + " Items");

    }

    private void PopulateTable() {
        ts.ClearRows();
        // Returning early on an empty list still leaves the table cleared by the line above.
        if (list.isEmpty()) {
            return;
        }
        for (InvStock item : list) {

            // A zero quantity or value shows as an empty cell, a quantity of 1 gets "BTL" and
            // anything else gets "BTLS". In the outward columns, lost stock is added to outward
            // stock: 3 outward plus 2 lost shows "5 BTLS", and 10.0 plus 2.5 in value shows
            // "12.50".
            model.addRow(new Object[]{
                item.getInvId(), item.getItemName(),
                String.valueOf(item.getPacking()), String.valueOf(item.getSubUnitValue()),
                item.getOpeningStock() == 0 ? "" : item.getOpeningStock() == 1 ? item.getOpeningStock() + " BTL" : item.getOpeningStock() + " BTLS",
                item.getOpeningValue() == 0 ? "" : df.format(item.getOpeningValue()),
                item.getInwardStock() == 0 ? "" : item.getInwardStock() == 1 ? item.getInwardStock() + " BTL" : item.getInwardStock() + " BTLS",
                item.getInwardValue() == 0 ? "" : df.format(item.getInwardValue()),
                (item.getOutwardStock() + item.getLostStock()) == 0 ? "" : (item.getOutwardStock() + item.getLostStock()) == 1 ? (item.getOutwardStock() + item.getLostStock()) + " BTL" : (item.getOutwardStock() + item.getLostStock()) + " BTLS",
                (item.getOutwardValue() + item.getLostValue()) == 0 ? "" : df.format((item.getOutwardValue() + item.getLostValue())),
                item.getClosingStock() == 0 ? "" : item.getClosingStock() == 1 ? item.getClosingStock() + " BTL" : item.getClosingStock() + " BTLS",
                item.getClosingValue() == 0 ? "" : df.format(item.getClosingValue())
            });
        }
        model.fireTableDataChanged();
    }

    //=================== SHORT CUTS =========================
    public void shortCut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(TF_Search);
        actions.setFocusOnTable(table);
        // F5 runs a full reload, which also recalculates the totals.
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                loadAll();
            }
        });
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Looks up the item by its list position, which matches the selected row because
                // the rows were added in list order.
                new WindowOpener().openDown(
                        frame.getDesktopPane(),
                        new Stock_By_InvId(list.get(table.getSelectedRow()).getInvId()));
            }
        });
    }

    public void frameShortCuts(JTextField tf_ItemSearch) {
        Action __f3 = new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                tf_ItemSearch.grabFocus();
            }
        };
        Action __f5 = new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                loadAll();
            }
        };
        Action __down = new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                // Only takes focus when the table is not already focused and has rows, and then
                // selects the first row, so Down inside the table still moves the selection
                // normally.
                if (!table.isFocusOwner() && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        };
        new WinKeys(frame)
                .setKey(KeyEvent.VK_F3, "F3").setAction(__f3);
        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5").setAction(__f5);
        new WinKeys(frame)
                .setKey(KeyEvent.VK_DOWN, "DOWN").setAction(__down);
    }

    public void tableShortCuts() {
        WindowOpener opener = new WindowOpener();
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Reads the InvId from the hidden column 0 of the selected row instead of from the
                // list.
                Stock_By_InvId add = new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString()));
                opener.openDown(frame.getDesktopPane(), add);
            }
        });
        new TableKeys(table).setKey(KeyEvent.VK_O, "O").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Opens the opening-stock editor for the same InvId, taken from the hidden column
                // 0.
                long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());

                new WindowOpen().openDown(
                        new Change_OpeningStock(l),
                        frame.getDesktopPane());
            }
        });
    }
//========================== EXPORT TO EXCEL ======================================

    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == dc.APPROVE_OPTION) {
            String[] header = {
                "SL NO", "ITEM NAME", "PACKING", "UNIT_CONFIG",
                "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE",
                "OUTWARD", "OUTWARD VALUE", "CLOSEING", "CLOSEING VALUE"};
            // Exports every model column, including the hidden id column, and the twelve indexes
            // pair in order with the twelve header names.
            int[] columns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Stock_Summary").setTable(table);
            toEx.export();
        }
    }

}
