/*
 * Builds a stock valuation table that compares the purchase, sale and MRP value of current stock
 * and the profit on each. setupUI must run first, because populateTable writes to the table,
 * search field and total labels that it stores and styles. LoadAll and Load_Search replace the
 * item list from Loader_All and rebuild the rows and totals. Shortcuts binds F5 to a full reload
 * and Enter to a per-item stock window, and exportToXL writes the table to a spreadsheet.
 */
package inventory.hack.pricing;

import exporter.Table_To_Excel;

import inventory.db.master.Loader_All;
import inventory.db.stock.StockFactory;
import inventory.model.InvStock;
import inventory.model.ViewInventory;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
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

import preference.models.Preference;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Profit__Estimation  {

    ArrayList<ViewInventory> list;

    public Profit__Estimation(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table,JTextField tfSearch, JLabel L_TotalQnty, JLabel L_TotalItems, JLabel L_TotalPurchaseValue, JLabel L_TotalSaleValue,JLabel L_TotalMrpValue,JLabel L_ProfitOnSale,JLabel L_ProfitOnMrp) {
        this.table         = table;
        this.tfSearch      = tfSearch;
        this.L_TotalQnty     = L_TotalQnty;
        this.L_TotalItems    = L_TotalItems; 
        this.L_TotalSaleValue = L_TotalSaleValue;
        this.L_TotalPurchaseValue = L_TotalPurchaseValue;
        this.L_TotalMrpValue = L_TotalMrpValue;
        this.L_ProfitOnSale    = L_ProfitOnSale;
        this.L_ProfitOnMrp   = L_ProfitOnMrp;

        tableModel     = (DefaultTableModel) table.getModel();        
        // Batch numbers are shown only when preference 3 is exactly YES; otherwise the batch
        // column stays hidden.
        boolean       batch = Preference.getValue(3).equals("YES");
                

        ts=new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_ITEM_ID);
        ts.HideColumn(1);//code
        if(!batch)
        ts.HideColumn(TCOL_BATCH_NO);//batchno
        
        // Columns 5 to 13 hold the formatted money and stock values, so all of them are
        // right-aligned.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);//mrp
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);        
    }

    public void LoadAll(){
        list = new Loader_All().LoadAll();
        populateTable();
    }

    

    public void Load_Search(String str) {
        list = new Loader_All().LoadSearch(str);
        populateTable();
    }

    private void populateTable() {
        // Rows and totals are reset on each call, so repeated loads or searches never add onto
        // earlier figures.
        ts.ClearRows();
        totalQnty = 0 ;
        totalSaleValue = 0;
        totalPurchaseValue = 0;
        totalMrpValue = 0;
        totalOnSale=0;
        totalOnMrp=0;
      
        for (ViewInventory price : list) {
            // Cost and price with tax are per unit, and dividing by subUnitValue gives a
            // per-sub-unit figure; for example, 600 over 12 gives 50.
            double purchasePrice = price.getCostWithTax()/price.getSubUnitValue();
            double salePrice     = price.getPriceWithTax() / price.getSubUnitValue();
            
            // Values scale by current stock: with stock 10, cost 50 and sale price 60 per sub
            // unit, purchase is 500, sale is 600 and profit on sale is 100. MRP is multiplied as
            // it stands.
            double Mrp            = price.getCurrentStock() * price.getMRP() ;
            double sale           = (price.getCurrentStock() * salePrice);
            double purchase       = (price.getCurrentStock() * purchasePrice);
            double profitOnSale   = sale - purchase;
            double profitOnMrp    = Mrp  - purchase;
            
            // items without any value are not listed
            if(Mrp > 0 || sale > 0 || purchase > 0){

                // Totals sum only the listed rows, so they agree with the item count shown.
                totalQnty += price.getCurrentStock() ;
                totalSaleValue += sale ;
                totalPurchaseValue += purchase;
                totalMrpValue +=Mrp;
                totalOnSale  += profitOnSale;
                totalOnMrp += profitOnMrp;

                // Column order here must match the hidden and aligned indexes in setupUI and the
                // column list in exportToXL. The packing cell joins packing and subUnitValue with
                // a dot, and stock reads blank, n BTL or n BTLS.
                tableModel.addRow(new Object[] {
                    price.getItemId(),
                    price.getItemCode(),
                    price.getItemName()        ,
                    price.getPacking()+ "." + price.getSubUnitValue(),
                    price.getBatchNo(),

                    df.format(price.getMRP()),
                    df.format(purchasePrice) ,
                    df.format(salePrice)     ,

                    price.getCurrentStock() == 0 ? "" : (price.getCurrentStock()==1) ? price.getCurrentStock() +" BTL" : price.getCurrentStock() +" BTLS",
                    df.format(Mrp) ,
                    df.format(purchase),
                    df.format(sale) ,
                    df.format(profitOnSale),
                    df.format(profitOnMrp) 
                });
            }
        }
        L_TotalQnty.setText(totalQnty + " BTLS");
        // Counts the rows kept, not the size of the loaded list.
        L_TotalItems.setText(tableModel.getRowCount() + "");
        L_TotalPurchaseValue.setText(df.format(totalPurchaseValue));
        L_TotalSaleValue.setText(df.format(totalSaleValue));
        L_TotalMrpValue.setText(df.format(totalMrpValue));
        L_ProfitOnSale.setText(df.format(totalOnSale));
        L_ProfitOnMrp.setText(df.format(totalOnMrp));
    }

    public void Shortcuts() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusOnSearch(tfSearch);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                        LoadAll();
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                // Enter with no selection does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // rows may be skipped while populating, so the item id is read from the hidden column
                new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId( (Long) tableModel.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID) ) );
            }
        });
    }

        
    public void exportToXL() {
        DirectoryChooser dc=new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue=dc.showSaveDialog(null);

        // A cancelled dialog exports nothing.
        if(retValue==JFileChooser.APPROVE_OPTION){
            String header[]=new String[]{"ITEM NAME","PACKING","MRP","PURCHASE PRICE","SALE PRICE", "STOCK", "MRP VALUE", "PURCHASE VALUE", "SALE VALUE", "PROFIT ON SALE", "PROFIT ON MRP"};
            // Headers and column indexes pair by position, eleven each; the id, code and batch
            // columns, 0, 1 and 4, are left out.
            int   [] column=new int   []{2,3,5,6,7,8,9,10,11,12,13};

            Table_To_Excel toEx=new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(column)
                    .setFileName(dc.getSelectedFile() + "/Price_List")
                    .setTable(table);
            toEx.export();
        }
    }

    /**
     * Shared by every cell and total, so all money values show two decimals.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tableModel;
    StockFactory sf=new StockFactory();
    TableStyle ts ;
    JTextField tfSearch;
    JLabel L_TotalQnty;
    JLabel L_TotalItems;
    JLabel L_TotalPurchaseValue;
    JLabel L_TotalSaleValue;
    JLabel L_TotalMrpValue;
    JLabel L_ProfitOnSale;
    JLabel L_ProfitOnMrp;
    /**
     * Running totals from the last populateTable; only the labels show them.
     */
    int totalQnty;
    double totalSaleValue;
    double totalPurchaseValue;
    double totalMrpValue;
    double totalOnSale;
    double totalOnMrp;

    
    /**
     * The item id sits in a hidden column so Enter can still read it for the selected row.
     */
    static final int TCOL_ITEM_ID     = 0;
    static final int TCOL_BATCH_NO    = 4;
    
    ArrayList<InvStock> sList;
}
