/*
 * Builds a per-category summary of inward and outward stock for a date range and shows it in a
 * Swing table. Load_All takes the first millisecond of the from-date and the last of the to-date.
 * It adds one row per category/packing/unit-value record, then fetches inward and outward records
 * for the same range. Those records are written into the matching rows and summed into totals
 * shown in four text fields. setupTable and setupUI must run before Load_All, shortCuts or
 * setTableFilter, because all of them use the stored table, fields and date pickers.
 */
package inventory.hack.stock;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Category_Loader;
import inventory.model.StockIO;
import inventory.ui.stock.Closing_Stock_By_Category;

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

public class Stock__IO__Category {

    /**
     * Only keeps the frame; the table, text fields and date pickers arrive later through
     * setupTable and setupUI.
     */
    public Stock__IO__Category(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Stores the table and the four total fields, then styles the table. Column 0 holds the
     * category id used for matching; it is hidden from view but stays in the model. The model must
     * be a DefaultTableModel, as the cast requires, because rows are appended through it.
     */
    public void setupTable(JTable table, JTextField TF_Search, JTextField TF_InwardQnty, JTextField TF_InwardValue,
            JTextField TF_OutwardQnty, JTextField TF_OutwardValue) {

        this.table = table;
        this.TF_Search = TF_Search;
        this.TF_InwardQnty = TF_InwardQnty;
        this.TF_InwardValue = TF_InwardValue;
        this.TF_OutwardQnty = TF_OutwardQnty;
        this.TF_OutwardValue = TF_OutwardValue;

        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(TCOL_ID);

        ts.cellAlign(TCOL_PAKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        // Presets the range through DateSetter; Load_All reads the pickers on every call, so later
        // user edits take effect on the next reload.
        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);

    }

    public void Load_All() {
        // With no row sorter, view row indices equal model indices, so the loops below reach every
        // row populateTable adds and setValueAt lands on the intended row.
        table.setRowSorter(null);

        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // Totals start at zero here and are summed by the two calculate passes; populateTable must
        // run first because those passes read the id, packing and unit-value cells back from the
        // table.
        inAmount = new BigDecimal("0");
        outAmount = new BigDecimal("0");
        inQnty = 0;
        outQnty = 0;
        sList = new Stock_IO_Category_Loader().LoadByCategory(f, t);
        populateTable();
        calCulateInward();
        calCulateOutWard();
        setCounter();
    }

    private void populateTable() {
        ts.ClearRows();
        // Each record becomes one row holding only id, name, packing and unit value as strings;
        // the quantity and value columns stay empty until a calculate pass finds a matching
        // record.
        for (StockIO price : sList) {
            model.addRow(new Object[]{price.getCategoryId(), price.getCategoryName(),
                String.valueOf(price.getPacking()), String.valueOf(price.getItemUnitValue())});
        }
    }

    private void setCounter() {

        // Quantities are shown as sub-unit counts with a BTLS suffix and values with two decimals;
        // when nothing matched this reads 0 BTLS and 0.00.
        TF_InwardQnty.setText(inQnty + " BTLS");
        TF_OutwardQnty.setText(outQnty + " BTLS");
        TF_InwardValue.setText(df.format(inAmount.doubleValue()));
        TF_OutwardValue.setText(df.format(outAmount.doubleValue()));
        // clear
        inAmount = new BigDecimal("0");
        outAmount = new BigDecimal("0");
        inQnty = 0;
        outQnty = 0;

    }

    /**
     * A row matches an inward record only when category id, packing and unit value are all equal.
     * Each match adds its sub-unit quantity and shipped amount to the totals: matches of 24 and 12
     * with amounts 100.5 and 50 add 36 to inQnty and 150.5 to inAmount. The row's cells get the
     * quantity formatted by StockFactory and the value with four decimals.
     */
    private void calCulateInward() {
        iList = new Stock_IO_Category_Loader().LoadIn(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            // These cells were written with String.valueOf, so parsing them as long gives back the
            // numbers the records held.
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ID).toString());
            long packing = Long.parseLong(table.getValueAt(i, TCOL_PAKING).toString());
            long config = Long.parseLong(table.getValueAt(i, TCOL_UNIT_CONFIG).toString());

            for (StockIO io : iList) {
                if (itemId == io.getCategoryId() && packing == io.getPacking() && config == io.getItemUnitValue()) {
                    inQnty += io.getQntySubUnit();
                    inAmount = inAmount.add(new BigDecimal(io.getShippedAmount()));
                    table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_IN_QNTY);
                    table.setValueAt(dff.format(io.getShippedAmount()), i, TCOL_IN_VALUE);
                }

            }

        }
    }

    /**
     * Uses the same three-part match as the inward pass, but over outward records; the value cell
     * uses two decimals.
     */
    private void calCulateOutWard() {
        oList = new Stock_IO_Category_Loader().LoadOut(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ID).toString());
            long packing = Long.parseLong(table.getValueAt(i, TCOL_PAKING).toString());
            long config = Long.parseLong(table.getValueAt(i, TCOL_UNIT_CONFIG).toString());
            for (StockIO io : oList) {
                if (itemId == io.getCategoryId() && packing == io.getPacking() && config == io.getItemUnitValue()) {
                    outQnty += io.getQntySubUnit();
                    outAmount = outAmount.add(new BigDecimal(io.getShippedAmount()));
                    table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_OUT_QNTY);
                    table.setValueAt(df.format(io.getShippedAmount()), i, TCOL_OUT_VALUE);
                }
            }
        }
    }

    /**
     * Writes into a directory the user picks; cancelling the dialog exports nothing.
     */
    public void exportToXL() {

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String header[] = {
                "CATEGORY NAME", "PACKING", "BTL/CASE",
                "INWARD QNTY", "INWARD VALUE",
                "OUTWARD QNTY", "OUTWARD VALUE"
            };
            // Model columns 1 to 7 pair with the seven header names, which leaves out the hidden
            // id column.
            int columns[] = {1, 2, 3, 4, 5, 6, 7};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inward_And_OutWard_Category")
                    .setTable(table);
            toEx.export();
        }
    }

    /**
     * Must run after setupTable and setupUI, since the handlers capture the table, the search
     * field and the from-date picker.
     */
    public void shortCuts() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Load_All();
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With no row selected, getSelectedRow is negative, so Enter does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Open closing stock of the selected category
                long group_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
                int size = Integer.parseInt(table.getValueAt(table.getSelectedRow(), TCOL_PAKING).toString());
                int unitValue = Integer.parseInt(table.getValueAt(table.getSelectedRow(), TCOL_UNIT_CONFIG).toString());
                new WindowOpener().openDown(frame.getDesktopPane(), new Closing_Stock_By_Category(group_id,size,unitValue));
            }
        });

    }

    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down moves focus from the search box to the table and selects the first row if
                // there is one; any other released key re-filters the rows by the upper-cased
                // search text.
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

    /**
     * StockFactory turns a sub-unit count into the text shown in the quantity cells.
     */
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.0000");
    /**
     * Category rows, inward records and outward records from the last load; each list is replaced
     * on every Load_All.
     */
    ArrayList<StockIO> sList = new ArrayList<StockIO>();
    ArrayList<StockIO> iList = new ArrayList<StockIO>();
    ArrayList<StockIO> oList = new ArrayList<StockIO>();
    List<Long> itemIdList = new ArrayList<Long>();
    /**
     * Running totals, meaningful only between the start of Load_All and the end of setCounter.
     */
    BigDecimal inAmount;
    BigDecimal outAmount;
    //Ui
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    DateSetter ds = new DateSetter();
    TableStyle ts;
    JTextField TF_InwardQnty;
    JTextField TF_InwardValue;
    JTextField TF_OutwardQnty;
    JTextField TF_OutwardValue;

    int inQnty;;
    int outQnty;;
    /**
     * Model column layout: column 0 is the hidden category id, and together with columns 2 and 3
     * it forms the key rows are matched on.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_CATEGORY = 1;
    static final int TCOL_PAKING = 2;
    static final int TCOL_UNIT_CONFIG = 3;
    static final int TCOL_IN_QNTY = 4;
    static final int TCOL_IN_VALUE = 5;
    static final int TCOL_OUT_QNTY = 6;
    static final int TCOL_OUT_VALUE = 7;

}
