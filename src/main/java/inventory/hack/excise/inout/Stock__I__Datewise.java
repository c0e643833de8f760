/*
 * Lists purchase-voucher stock movements item by item for a chosen date range in a Swing table,
 * with total quantity, BL and LPL shown in labels. The host frame must call setupTable and setupUI
 * before Load_All, shortCuts or setTableFilter, because those methods use the table, its model,
 * the style helper, the pickers and the labels stored there. Load_All fetches the list,
 * PopulateTable turns it into rows while adding to running totals kept in fields, and setSummary
 * writes those totals out. F5 reloads, Enter opens a per-item stock window, the search field
 * filters rows, and exportToXL writes the table to a spreadsheet.
 */
package inventory.hack.excise.inout;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;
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

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__I__Datewise {

    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    /**
     * Rows from the last load; Load_All replaces the list each time and PopulateTable reads it
     * once to fill the table.
     */
    ArrayList<StockIO> sList = new ArrayList<>();
    /**
     * Running totals built by PopulateTable; Load_All sets them to zero before every load so a
     * refresh never adds onto earlier figures.
     */
    BigDecimal outBl;
    BigDecimal outLPL;
    BigDecimal outAmount;

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JLabel LTotalItem;

    JLabel TF_OutwardQnty;
    JLabel TF_OutwardBL;
    JLabel TF_OutwardLPL;

    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();    
    
    /**
     * Sum of sub-unit quantities over the loaded rows; setSummary clears it after display and
     * Load_All clears it again before loading.
     */
    int outQnty;

    public Stock__I__Datewise(JInternalFrame frm) {
        frame = frm;
    }

    /**
     * Binds and styles the table: clears leftover rows, hides the item id column, whose value the
     * Enter action still reads, centres packing and right-aligns the quantity columns. Must run
     * before Load_All, since PopulateTable uses the model and style helper set here.
     */
    public void setupTable(JTable tbl) {
        table = tbl;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(TCOL_ITEM_ID);
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * Stores the widgets the other methods write to and presets the range from the first day of
     * the current month to today, so the first load covers month-to-date.
     */
    public void setupUI(JXDatePicker frm, JXDatePicker tod, JTextField search, JLabel outQ, JLabel outB, JLabel outL, JLabel TotItem) {
        dt_from = frm;
        dt_to = tod;
        TF_Search = search;
        TF_OutwardQnty = outQ;
        TF_OutwardBL = outB;
        TF_OutwardLPL = outL;
        LTotalItem = TotItem;

        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);

    }

    private void setSummary() {

        TF_OutwardQnty.setText(sf.StrQntyBtl(outQnty));
        TF_OutwardBL.setText(dff.format(outBl));
        TF_OutwardLPL.setText(dff.format(outLPL));
        // Only the quantity is cleared here; the BigDecimal totals stay as they are until the next
        // Load_All resets them.
        outQnty = 0;

        LTotalItem.setText(table.getRowCount() + "");
    }

    public void Load_All() {
        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");
        outAmount = new BigDecimal("0");

        outQnty = 0;
        // Only vouchers of type PURCHASE are requested, bounded by millisecond values that
        // DateSetter derives from the from and to pickers.
        sList = new Stock_IO_Loader().LoadByVchType(ds.getFirstMillisOfDay(dt_from),
                ds.getLastMillisOfDay(dt_to), "PURCHASE");
        PopulateTable();
        setSummary();
    }

    private void PopulateTable() {
        // Rows are cleared before the empty check, so an empty result leaves an empty table and
        // zero totals rather than stale rows.
        ts.ClearRows();
        if (sList.isEmpty()) {
            return;
        }
        for (StockIO item : sList) {
            // Totals grow as each row is added, e.g. two rows with 1.5 and 2.25 BL give outBl
            // 3.75, which setSummary shows as 3.750.
            outBl = outBl.add(new BigDecimal(item.getQntyBL()));
            outLPL = outLPL.add(new BigDecimal(item.getQntyLPL()));
            outQnty = outQnty + item.getQntySubUnit();
            // Cell order must match the TCOL_ constants; packing and unit value are joined with a
            // dot into one text cell.
            model.addRow(new Object[]{
                item.getItemId(),
                item.getItemName(),
                item.getPacking() + "." + item.getItemUnitValue(),
                sf.StrQntyBtl(item.getQntySubUnit()),
                dff.format(item.getQntyBL()),
                dff.format(item.getQntyLPL())});
        }
    }

    /**
     * Registers focus shortcuts for the table, the from picker and the search field, then F5 to
     * reload and Enter on the table to drill down.
     */
    public void shortCuts() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        Load_All();
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // With no row selected, Enter does nothing.
                        if (table.getSelectedRow() < 0) {
                            return;
                        }
                        // The item id is read from the first column of the selected row, parsed to
                        // a long, and passed to a per-item stock window opened on the same desktop
                        // pane.
                        new WindowOpener()
                                .openDown(frame.getDesktopPane(),
                                        new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString())));
                    }
                });
    }

    /**
     * Down arrow moves focus from the search field to the table and selects the first row if there
     * is one; any other released key re-applies the filter with the upper-cased search text, so
     * the rows narrow on every keystroke.
     */
    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if ((e.getKeyCode() == KeyEvent.VK_DOWN)) {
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

    /**
     * Asks for a directory, starting at the home directory, and on approval writes table columns 0
     * to 5 with the given header names to a file named Item_List_IO_DateWise inside it; cancelling
     * writes nothing.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"INV ID", "ITEM NAME", "PACKING", "IN QNTY ", "IN BL ",
                "IN LPL", "IN VALUE", "OUT QNTY", "OUT BL", "OUT LPL", "OUT VALUE"};
            int[] columns = {0, 1, 2, 3, 4, 5};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Item_List_IO_DateWise")
                    .setTable(table);
            toEx.export();
        }
    }

    /**
     * Model column positions, in the same order as the cells added by PopulateTable.
     */
    static final int TCOL_ITEM_ID = 0;
    static final int TCOL_ITEM_NAME = 1;
    static final int TCOL_PACKING = 2;
    static final int TCOL_OUT_QNTY = 3;
    static final int TCOL_OUT_BL = 4;
    static final int TCOL_OUT_LPL = 5;
}
