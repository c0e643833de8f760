/*
 * Shows the stock movements of one item, batch and godown between two picked dates, and works out
 * opening, inward, outward, lost and closing bottle counts with their values. LoadByDate loads
 * inventory and list for the range and redraws the table. LoadItemDetail must then set
 * valuInSubUnit, the cost of one sub unit, before getOpening and ioCount price anything.
 * getOpening puts the balance at the start of the range into itemInDuration, which ioCount takes
 * as its opening. The totals left in the fields feed print_io's report header, and ENTER on a row
 * opens the voucher behind it.
 */
package inventory.hack.stock;

import Company.localdb.CompanyData;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.db.stock.Stock_IO_Counter;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.InvStock;
import inventory.model.StockIO;
import inventory.model.ViewInventory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Brakage;
import pos.entr.ui.Purchase;
import pos.entr.ui.Sale;
import pos.entr.ui.Sale_Return;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__IO {
    
    public Stock__IO(JInternalFrame frame){
      this.frame = frame;  
    }
    
     JInternalFrame frame;
     JTable table;
     DefaultTableModel model;
     JXDatePicker dtFrom,dtTo;
     ViewInventory inventory;
     ArrayList<StockIO> list;
     /**
      * itemOpening and itemClosing are the batch's stored figures from StockCounter.
      * itemInDuration is the balance carried forward to the start of the chosen range.
      */
     int itemOpening         =    0;
     int itemInDuration      =    0;
     int itemClosing         =    0;
     /**
      * Stays 0 until LoadItemDetail runs, so any value priced before then reads 0.00.
      */
     BigDecimal valuInSubUnit=    new BigDecimal("0");
     
     StockFactory     sf  = new StockFactory();
     DateSetter       ds  = new DateSetter();
     /**
      * Takes itemInDuration's value at construction time, which is 0. ioCount sets it again before
      * use.
      */
     int opening          =    itemInDuration;
     /**
      * inward, outward and lost are shared: getOpening fills them with movements before the range,
      * then ioCount resets them to movements inside it. print_io reports whichever of the two ran
      * last.
      */
     int inward           =    0;
     double inValue       =    0.0;
     int outward          =    0;
     double outValue      =    0.0;
     int lost           =    0;
     double lostValue     =    0.0;
     int closing          =    0;
     
     BigDecimal openingValue =   new BigDecimal("0");
     BigDecimal closingValue =   new BigDecimal("0");
 
     SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
     DecimalFormat df =  new DecimalFormat("0.00");
     
    public void setupTable(JTable table){
        this.table = table;
         model = (DefaultTableModel) table.getModel();
     TableStyle ts = new TableStyle(table);
     ts.changeHeader();
     // Column 0 holds the row id and column 1 the master id read by the ENTER handler. Columns 7,
     // 9 and 11 hold the amounts; they are hidden but still read by index in exportToXL.
     ts.HideColumn(0);
     ts.HideColumn(1);
     ts.HideColumn(7);
     ts.HideColumn(9);
     ts.HideColumn(11);
     ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
     ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
     ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
     ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
     ts.cellAlign(10,TableStyle.CELL_ALIGN_RIGHT); 
     ts.cellAlign(11,TableStyle.CELL_ALIGN_RIGHT);
    }
    
    public void setupUI(JXDatePicker dtFrom,JXDatePicker dtTo){
      this.dtFrom = dtFrom;
      this.dtTo   = dtTo;
      // The default range runs from the first date of the year to today.
      ds.setFirstDateOfYear(dtFrom);
      ds.setDateToday(dtTo);
    }
    
    public void LoadByDate(long itemId,String batchNo,long godown){
        // The range starts at the first millisecond of the from day and ends at the last
        // millisecond of the to day, so both end days are included whole.
        long from = ds.getFirstMillisOfDay(dtFrom);
        long to   = ds.getLastMillisOfDay(dtTo);
        inventory = new InventoryLoader().getInventory(itemId, godown, batchNo);
        list = new Stock_IO_Loader().loadItemIOBy_Date(from,to,itemId,batchNo,godown);
        PopulateTable();
    }
    
    public void LoadItemDetail(JLabel L_itemName){
        L_itemName.setText(inventory.getItemName()+" "+inventory.getPacking()+"ML");
        BigDecimal val_unit = new BigDecimal(inventory.getCostWithTax());
        BigDecimal unit_val = new BigDecimal(inventory.getSubUnitValue());
        // Cost per sub unit, kept to 10 places with half-even rounding. For example, a cost of 120
        // with 12 sub units gives 10.0000000000.
        valuInSubUnit = val_unit.divide(unit_val, 10,RoundingMode.HALF_EVEN);
    }
    
   public void getOpening(long itemId,String batchNo,long godownId,JXDatePicker dtTo,JLabel L_ItemOpening,JLabel L_ItemClosing,JTextField TF_Opening,JTextField TF_OpeningVal){
     L_ItemOpening.setText("NILL");    
     TF_Opening.setText("NILL");   
     // One millisecond before the passed picker's day begins, so movements on that day are left
     // out of the earlier sums.
     long to     = ds.getFirstMillisOfDay(dtTo) -1;
     InvStock stk = new StockCounter().getTotalSum(itemId, batchNo, godownId);
     itemOpening  = stk.getOpeningStock();
     itemClosing  = stk.getClosingStock();
      Stock_IO_Counter counter = new Stock_IO_Counter();
    // The sum is requested by item and godown from time 0, not by batch, so the loop below skips
    // other batches.
    ArrayList<StockIO> ioList = counter.getIOSum(itemId, godownId, 0, to);
     inward  = 0;
     outward = 0;
     lost  = 0;
    if(ioList.size() > 0){
       for(StockIO  item : ioList){
            if(!item.getBatchNo().equals(batchNo)) continue;
            if(item.getIoType().equals("O"))outward +=item.getIoQntySubUnit(); 
	    if(item.getIoType().equals("I")) inward  +=item.getIoQntySubUnit();
            if(item.getIoType().equals("TL"))lost  +=item.getIoQntySubUnit();
      }
     
   }
     // Example: a stored opening of 10, with 5 in, 3 out and 1 lost before the date, gives 10 + 5
     // - (3 + 1) = 11 bottles at the start.
     itemInDuration = (itemOpening + inward)  - (outward+lost);    
     // A count of 0 shows blank, 1 shows " BTL" and anything larger shows " BTLS".
     L_ItemOpening.setText(itemOpening == 0 ? "" : itemOpening == 1 ? itemOpening + " BTL" : itemOpening+" BTLS");
     L_ItemClosing.setText(itemClosing == 0 ? "" : itemClosing == 1 ? itemClosing + " BTL" : itemClosing+" BTLS"); 
     TF_Opening.setText(itemInDuration+"");
     // The value is rounded to 2 places and also kept in openingValue for print_io. For example,
     // 11 bottles at 10 each gives 110.00.
     BigDecimal openingVal = openingValue =  valuInSubUnit.multiply(new BigDecimal(itemInDuration)).setScale(2,RoundingMode.HALF_EVEN);
     TF_OpeningVal.setText(df.format(openingVal.doubleValue()));
   }
  
   public void ioCount(JTextField tf_in,JTextField tf_inValue,JTextField tf_out,JTextField tf_outValue, JTextField tf_lost,JTextField tf_lostValue,JTextField tf_close,JTextField tf_closeValue){
    tf_in.setText("");     tf_inValue.setText("");
    tf_out.setText("");    tf_outValue.setText("");
    tf_close.setText("");  tf_closeValue.setText("");
    
     // Starts from the balance getOpening left in itemInDuration, so getOpening must run first for
     // the closing figure to include earlier stock.
     opening     = itemInDuration;
     inward      = 0;
     inValue     = 0.0;
     outward     = 0;
     outValue    = 0.0;
     lost      = 0;
     lostValue   = 0.0;
     closing     = 0;
    // Sums the date-range list loaded by LoadByDate: "O" is outward, "I" is inward and "TL" is
    // lost, and other types are ignored. Values here are shipped amounts, not cost.
    if(list.size() > 0){
       for(StockIO  item : list){
            if(item.getIoType().equals("O")){
                outward +=item.getQntySubUnit(); 
                outValue +=item.getShippedAmount(); 
            }
	    if(item.getIoType().equals("I")){
                inward  +=item.getQntySubUnit();
                inValue += item.getShippedAmount();
            }
            if(item.getIoType().equals("TL")){
                lost  +=item.getQntySubUnit();
                lostValue += item.getShippedAmount();
            }
      }
     
   }
     // Example: an opening of 11, with 4 in, 6 out and 1 lost, gives a closing of 8, valued at 8
     // times the cost per sub unit.
     closing  = (opening + inward) - (outward + lost);
     BigDecimal clVal = closingValue =  valuInSubUnit.multiply(new BigDecimal(closing)).setScale(2,RoundingMode.HALF_EVEN);
     
  
        tf_in.setText(inward == 0 ? "" : inward == 1 ?     inward + " BTL" : inward+" BTLS" );tf_inValue.setText(df.format(inValue));    
        tf_out.setText(outward == 0 ? "" : outward == 1 ?  outward + " BTL" : outward+" BTLS"); tf_outValue.setText(df.format(outValue));
        tf_lost.setText(lost == 0 ? "" : lost == 1 ?         lost + " BTL" : lost+" BTLS"); tf_lostValue.setText(df.format(lostValue));
        // The closing value is cost based, while the in, out and lost values are recorded shipped
        // amounts, so the value fields need not add up.
        tf_close.setText(closing == 0 ? "" : closing == 1 ?  closing + " BTL" : closing+" BTLS");tf_closeValue.setText(df.format(clVal.doubleValue()));

        
   }
    
   public void shortCut(){
    WinKeysAction actions = new WinKeysAction(frame);
    actions.setFocusOnTable(table);
    actions.setFocusDuration(dtFrom);
    
    new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e){
            
        }
    });
    
    new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e){
            if(table.getSelectedRow() < 0) {
                return;
            }
            // The hidden master id in column 1 and the voucher type text in column 4 pick which
            // entry window opens. Any type other than the four listed opens nothing.
            long masterId  = Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
            String vchType = table.getValueAt(table.getSelectedRow(), 4).toString();
            if(vchType.equals("SALE")) new WindowOpener(frame).OpenDown(new Sale(masterId));
            if(vchType.equals("PURCHASE")) new WindowOpener(frame).OpenDown(new Purchase(masterId));
            if(vchType.equals("SALE RETURN")) new WindowOpener(frame).OpenDown(new Sale_Return(masterId));
            if(vchType.equals("BREAKAGE")) new WindowOpener(frame).OpenDown(new Brakage(masterId));
        }
    });
   }
   
   public void PopulateTable(){
       // Rows are cleared before the empty check, so a range with no movements leaves an empty
       // table.
       new TableStyle(table).ClearRows();
       if(list.size() ==0) return;
       for(StockIO item :list){
       Calendar cl = Calendar.getInstance();
       cl.setTimeInMillis(item.getLongDate());
       
       String strStock = item.getQntySubUnit() == 0 ?    "" : item.getQntySubUnit() == 1 ?item.getQntySubUnit() + " BTL": item.getQntySubUnit()+" BTLS";
               
       // Each row has twelve cells, and the type decides which pair gets the quantity and amount:
       // "I" uses 6 and 7, "TL" uses 8 and 9, and any other type, including "O", uses 10 and 11.
       if(item.getIoType().equals("I"))model.addRow(new Object[] { item.getId(), item.getMasterId(), sdf.format(cl.getTimeInMillis()), item.getLedgerName(), item.getVchType(), item.getVchNo(), strStock, df.format(item.getShippedAmount()),"","","",""});
       else if(item.getIoType().equals("TL"))model.addRow(new Object[] { item.getId(), item.getMasterId(), sdf.format(cl.getTimeInMillis()), item.getLedgerName(), item.getVchType(), item.getVchNo(), "", "",strStock, df.format(item.getShippedAmount()),"",""});
     else {                 model.addRow(new Object[] { item.getId(), item.getMasterId(), sdf.format(cl.getTimeInMillis()), item.getLedgerName(), item.getVchType(), item.getVchNo(), "", "","","", strStock, df.format(item.getShippedAmount())});}
       }
    }
   
   
   public void reconcile(long invId, String batchNo){
        // The godown comes from the inventory loaded by LoadByDate, so LoadByDate must have run
        // first.
        new Stock_AutoReconcile().reconcile(invId, batchNo, inventory.getGodownId());
   }
   
    public void print_io(JXDatePicker dt_from, JXDatePicker dt_to){
       
        Map<String, String> hm = new HashMap<>();
        DateSetter ds          = new DateSetter();
        
        hm.put("COMPANY_NAME","" + CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS","" + CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM","" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO","" + ds.LongToStrDate(dt_to.getDateInMillis()));
        // These header figures are whatever the latest getOpening and ioCount calls left in the
        // fields.
        hm.put("OPENING_QNTY","" + opening+"");
        hm.put("OPENING_VALUE","" + df.format(openingValue.doubleValue()));
        hm.put("INWARD_QNTY","" + inward+"");
        hm.put("INWARD_VALUE","" + df.format(inValue));
        hm.put("OUTWARD_QNTY","" + outward+"");
        hm.put("OUTWARD_VALUE","" + df.format(outValue));
        hm.put("LOSE_QNTY","" + lost+"");
        hm.put("LOSE_VALUE","" + df.format(lostValue));
        hm.put("CLOSEING_QNTY","" + closing+"");
        hm.put("CLOSEING_VALUE","" + df.format(closingValue.doubleValue()));
        hm.put("OLD_OPENING_QNTY",""+itemOpening+"");
        hm.put("CURRENT_CLOSEING",""+itemClosing+"");
        hm.put("ITEM_NAME",""+ inventory.getItemName());
        hm.put("PACKING",""+ inventory.getPacking()+" ML ");
     // Maps each of the twelve column header names to COLUMN_ plus its index. For example, the
     // header of column 2 maps to "COLUMN_2".
     for(int i = 0 ; i <= 11; i++)hm.put(table.getColumnName(i), "COLUMN_"+i);

       String fileName = "info/print/101_In_Out_By_Item.jasper"; 
       Print_JTable PT = new Print_JTable("INVENTORY IN AND OUT REPORT",fileName, hm, table);
       new WindowOpener().openDown(frame.getDesktopPane(), PT);
    }
    
    public void exportToXL(){
         DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());     
         int retValue =    dc.showSaveDialog(null);
         if(retValue == JFileChooser.APPROVE_OPTION){
          String[] header = {"DATE","PARTY NAME","VCH TYPE","VCH NO","INWARD","INWARD VALUE","LOST","LOST VALUE","OUTWARD","OUTWARD VALUE"};
          // Exports columns 2 to 11 by index, in the same order as these headers. This matches
          // PopulateTable, where lost sits before outward.
          int[] columns = {2,3,4,5,6,7,8,9,10,11};
          // The output name is the chosen directory followed by "/Stock_Details_By_Item".
          Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile()+"/Stock_Details_By_Item").setTable(table);
            toEx.export();
         }
    }
    
   
}
