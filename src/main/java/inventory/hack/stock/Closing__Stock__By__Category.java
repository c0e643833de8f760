/*
 * Shows stock movement per item for one group, packing and unit-value selection: opening, inward,
 * outward and closing quantities, each with its value, plus summary totals. Both setupUI overloads
 * must run before LoadAll: the first binds the summary fields and search box, the second binds and
 * styles the table. LoadAll stores the three selectors in fields, loads the list, fills the rows,
 * and then fetches the totals in a separate query through LoadTotalValuesPacking. setTableFilter
 * narrows the visible rows by the search text. shortCut binds F5 to reload with the stored
 * selectors and Enter to open the stock window for the selected item.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Closing__Stock__By__Category {

    public Closing__Stock__By__Category(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * This overload only stores references to the summary fields and search box; nothing is styled
     * or loaded here.
     */
    public void setupUI(JLabel L_TotalItems,
                        JTextField TF_OpeningStock, JTextField TF_OpeningValue,
                        JTextField TF_InwardStock, JTextField TF_InwardValue,
                        JTextField TF_LostStock, JTextField TF_LostValue,
                        JTextField TF_OutwardStock, JTextField TF_OutwardValue,
                        JTextField TF_ClosingStock, JTextField TF_ClosingValue,
                        JTextField TF_Search) {

        this.TF_OpeningStock = TF_OpeningStock;
        this.TF_OpeningValue = TF_OpeningValue;
        this.TF_InwardStock = TF_InwardStock;
        this.TF_InwardValue = TF_InwardValue;
        this.TF_LostStock = TF_LostStock;
        this.TF_LostValue = TF_LostValue;
        this.TF_OutwardStock = TF_OutwardStock;
        this.TF_OutwardValue = TF_OutwardValue;
        this.TF_ClosingStock = TF_ClosingStock;
        this.TF_ClosingValue = TF_ClosingValue;
        this.L_TotalItems = L_TotalItems;
        this.TF_Search = TF_Search;

    }

    public void setupUI(JTable table) {
        this.table = table;

        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column 0 holds the item id. It is hidden but still read when Enter is pressed.
        ts.HideColumn(0);

        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_unitValue, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_opStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
        // The columns are resized after the rows are cleared, so the sizing is based on an empty
        // table.
        ts.autoResize();

    }

    public void LoadAll(long groupId, int packing, int unitValue) {
        // The selectors are kept so that F5 and LoadTotalValuesPacking reuse the same group,
        // packing and unit value.
        this.groupId = groupId;
        this.packing = packing;
        this.unitValue = unitValue;
        this.list = new Stock_ListLoader().loadAllByCategory(groupId, packing, unitValue);
        PopulateTable();
        LoadTotalValuesPacking();
    }

    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down arrow moves focus into the table and selects the first row. Any other key
                // refilters the rows when it is released.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    // The row count is checked because setRowSelectionInterval(0, 0) throws on a
                    // table with no rows.
                    if (table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                    }
                } else {
                    // The search text is upper-cased before it is passed to TableRowFilter, so
                    // typing "rum" filters on "RUM".
                    new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());

                }
            }
        });
    }

    public void LoadTotalValuesPacking() {
        // The totals come from StockCounter with the same three selectors, not from adding up the
        // rows in list. They include lost stock, which the table has no column for.
        invs = new StockCounter().getTotalSumByCategoryAndSize(groupId, packing, unitValue);
        TF_OpeningStock.setText(invs.getOpeningStock() + " BTLS");
        TF_OpeningValue.setText(df.format(invs.getOpeningValue()));

        TF_InwardStock.setText(invs.getInwardStock() + " BTLS");
        TF_InwardValue.setText(df.format(invs.getInwardValue()));

        TF_LostStock.setText(invs.getLostStock() + " BTLS");
        TF_LostValue.setText(df.format(invs.getLostValue()));

        TF_OutwardStock.setText(invs.getOutwardStock() + " BTLS");
        TF_OutwardValue.setText(df.format(invs.getOutwardValue()));

        TF_ClosingStock.setText(invs.getClosingStock() + " BTLS");
        TF_ClosingValue.setText(df.format(invs.getClosingValue()));

        // The item count is read from the table, so it is correct only after PopulateTable has
        // run; LoadAll keeps that order.
        L_TotalItems.setText("" + table.getRowCount());

    }

    private void PopulateTable() {
        ts.ClearRows();
        // An empty list leaves the table cleared with no rows.
        if (list.size() > 0) {
            for (InvStock item : list) {
                model.addRow(new Object[]{
                    item.getInvId(),
                    item.getItemName(),
                    String.valueOf(item.getPacking()),
                    String.valueOf(item.getSubUnitValue()),
                    sf.StrQntyBtl(item.getOpeningStock()),
                    df.format(item.getOpeningValue()),
                    sf.StrQntyBtl(item.getInwardStock()),
                    df.format(item.getInwardValue()),
                    sf.StrQntyBtl(item.getOutwardStock()),
                    df.format(item.getOutwardValue()),
                    sf.StrQntyBtl(item.getClosingStock()),
                    df.format(item.getClosingValue())
                });
            }
        }
    }

    public void shortCut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusOnSearch(TF_Search);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // F5 reloads with the selectors stored by the last LoadAll; before any load they
                // are the default zeros.
                LoadAll(groupId, packing, unitValue);
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                new WindowOpener().openDown(frame.getDesktopPane(),
                        new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
            }
        });

    }

    public void exportToXL() {

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {

            String[] header = {"ITEM NAME", "PACKING", "UNIT CONFIG", "OPENING", "OPENING VALUE", "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE", "CLOSING", "CLOSING VALUE"};
            // The eleven indices skip the hidden id column and match the eleven header names in
            // order.
            int[] columns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/" + "Closing_Stock_By_Category")
                    .setTable(table);

            toEx.export();
        }

    }

    //Components
    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItems;
    JTextField TF_Search;
    JTextField TF_OpeningStock;
    JTextField TF_OpeningValue;
    JTextField TF_InwardStock;
    JTextField TF_InwardValue;
    JTextField TF_LostStock;
    JTextField TF_LostValue;
    JTextField TF_OutwardStock;
    JTextField TF_OutwardValue;
    JTextField TF_ClosingStock;
    JTextField TF_ClosingValue;

    //Objects
    DefaultTableModel model;
    TableStyle ts;

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    ArrayList<InvStock> list;
    /**
     * Holds the totals record from the last call to LoadTotalValuesPacking.
     */
    InvStock invs;

    //Values

    long groupId;
    int packing;
    int unitValue;

    /**
     * These indices follow the column order of the rows built in PopulateTable, running from the
     * hidden id at 0 to the closing value at 11.
     */
    int tcol_id = 0;
    int tcol_name = 1;
    int tcol_packing = 2;
    int tcol_unitValue = 3;
    int tcol_opStk = 4;
    int tcol_opVal = 5;
    int tcol_inStk = 6;
    int tcol_inVal = 7;
    int tcol_ouStk = 8;
    int tcol_ouVal = 9;
    int tcol_clStk = 10;
    int tcol_clVal = 11;

}
