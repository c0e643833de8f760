/*
 * Shows stock value for each item in a Swing table inside an internal frame, with running totals
 * in labels. setupUI must be called first, because it stores the table, search field, labels,
 * model and styler that every other method uses. LoadAll and loadSearch replace the list from
 * Loader_All, and populateTable turns each record into a row with per-unit prices and stock value
 * at MRP, purchase and sale price. It also sums those values into the totals. Shortcuts, print and
 * exportToXL read the table as populateTable left it, using the same column positions.
 */
package inventory.hack.stock;

import Company.localdb.CompanyData;

import exporter.Table_To_Excel;

import globals.WindowOpen;

import inventory.db.master.Loader_All;
import inventory.db.stock.StockFactory;
import inventory.model.ViewInventory;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import preference.models.Preference;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__Value {

    /**
     * The frame's desktop pane is where Shortcuts and print open their child windows.
     */
    public Stock__Value(JInternalFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Call this before LoadAll, loadSearch, Shortcuts or print, since they use the fields set
     * here. The table's model must be a DefaultTableModel, or the cast below throws
     * ClassCastException.
     */
    public void setupUI(JTable table, JTextField tfSearch, JLabel L_TotalQnty,JLabel L_TotalItems, 
                    JLabel L_TotalPurchaseValue, JLabel L_TotalSaleValue, JLabel L_TotalMrpValue 
        ){
        this.table = table;
        this.tfSearch = tfSearch;
        this.L_TotalQnty = L_TotalQnty;
        this.L_TotalItems = L_TotalItems;
        this.L_TotalPurchaseValue = L_TotalPurchaseValue;
        this.L_TotalSaleValue = L_TotalSaleValue;
        this.L_TotalMrpValue = L_TotalMrpValue;
        
        tableModel = (DefaultTableModel) table.getModel();
        // The batch column stays visible only when preference 3 reads exactly "YES". The
        // comparison is case-sensitive.
        boolean batch = Preference.getValue(3).equals("YES");
     
        
        ts = new TableStyle(table);
        ts.changeHeader();
        // The id column is hidden but stays in the model, so the Enter key action can still read
        // it.
        ts.HideColumn(TCOL_ITEM_ID);
        
        if(!batch) ts.HideColumn(TCOL_BATCH_NO);
        
        
        // Columns 5 to 11 hold MRP, the two prices, stock and the three values, so they are
        // right-aligned as numbers.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);

        
    }
    
    public void LoadAll() {
        
        // Each load replaces the previous list entirely.
        list = new Loader_All().LoadAll();
        populateTable();
        
    }
    
    public void loadSearch(){
        // An empty search box leaves the current list and table untouched. The query is sent in
        // upper case.
        if(tfSearch.getText().isEmpty()) return;
        
        list = new Loader_All().LoadSearch(tfSearch.getText().toUpperCase());
        populateTable();
        
    }
    
    private void populateTable(){
        // Rows and totals are reset on every call, so repeated loads do not accumulate.
        ts.ClearRows();
        totalQnty = 0;totalSaleValue =0;totalPurchaseValue=0;totalMrpValue=0;

        for (ViewInventory price : list) {
            // Prices are divided by the sub unit value to get a per-unit price. For example, a
            // cost with tax of 120 and a sub unit value of 12 give a purchase price of 10.00.
            double purchasePrice = price.getCostWithTax() / price.getSubUnitValue();
            double salePrice = price.getPriceWithTax() / price.getSubUnitValue();
            
            
            // MRP is used as it is, without dividing by the sub unit value. Stock 5 at MRP 30
            // gives an MRP value of 150.00.
            double Mrp = price.getCurrentStock() * price.getMRP();
            double sale = price.getCurrentStock() * salePrice;
            double purchase = price.getCurrentStock() * purchasePrice;
            
            // A record is listed and counted only if at least one of its three values is positive.
            // An item with zero stock gives three zeros and is left out of both the table and the
            // totals.
            if (Mrp > 0 || sale > 0 || purchase > 0) {
                totalQnty += price.getCurrentStock();
                totalSaleValue += sale;
                totalPurchaseValue += purchase;
                totalMrpValue += Mrp;

                // The cell order must match TCOL_ITEM_ID (0), TCOL_BATCH_NO (4) and the column
                // indices used in setupUI, print and exportToXL. Zero values show as blank cells.
                // Stock shows as "1 BTL" for one and "n BTLS" otherwise.
                tableModel.addRow(new Object[]{
                    price.getItemId(),
                    price.getItemCode(),
                    price.getItemName(),
                    price.getPacking() + "." + price.getSubUnitValue(),
                    price.getBatchNo(),
                    df.format(price.getMRP()),
                    df.format(purchasePrice),
                    df.format(salePrice),
                    price.getCurrentStock() == 0 ? "" :
                        (price.getCurrentStock() == 1) ? price.getCurrentStock() + " BTL" : price.getCurrentStock() + " BTLS",
                    Mrp == 0 ? "" : df.format(Mrp),
                    purchase == 0 ? "" : df.format(purchase),
                    sale == 0 ? "" : df.format(sale)
                });

            }
        }
        
        L_TotalQnty.setText(totalQnty + " BTLS");
        // The item count is the number of rows that passed the filter above, not the size of the
        // loaded list.
        L_TotalItems.setText(tableModel.getRowCount() + "");
        L_TotalPurchaseValue.setText(df.format(totalPurchaseValue));
        L_TotalSaleValue.setText(df.format(totalSaleValue));
        L_TotalMrpValue.setText(df.format(totalMrpValue));
        
    }
    
    public void Shortcuts(){
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        
        // F5 reloads the full list, which drops any search results.
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                LoadAll();
            }   
        });
        
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Without a selected row the Enter key does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                int row = table.getSelectedRow();
                // rows without value are skipped, so read the id from the hidden column
                long id = (Long) tableModel.getValueAt(row, TCOL_ITEM_ID);
                // Opens the per-item stock window for the selected item on the same desktop pane.
                new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(id));
            }
        });
        
    }
     public void print(){
        
        // The map gives the report the company name and address. Concatenating with "" turns a
        // null value into the text "null".
        Map hm = new HashMap();
        hm.put("COMPANY_NAME",""+CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS",""+CompanyData.getCompany().getAddress());
       
        System.out.println("PRINTING");
        // Each of the 12 header names is used as a key mapped to its COLUMN_n placeholder.
        hm.put(table.getColumnName(0), "COLUMN_0");
        hm.put(table.getColumnName(1), "COLUMN_1");
        hm.put(table.getColumnName(2), "COLUMN_2");
        hm.put(table.getColumnName(3), "COLUMN_3");
        hm.put(table.getColumnName(4), "COLUMN_4");
        hm.put(table.getColumnName(5), "COLUMN_5");
        hm.put(table.getColumnName(6), "COLUMN_6");
        hm.put(table.getColumnName(7), "COLUMN_7");
        hm.put(table.getColumnName(8), "COLUMN_8");
        hm.put(table.getColumnName(9), "COLUMN_9");
        hm.put(table.getColumnName(10), "COLUMN_10");
        hm.put(table.getColumnName(11), "COLUMN_11");

        
        // The report template path is relative to the working directory.
        String fileName = "info/print/001_Cost_Card.jasper";
        
        Print_JTable pt =  new Print_JTable("COST CARD",fileName, hm, table);
        
        
        new WindowOpen().openDown(pt, frame.getDesktopPane());
 
    }
    
    public void exportToXL(){
        // The chooser starts in the user's home directory. Nothing is exported unless the user
        // approves.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        
        if(retValue== JFileChooser.APPROVE_OPTION){
            String[] header = new String[]{"ITEM CODE","ITEM NAME","PACKING","MRP","PURCHASE PRICE","SALE PRICE",
                "STOCK","MRP VALUE","PURCHASE VALUE","SALE VALUE"};
            
            // These columns skip the hidden id (0) and batch (4) columns. Each entry lines up with
            // the header at the same position, so both arrays must change together.
            int[] columns = new int[]{1,2,3,5,6,7,8,9,10,11};
            
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
                    .setFileName(dc.getSelectedFile()+"/Stock_Value").setTable(table);
            
            toEx.export();
        }
        
        
       
    }
    

    /**
     * Formats with exactly two decimals and no grouping, so 1234.5 becomes "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    
    JInternalFrame frame;
    /**
     * Holds the records from the most recent load, and populateTable iterates over them.
     */
    ArrayList<ViewInventory> list;
    JTable table;
    TableStyle ts;
    JTextField tfSearch;
    JLabel L_TotalQnty,L_TotalItems,L_TotalPurchaseValue, L_TotalSaleValue, L_TotalMrpValue;
    DefaultTableModel tableModel;
    StockFactory sf = new StockFactory();
    
    /**
     * The totals are filled only by populateTable, which resets them at the start of each call.
     */
    int totalQnty;
    double totalSaleValue,totalPurchaseValue,totalMrpValue;
    
    

    /**
     * These are model column indices. setupUI hides both columns, except that the batch column
     * stays visible when the preference allows it. The Enter action reads column 0.
     */
    static final int TCOL_ITEM_ID = 0;   
    static final int TCOL_BATCH_NO = 4; 

}
