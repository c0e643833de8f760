/*
 * Builds a Swing report of outward stock totals per group over a chosen date range, with summed
 * quantity, BL and LPL shown in labels. The frame is expected to call setupTable and setupUI
 * first, because loading writes through the stored model and style and reads the stored date
 * pickers and labels. Load_All fetches group rows from Stock_IO_Group_Loader, PopulateTable adds
 * one row per StockIO while summing, and setSummary shows the totals then resets them. sList holds
 * the loaded rows so the Enter action can map a selected table row back to its group and open a
 * closing-stock view for that group, packing and unit value.
 */
package inventory.hack.excise.inout;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Group_Loader;
import inventory.model.StockIO;
import inventory.ui.stock.Closing_Stock_By_Group;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__O__Grouped {
    
    /**
     * Keeps the internal frame that hosts key bindings and drill-down windows.
     */
    public Stock__O__Grouped(JInternalFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Casts the table's model to DefaultTableModel, which must hold, and applies header, alignment
     * and hidden-id styling once.
     */
    public void setupTable(JTable table){
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        // Hides the group id column while keeping it in the model for row lookups.
        ts.HideColumn(TCOL_ID);
        ts.cellAlign(TCOL_PAKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);
    }
    
    /**
     * Stores the inputs and labels used by loading and filtering, and defaults the range to the
     * first of this month through today.
     */
    public void setupUI(
            JXDatePicker dt_from,
            JXDatePicker dt_to,
            JTextField TF_Search,
            JLabel TF_OutwardQnty,
            JLabel TF_OutwardBL,
            JLabel TF_OutwardLPL,
            JLabel LTotalItem){
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.TF_Search =TF_Search;
        this.TF_OutwardQnty = TF_OutwardQnty;
        this.TF_OutwardBL = TF_OutwardBL;
        this.TF_OutwardLPL = TF_OutwardLPL;
        this.LTotalItem = LTotalItem;
        
        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);
    }
    
    public void Load_All(){

        // Totals are zeroed before loading so repeated loads never add onto each other.
        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");
        outAmount = new BigDecimal("0");
        outQnty = 0;
        
        // Queries whole days, from the first millisecond of the start date to the last millisecond
        // of the end date.
        sList = new Stock_IO_Group_Loader().LoadOut(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        PopulateTable();
        setSummary();
    }
    
    /**
     * Shows the sums and the visible row count, then zeroes the sums for the next load.
     */
    private void setSummary(){
        TF_OutwardQnty.setText(sf.StrQntyBtl(outQnty));
        TF_OutwardBL.setText(dff.format(outBl));
        TF_OutwardLPL.setText(dff.format(outLPL));
        
        
        // Counts rows in the view, so an active search filter lowers the number shown.
        LTotalItem.setText(table.getRowCount()+"");
         
        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");
        outAmount = new BigDecimal("0");
        outQnty = 0;
        
    }
    
    /**
     * Clears the table first; an empty list returns early and the summary then shows zeros.
     */
    private void PopulateTable(){
        ts.ClearRows();
        if(sList.isEmpty()) return;
        
        for(StockIO item : sList){
            
            // BL and LPL are added up as BigDecimal and sub-unit quantity as int, one item at a
            // time.
            outBl = outBl.add(new BigDecimal(item.getQntyBL()));
            outLPL = outLPL.add(new BigDecimal(item.getQntyLPL()));
            outQnty += item.getQntySubUnit();
            // Cells follow the TCOL_ constants, from the hidden group id at 0 to LPL at 6, with BL
            // and LPL formatted to three decimals, for example 0.75 as 0.750.
            model.addRow(new Object[]{
                item.getGroupId(),
                item.getGroupName(),
                item.getPacking() +"",
                item.getItemUnitValue() +"",
                sf.StrQntyBtl(item.getQntySubUnit()),
                dff.format(item.getQntyBL()),
                dff.format(item.getQntyLPL())
            });
        }
    }
    
    /**
     * Lets the user pick a folder from the home directory and exports there; cancel skips the
     * export.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {
                "GROUP NAME",
                "PACKING",
                "BTL/CASE",
                "OUTWARD QNTY",
                "OUTWARD BL",
                "OUTWARD LPL",
                "INWARD VALUE",
                "OUTWARD VALUE",
                "OUTWARD BL",
                "OUTWARD LPL",
                "OUTWARD VALUE"
            };
            // Model columns 1 to 6 are exported, leaving out the hidden group id.
            int[] columns = {1, 2, 3, 4, 5, 6
            };

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inward_And_OutWard_Group")
                    .setTable(table);
            toEx.export();
        }
    }
    
    /**
     * Binds focus keys, F5 to reload, and Enter to open the closing-stock view for the selected
     * group.
     */
    public void shortCuts(){
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);
        
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5")
            .setAction(new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            Load_All();
        }
        });
        
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (table.getSelectedRow() < 0) {
                return;
            }
            // Filtering can hide rows, so the view row is converted to a model row; that index
            // matches sList because rows were added in list order, one per item.
            int row = table.convertRowIndexToModel(table.getSelectedRow());
            long group_id = sList.get(row).getGroupId();
            int size = sList.get(row).getPacking();
            int unitValue = sList.get(row).getItemUnitValue();
            
            new WindowOpener().openDown(frame.getDesktopPane(),
                    new Closing_Stock_By_Group(group_id, size, unitValue));
        }
        });
        
    }
    
    /**
     * Down arrow moves focus to the table and selects its first visible row; other keys filter by
     * the upper-cased search text, so beer filters with BEER.
     */
    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    if (table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                    }
                } else {
                    new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
                }
            }
        });
    }
    
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
   
    /**
     * Last loaded group rows, read by the Enter action, so their order must match the table model.
     */
    ArrayList<StockIO> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();
    
    BigDecimal outBl;
    BigDecimal outLPL;
    BigDecimal outAmount;
    int outQnty;
    
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;    
    
    JTextField TF_Search;
    JLabel LTotalItem, TF_OutwardQnty, TF_OutwardBL, TF_OutwardLPL;

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    DateSetter ds = new DateSetter();
    TableStyle ts;
    
    /**
     * Model column indexes shared by setupTable styling; the export column list and the row layout
     * in PopulateTable must change with them.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_CATEGORY = 1;
    static final int TCOL_PAKING = 2;
    static final int TCOL_UNIT_CONFIG = 3;
    static final int TCOL_OUT_QNTY = 4;
    static final int TCOL_OUT_BL = 5;
    static final int TCOL_OUT_LPL = 6;
}
