/*
 * Shows purchase-voucher stock for a date range as one row per loaded packing and unit value, with
 * total quantity, BL and LPL in labels. setupTable and setupUI must be called first, because the
 * later methods use the table, model, style helper, pickers and labels they store. Load_All loads
 * through the packing loader, PopulateTable fills the table while summing running totals kept in
 * fields, and setSummary displays and then clears them. Enter on a row opens a size-filtered stock
 * window for that row's packing.
 */
package inventory.hack.excise.inout;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Packing;
import inventory.model.StockIO;
import inventory.reports.stockio.ui.Stock_IO_Filter_Size;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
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

public class Stock__I__Packing {

    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    /**
     * Entries from the last load, kept in the same order as the model rows so the Enter action can
     * index them by model row.
     */
    ArrayList<StockIO> sList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    DateSetter ds = new DateSetter();

    /**
     * Running totals filled by PopulateTable; Load_All clears them before loading and setSummary
     * clears them after display.
     */
    BigDecimal outBl;
    BigDecimal outLPL;

    int outQnty;

    JTextField TF_Search;
    JLabel LTotalItem;

    JLabel TF_OutwardQnty;
    JLabel TF_OutwardBL;
    JLabel TF_OutwardLPL;

    public Stock__I__Packing(JInternalFrame frm) {
        frame = frm;
    }

    /**
     * Binds and styles the table: clears rows, centres the unit value column and right-aligns the
     * quantity columns. No column is hidden, so every model column is visible.
     */
    public void setupTable(JTable tbl) {
        table = tbl;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);

    }

    /**
     * Stores the pickers, search field and summary labels, and presets the range from the first
     * day of the current month to today.
     */
    public void setupUI(JXDatePicker fr, JXDatePicker to,
            JTextField search, JLabel lOutQtyF, JLabel lOutBlF, JLabel lOutLPlF,
            JLabel totalItems) {
        this.dt_from = fr;
        this.dt_to = to;
        TF_Search = search;
        TF_OutwardQnty = lOutQtyF;
        TF_OutwardBL = lOutBlF;
        TF_OutwardLPL = lOutLPlF;
        this.LTotalItem = totalItems;

        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);
    }

    public void Load_All() {
        // Millisecond bounds for the load, derived by DateSetter from the from and to pickers.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);

        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");
        outQnty = 0;

        // Only PURCHASE vouchers in that range are requested.
        sList = new Stock_IO_Packing().LoadByVchType(f, t, "PURCHASE");
        PopulateTable();
        setSummary();
    }

    private void setSummary() {

        // Shows the totals gathered by PopulateTable and the visible row count as the item count.
        TF_OutwardQnty.setText(sf.StrQntyBtl(outQnty));
        TF_OutwardBL.setText(dff.format(outBl));
        TF_OutwardLPL.setText(dff.format(outLPL));

        LTotalItem.setText(table.getRowCount() + "");

        // Totals are cleared after display, so each load starts from zero even before Load_All
        // resets them.
        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");
        outQnty = 0;
    }

    private void PopulateTable() {
        // Rows are cleared before the empty check, so an empty result leaves an empty table and
        // zero totals.
        ts.ClearRows();
        if (sList.isEmpty()) {
            return;
        }

        // Each entry adds to the totals as its row is added, e.g. entries with 1.5 and 2.25 BL
        // give outBl 3.75, shown as 3.750.
        for (StockIO sio : sList) {
            outBl = outBl.add(new BigDecimal(sio.getQntyBL()));
            outLPL = outLPL.add(new BigDecimal(sio.getQntyLPL()));
            outQnty = outQnty + sio.getQntySubUnit();
            // Cell order must match the TCOL_ constants; packing and unit value go in as strings.
            model.addRow(new Object[]{
                String.valueOf(sio.getPacking()),
                String.valueOf(sio.getItemUnitValue()),
                sf.StrQntyBtl(sio.getQntySubUnit()),
                dff.format(sio.getQntyBL()),
                dff.format(sio.getQntyLPL())});
        }

    }

    /**
     * Asks for a directory starting at the home directory and, on approval, writes table columns 0
     * to 4 to a file named Inward_And_OutWard_Group inside it; cancelling writes nothing.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"PACKING", "BTL/CASE", "INWARD QNTY", "INWARD BL", "INWARD LPL",
                "INWARD VALUE", "OUTWARD VALUE", "OUTWARD BL", "OUTWARD LPL", "OUTWARD VALUE"};
            int[] columns = {0, 1, 2, 3, 4};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inward_And_OutWard_Group")
                    .setTable(table);
            toEx.export();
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
                        // The view row is converted to a model row and used as an index into
                        // sList, which lines up only because PopulateTable adds one row per entry
                        // in list order.
                        int row = table.convertRowIndexToModel(table.getSelectedRow());
                        int ml = sList.get(row).getPacking();

                        // The size-filtered window gets the row's packing and a range from 0 to
                        // the current time, not the range set in the pickers.
                        new WindowOpener()
                                .openDown(frame.getDesktopPane(), new Stock_IO_Filter_Size(ml, 0L, System.currentTimeMillis()));
                    }
                });
    }

    /**
     * Down arrow moves focus to the table and selects its first row when there is one; any other
     * released key re-filters with the upper-cased search text.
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
     * Model column positions matching PopulateTable's cell order, starting with packing at 0.
     */
    static final int TCOL_PAKING = 0;
    static final int TCOL_UNIT_CONFIG = 1;
    static final int TCOL_OUT_QNTY = 2;
    static final int TCOL_OUT_BL = 3;
    static final int TCOL_OUT_LPL = 4;

}
