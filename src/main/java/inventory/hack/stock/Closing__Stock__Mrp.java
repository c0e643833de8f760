/*
 * Drives a Swing internal frame that lists closing stock grouped by MRP, one row per record, plus
 * summary labels. setupUI binds the table, labels and search field and must run before anything
 * else. LoadAll fetches the list by MRP, PopulateTable fills rows and running totals, and Total
 * shows those totals. shortCut adds F5 to reload and Enter to open a detail window for the
 * selected MRP, packing and unit value, and exportToXL writes all nine columns to a spreadsheet.
 * Unlike the category view, no column is hidden and this class adds no search filter of its own.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Closing_Stock_By_Mrp;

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

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Closing__Stock__Mrp {

    /**
     * Starts empty and is replaced by each LoadAll.
     */
    ArrayList<InvStock> sList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    JLabel L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock, L_Closing_stock;
    int TotalGroups, Opening_Stock, Inward_Stock, Outward_Stock, Closing_stock;
    double Closing_Value;
    DefaultTableModel model;
    TableStyle ts;
     /**
      * Used both for the MRP cell and for values, so an MRP of 450 appears as "450.00" and the
      * Enter handler parses it back to 450.0.
      */
     DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    JTextField TF_Search;
    public Closing__Stock__Mrp(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JLabel L_TotalGroups, JLabel L_Closing_Value, JLabel L_Opening_Stock,
                        JLabel L_Inward_Stock, JLabel L_Outward_Stock, JLabel L_Closing_stock, JTextField TF_Search) {
        this.table = table;
        this.L_TotalGroups = L_TotalGroups;
        this.L_Closing_Value = L_Closing_Value;
        this.L_Opening_Stock = L_Opening_Stock;
        this.L_Inward_Stock = L_Inward_Stock;
        this.L_Outward_Stock = L_Outward_Stock;
        this.L_Closing_stock = L_Closing_stock;
        this.TF_Search = TF_Search;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        //=============================ALIGNMENTS========================================================//
        ts.cellAlign(COL_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(COL_unit_value, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(COL_items, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(COL_opening_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_inward_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_outward_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_closeing_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_closeing_value, TableStyle.CELL_ALIGN_RIGHT);
        //===============================================================================================//
        ts.ClearRows();
        ts.autoResize();
    }
    
    /**
     * PopulateTable must finish before Total reads the row count and the sums.
     */
    public void LoadAll(){
         sList = new Stock_ListLoader().getStockByMrp();
        PopulateTable();
        Total();
    }
    
    public void Total(){
        // Totals always use the plural "BTLS", even when a total is 1.
        L_Opening_Stock.setText(Opening_Stock+" BTLS");
        L_Inward_Stock.setText( Inward_Stock + " BTLS");
        L_Outward_Stock.setText( Outward_Stock + " BTLS");
        L_Closing_stock.setText( Closing_stock + " BTLS");
        L_Closing_Value.setText( df.format(Closing_Value));
        // The group count is the number of table rows, not the size of sList, because records with
        // no positive quantity get no row.
        L_TotalGroups.setText( table.getRowCount() + "");
    }
    
    private void PopulateTable(){
        // Clearing and zeroing first lets F5 rebuild the table instead of appending rows and
        // adding to the old totals.
        ts.ClearRows();
        Opening_Stock = 0;
        Inward_Stock = 0;
        Outward_Stock = 0;
        Closing_stock = 0;
        Closing_Value = 0;
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // A record is skipped only if opening, inward, outward and closing are all zero or
            // below; a record with outward 3 and closing -1 is kept, and its -1 lowers the closing
            // total.
            if (item.getOpeningStock() <= 0 && item.getInwardStock() <= 0 && item.getOutwardStock() <= 0 && item.getClosingStock() <= 0) {
                continue;
            }
            Opening_Stock += item.getOpeningStock();
            Inward_Stock += item.getInwardStock();
            Outward_Stock += item.getOutwardStock();
            Closing_stock += item.getClosingStock();
            Closing_Value += item.getClosingValue();

            // The cell order must match the COL_ indices at the end of the class; quantity cells
            // show 0 as blank, 1 as "1 BTL" and larger values as, for example, "6 BTLS".
            model.addRow(new Object[]{
                df.format(item.getMrp()),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getSubUnitValue()),
                String.valueOf(item.getId()),
                (item.getOpeningStock() == 0 ? ""
                : (item.getOpeningStock() == 1) ? item.getOpeningStock() + " BTL" : item.getOpeningStock() + " BTLS"),
                (item.getInwardStock() == 0 ? ""
                : (item.getInwardStock() == 1) ? item.getInwardStock() + " BTL" : item.getInwardStock() + " BTLS"),
                (item.getOutwardStock() == 0 ? ""
                : (item.getOutwardStock() == 1) ? item.getOutwardStock() + " BTL" : item.getOutwardStock() + " BTLS"),
                (item.getClosingStock() == 0 ? ""
                : (item.getClosingStock() == 1) ? item.getClosingStock() + " BTL" : item.getClosingStock() + " BTLS"),
                item.getClosingValue() == 0 ? "" : df.format(item.getClosingValue())
            }); //ITEM DATA ROW
        }
    }
     
   
    public void shortCut(){
       WinKeysAction actions = new WinKeysAction(frame);
       actions.setFocusOnTable(table);
       actions.setFocusOnSearch(TF_Search);
       
        // F5 reloads the data from the loader and rebuilds the rows and totals.
        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction(){
                    public void actionPerformed(ActionEvent e){
                        LoadAll();
                    }
                });
        
        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction(){
                   public void actionPerformed(ActionEvent e){
                       // With no row selected, Enter does nothing.
                       if (table.getSelectedRow() < 0) {
                           return;
                       }
                       // MRP, packing and unit value are read back from the formatted cell text,
                       // so these cells must keep parseable numeric text; anything else throws a
                       // NumberFormatException.
                       double mrp = Double.parseDouble(table.getValueAt(table.getSelectedRow(), COL_mrp).toString());
                       int ml = Integer.parseInt(table.getValueAt(table.getSelectedRow(), COL_packing).toString());
                       int unitValue = Integer.parseInt(table.getValueAt(table.getSelectedRow(), COL_unit_value).toString());
                       
                       // The detail window opens on this frame's desktop pane for the selected
                       // MRP, packing and unit value.
                       new WindowOpener()
                               .openDown(frame.getDesktopPane(),
                                new Closing_Stock_By_Mrp(mrp, ml, unitValue));
                   }
                });
    }
    
    public void exportToXL(){
        //CHOOSE DIRECTORY
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            //COLUMNS TO BE EXPORTED
            String header[] = new String[]{
                "MRP",
                "PACKING",
                "BTL/CASE",
                "ITEMS",
                "OPENING",
                "INWARD",
                "OUTWARD",
                "CLOSING",
                "CLOSING VALUE"
            };
            // All nine columns, 0 to 8, are exported, including MRP, and each lines up with one
            // header name.
            int[] columns = {
                0,1,2,3,4,5,6,7,8
            };
            //EXPORTING
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile()+"/Closing_Stock_By_Mrp")
                    .setTable(table);
            toEx.export();
        }
    }
    
    /**
     * Column positions in the order PopulateTable builds each row; alignment and the Enter handler
     * read cells by these indices.
     */
    int
        COL_mrp =0,
        COL_packing =1,
        COL_unit_value =2,
        COL_items =3,
        COL_opening_stock =4,
        COL_inward_stock =5,
        COL_outward_stock =6,
        COL_closeing_stock =7,
        COL_closeing_value =8;
}
