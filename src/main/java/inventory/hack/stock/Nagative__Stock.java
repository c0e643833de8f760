/*
 * Lists stock items in a Swing table, showing opening, inward, outward and closing counts as
 * bottle text, with totals in three labels. loadAll and loadNegative differ only in the flag they
 * pass to Stock_ListLoader.loadNegative, and both hand the result to populateTable, which rebuilds
 * every row. setupUI must run first because it captures the table model, labels and search field
 * that populateTable, the shortcuts, the filter and the Excel export use.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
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

public class Nagative__Stock {
    
    BigDecimal openingValue = new BigDecimal("0");
    BigDecimal inwardValue = new BigDecimal("0");
    BigDecimal outwardValue = new BigDecimal("0");
    BigDecimal closingValue = new BigDecimal("0");
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<InvStock> sList;
    StockFactory sf = new StockFactory();
    TableStyle ts;
    JLabel L_OpStock, L_InStock, L_OutStock;
    /**
     * Quantity totals that populateTable computes for the three labels; they are reset only when
     * the list is not empty.
     */
    int Opening_Stock, Inward_Stock, Outward_Stock;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField TF_Search;
    
    public Nagative__Stock(JInternalFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Stores the widgets and clears the table. Centres columns 2 and 3 and right-aligns the
     * quantity columns 4 to 7.
     */
    public void setupUI(JTable table, JTextField TF_Search,JLabel L_OpStock, JLabel L_InStock, JLabel L_OutStock) {
        this.table = table;
        this.model = (DefaultTableModel)table.getModel();
        this.TF_Search = TF_Search;
        this.L_InStock = L_InStock;
        this.L_OutStock = L_OutStock;
        this.L_OpStock = L_OpStock;
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);       
    }
    
    public void loadAll() {
        // Passes false to loadNegative, while the loadNegative method below passes true.
        sList = new Stock_ListLoader().loadNegative(false);
        populateTable();
    }

    public void loadNegative() {
        sList = new Stock_ListLoader().loadNegative(true);
        populateTable();
    }

    /**
     * Clears the rows, then adds one eight-cell row per item: ID and name, packing and sub-unit
     * value as text, then opening, inward, outward and closing as text, with 0 shown as empty, 1
     * as "1 BTL" and other counts as "n BTLS".
     */
    public void populateTable() {
        ts.ClearRows();
        // An empty list blanks the labels and returns before the totals are reset, so the total
        // fields keep their last values.
        if(sList.isEmpty()) {
            L_OpStock.setText("");
            L_InStock.setText("");
            L_OutStock.setText("");
            return;
        }
        Opening_Stock = 0;
        Inward_Stock = 0;
        Outward_Stock = 0;
        for (InvStock item : sList) {
            Opening_Stock += item.getOpeningStock();
            Inward_Stock += item.getInwardStock();
            Outward_Stock += item.getOutwardStock();
            // The OUTWARD cell shows outward plus lost stock, so 3 out and 1 lost prints "4 BTLS",
            // while Outward_Stock above adds only getOutwardStock.
            model.addRow(new Object[]{
                       item.getInvId(), 
                       item.getItemName(), 
                       String.valueOf(item.getPacking()), 
                       String.valueOf(item.getSubUnitValue()), 
                       (item.getOpeningStock() == 0)? "": (item.getOpeningStock()==1)? item.getOpeningStock() + " BTL": item.getOpeningStock() + " BTLS", 
                       (item.getInwardStock() == 0)? "" : (item.getInwardStock()==1)? item.getInwardStock() + " BTL": item.getInwardStock() + " BTLS", 
                       ((item.getOutwardStock() + item.getLostStock()) == 0)? "" : ((item.getOutwardStock() + item.getLostStock())==1)? (item.getOutwardStock() + item.getLostStock()) + " BTL": (item.getOutwardStock() + item.getLostStock()) + " BTLS", 
                       (item.getClosingStock() == 0)? "" : (item.getClosingStock()==1)? item.getClosingStock() + " BTL": item.getClosingStock() + " BTLS", 
            });
            
        }
        // The totals use the same text rule as the cells, so a zero total leaves its label empty.
        L_OpStock.setText((Opening_Stock == 0)? "": (Opening_Stock ==1)? Opening_Stock + " BTL": Opening_Stock + " BTLS");
        L_InStock.setText((Inward_Stock == 0)? "": (Inward_Stock ==1)? Inward_Stock + " BTL": Inward_Stock + " BTLS");
        L_OutStock.setText((Outward_Stock == 0)? "": (Outward_Stock ==1)? Outward_Stock + " BTL": Outward_Stock + " BTLS");
    }
    
    /**
     * F5 reloads through loadAll, not loadNegative. Enter opens Stock_By_InvId for the ID in
     * column 0 of the selected row and does nothing when no row is selected.
     */
    public void shortCuts() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusOnSearch(TF_Search);
        new WinKeys(frame)
        .setKey(KeyEvent.VK_F5, "F5")
        .setAction(new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                loadAll();
            }
        });
        
        new TableKeys(table)
        .setKey(KeyEvent.VK_ENTER, "ENTER")
        .setAction(new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                new WindowOpener()
                .openDown(frame.getDesktopPane(), new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
            }
        });
        
        
    }
    
    /**
     * Down on the search field focuses the table and selects its first row when there is one;
     * other keys filter the rows by the upper-cased search text.
     */
    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter(){
            @Override
            public void keyReleased(KeyEvent e) {
                // If KEY DOWN, Highlight Select 0 Row;
                if(e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    if(table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                    }
                } else {
                    new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
                }
            }        
        });
    }
    
    /**
     * When the user approves a directory, exports all eight columns under matching headers to
     * Inventory_Nagative_Stock in that directory.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[]header = {"ID", "ITEM NAME", "PACKING", "BTL/CASE", "OPENING", "INWARD", "OUTWARD", "CLOSING" };
            int[] columns = {0,1,2,3,4,5,6,7};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inventory_Nagative_Stock")
                    .setTable(table);
            toEx.export();
        }
    }
}
