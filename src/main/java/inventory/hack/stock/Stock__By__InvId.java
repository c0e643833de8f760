/*
 * Lists one inventory item's stock per godown and batch in a table, totals those rows into summary
 * labels, and opens the stock movement window for a chosen row. Call setItem first to fix invId,
 * then setupUI(JTable) to bind the table, model and style, then loadStock, which fetches the
 * per-batch list into sList and fills the table. loadSummary reads the same sList. When the item
 * has exactly one batch row, loadStock opens that row's Stock_IO window at once.
 */
package inventory.hack.stock;

import inventory.db.master.Loaders;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.db.stock.Stock_List_Summary;
import inventory.model.InvStock;
import inventory.model.ViewInventory;
import inventory.ui.stock.Stock_IO;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__By__InvId {
    public Stock__By__InvId(JInternalFrame frame){
     this.frame = frame;   
    }
    
    /**
     * Set only by setupUI(JTable), and used again by loadTable to clear rows, so setupUI(JTable)
     * must run before loadStock or loadTable.
     */
    TableStyle ts;
    public void setupUI(JTable jtb){
       table = jtb;
       model = (DefaultTableModel) table.getModel(); 
       ts = new TableStyle(jtb);
       ts.changeHeader();
       // Columns 3 to 7 hold the opening, inward, outward, lost and closing stock strings added by
       // loadTable, so they are right aligned.
       ts.cellAlign(3,TableStyle.CELL_ALIGN_RIGHT);
       ts.cellAlign(4,TableStyle.CELL_ALIGN_RIGHT);
       ts.cellAlign(5,TableStyle.CELL_ALIGN_RIGHT);
       ts.cellAlign(6,TableStyle.CELL_ALIGN_RIGHT);
       ts.cellAlign(7,TableStyle.CELL_ALIGN_RIGHT);
       
    }
    
    public void setupUI(){
        
    }
    
    public void loadStock(){
       // sList is replaced on each call, and loadSummary reads this same list, so it shows totals
       // from the latest load.
       sList = new Stock_List_Summary().byItem(invId).get();
       // With a single godown and batch there is nothing to pick, so that row's detail window
       // opens directly. The table is still filled afterwards.
       if(sList.size() == 1){
           new WindowOpener(frame).OpenDown(new Stock_IO(invId,sList.get(0).getBatchNo(),sList.get(0).getGodownId()));
       }
       loadTable();
    }
    
    public void loadSummary(JLabel l_opStock,JLabel l_opValue, JLabel l_inStock,JLabel l_outStock,JLabel l_lostStock,JLabel l_clStock, JLabel l_clValue){
       // Quantity totals come back from StockFactory as display strings. The two values come back
       // as doubles that df shows with two decimals, e.g. 1234.5 becomes "1234.50".
       String opStock     = sf.getTotalOpeningStock(sList);
       String inStock     = sf.getTotalInwardStock(sList);
       String lostStock   = sf.getTotalLostStock(sList);
       String outStock    = sf.getTotalOutwardStock(sList);
       String clStock     = sf.getTotalClosingStock(sList);
       double opValue     = sf.getTotalOpeningValue(sList);
       double clValue     = sf.getTotalClosingValue(sList);
       
       l_opStock.setText(opStock);
       l_inStock.setText(inStock);
       l_lostStock.setText(lostStock);
       l_outStock.setText(outStock);
       l_clStock.setText(clStock);
       l_opValue.setText(df.format(opValue));
       l_clValue.setText(df.format(clValue));
       
    }
    
    public void setItemDetail(JLabel L_ItemName,JLabel L_Packing,long itemId){
          ViewInventory stk = new Loaders().getInventory(itemId);
          L_ItemName.setText(stk.getItemName());
          L_Packing.setText(stk.getPacking()+" ML ");
    }
    
    public void reconcileStock(long invId){
        // This local list hides the sList field, so reconciling leaves the shown table unchanged
        // until loadStock runs again.
        ArrayList<InvStock> sList = new Stock_List_Summary().byItem(invId).get();
        for(InvStock stock : sList){
           new Stock_AutoReconcile().reconcile(invId, stock.getBatchNo(), stock.getGodownId());
        }
    }
    
    public void loadTable(){
      ts.ClearRows();
      // Rows are cleared before the empty check, so an item with no stock ends with an empty table
      // rather than stale rows.
      if(sList.isEmpty()) return;
      for(InvStock stk : sList){
          // The godown id goes into column 0 as a string and the batch into column 2.
          // getSelectedGodown and getSelectedBatch read those positions back. Each quantity is
          // formatted with the row's own sub-unit value.
          model.addRow(new Object[]{
            String.valueOf(stk.getGodownId()),
            stk.getGodownName(),
            stk.getBatchNo(),
            sf.getStockInString(stk.getOpeningStock(),stk.getSubUnitValue()),    
            sf.getStockInString(stk.getInwardStock(),stk.getSubUnitValue()),
            sf.getStockInString(stk.getOutwardStock(),stk.getSubUnitValue()),
            sf.getStockInString(stk.getLostStock(),stk.getSubUnitValue()),
            sf.getStockInString(stk.getClosingStock(),stk.getSubUnitValue()),    
          });
      }
    }
    
    public void addKeys(){
        final WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER,new OnTableKey(){
            @Override
            public void run() {
                // ENTER with no row selected does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                new WindowOpener(frame).OpenDown(new Stock_IO(invId,getSelectedBatch(),getSelectedGodown()));
            }
        });
    }
    
    private long getSelectedGodown(){
        // Column 0 holds the id as text, so it is parsed back to a long.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }
    
    private String getSelectedBatch(){
        return table.getValueAt(table.getSelectedRow(), 2).toString();
    }
    
    public void setItem(ViewInventory item){
        this.item = item;
        // invId set here is what loadStock and the ENTER handler use.
        invId = item.getItemId();
    }
    
    StockFactory sf  = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    long invId =0;
    long godownId =1;
    ViewInventory item;
    ArrayList<InvStock> sList;
}
