/*
 * Builds an inward and outward stock report, one row per category, packing and unit value, for the
 * range in two date pickers. The caller passes the frame, then the table through setupTable and
 * the inputs through setupUI, before Load_All fills rows from Stock_IO_Category_Loader. Inward and
 * outward records are then matched to those rows, written into their cells and added into running
 * totals shown in the summary fields. Totals, loaded lists and component references live in
 * instance fields shared by all methods.
 */
package inventory.hack.excise.inout;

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
import javax.swing.Action;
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

public class Stock__IO__Category {

    // Constructor
    public Stock__IO__Category(JInternalFrame frame) {
        // Only stores the frame; every other method needs setupTable and setupUI to have run
        // first.
        this.frame = frame;
    }


    public void setupTable(JTable table) {

        /**
         *  get all components and create objects
         */
        this.table = table;
        // The model must be a DefaultTableModel, since populateTable adds rows through it.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(this.table);
        /**
         *  Initiate Table style
         */
        ts.changeHeader();
        ts.ClearRows();
        // The id column stays in the model although hidden, because both matching passes read it
        // back from each row.
        ts.HideColumn(TCOL_ID);
        ts.cellAlign(TCOL_PAKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search, JTextField TF_InwardQnty,
                        JTextField TF_InwardBL, JTextField TF_InwardLPL, JTextField TF_OutwardQnty, JTextField TF_OutwardBL,
                        JTextField TF_OutwardLPL, JLabel LTotalItem) {

        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.TF_Search = TF_Search;
        this.TF_InwardQnty = TF_InwardQnty;
        this.TF_InwardBL = TF_InwardBL;
        this.TF_InwardLPL = TF_InwardLPL;
        this.TF_OutwardQnty = TF_OutwardQnty;
        this.TF_OutwardBL = TF_OutwardBL;
        this.TF_OutwardLPL = TF_OutwardLPL;
        this.LTotalItem = LTotalItem;

        // Setup Dates
        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);
    }


    // Main Loading Method
    public void Load_All() {
        // Removing any row sorter, including a filter left by the search field, makes view indices
        // equal model indices while the passes read and write cells by index i.
        table.setRowSorter(null);

        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);

        /**
         *  reset all values
         */
        inQnty = 0;
        outQnty = 0;
        inBl = new BigDecimal("0");
        inLPL = new BigDecimal("0");
        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");

        // sList fixes the row order: populateTable adds one row per entry in list order, which the
        // Enter action relies on to map a model row back to its StockIO.
        sList = new Stock_IO_Category_Loader().LoadByCategory(f, t);
        populateTable();
        // Must run after populateTable, as both passes read id, packing and unit value back from
        // the rows just added; the totals were zeroed above so they start from 0.
        calCulateInward();
        calCulateOutWard();

        setSummary();
    }

    /**
     * Writes the accumulated totals, then zeroes them again so nothing carries into a later load.
     */
    private void setSummary() {
        TF_InwardQnty.setText(sf.StrQntyBtl(inQnty));
        TF_InwardBL.setText(dff.format(inBl));
        TF_InwardLPL.setText(dff.format(inLPL));

        TF_OutwardQnty.setText(sf.StrQntyBtl(outQnty));
        TF_OutwardBL.setText(dff.format(outBl));
        TF_OutwardLPL.setText(dff.format(outLPL));

        // Equals the number of sList entries, since Load_All removed the sorter before filling the
        // table.
        LTotalItem.setText(table.getRowCount() + "");


        inBl = new BigDecimal("0");
        inLPL = new BigDecimal("0");
        outBl = new BigDecimal("0");
        outLPL = new BigDecimal("0");
        inQnty = 0;
        outQnty = 0;
    }

    private void populateTable() {
        ts.ClearRows();

        /**
         *  Populate All Category
         */
        for (StockIO price : sList) {
            // Packing and unit value go in as strings and are parsed back with Long.parseLong;
            // columns 4 to 9 stay empty unless a matching inward or outward record writes them.
            model.addRow(new Object[]{price.getCategoryId(), price.getCategoryName(), String.valueOf(price.getPacking()),
                    String.valueOf(price.getItemUnitValue())});
        }

    }


    private void calCulateInward() {

        // Loads inward records for the same picker range that Load_All used.
        iList = new Stock_IO_Category_Loader().LoadIn(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        int rowCount = table.getRowCount();
        long itemId;
        long packing;
        long config;

        // Each row is compared with every inward record, so work grows with rows times records,
        // and a record matches only when category id, packing and unit value all agree. If two
        // records match one row, say with sub-unit quantities 5 and 7, inQnty grows by 12 but the
        // row's cell shows only 7, because setValueAt overwrites the earlier value.
        for (int i = 0; i < rowCount; i++) {
            itemId = Long.parseLong(table.getValueAt(i, TCOL_ID).toString());
            packing = Long.parseLong(table.getValueAt(i, TCOL_PAKING).toString());
            config = Long.parseLong(table.getValueAt(i, TCOL_UNIT_CONFIG).toString());

            for (StockIO io : iList) {
                if (itemId == io.getCategoryId() &&
                        packing == io.getPacking() &&
                        config == io.getItemUnitValue()) {
                    inQnty = inQnty + io.getQntySubUnit();
                    inBl = inBl.add(new BigDecimal(io.getQntyBL()));
                    inLPL = inLPL.add(new BigDecimal(io.getQntyLPL()));

                    // populate Table
                    table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_IN_QNTY);
                    // dff gives three decimals, so 2.5 is shown as 2.500.
                    table.setValueAt(dff.format(io.getQntyBL()), i, TCOL_IN_BL);
                    table.setValueAt(dff.format(io.getQntyLPL()), i, TCOL_IN_LPL);
                }
            }


        }


    }


    /**
     * Mirrors calCulateInward for outward records, with the same three-part match, filling the
     * outward totals and columns 7 to 9.
     */
    private void calCulateOutWard() {

        oList = new Stock_IO_Category_Loader().LoadOut(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        int rowCount = table.getRowCount();
        long itemId;
        long packing;
        long config;

        for (int i = 0; i < rowCount; i++) {
            itemId = Long.parseLong(table.getValueAt(i, TCOL_ID).toString());
            packing = Long.parseLong(table.getValueAt(i, TCOL_PAKING).toString());
            config = Long.parseLong(table.getValueAt(i, TCOL_UNIT_CONFIG).toString());

            for (StockIO io : oList) {
                if (itemId == io.getCategoryId() &&
                        packing == io.getPacking() &&
                        config == io.getItemUnitValue()) {
                    outQnty = outQnty + io.getQntySubUnit();
                    outBl = outBl.add(new BigDecimal(io.getQntyBL()));
                    outLPL = outLPL.add(new BigDecimal(io.getQntyLPL()));

                    // populate Table
                    table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_OUT_QNTY);
                    table.setValueAt(dff.format(io.getQntyBL()), i, TCOL_OUT_BL);
                    table.setValueAt(dff.format(io.getQntyLPL()), i, TCOL_OUT_LPL);
                }
            }


        }


    }


    public void exportToXL() {
        // The save dialog starts in the home directory; cancelling writes nothing.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"CATEGORY NAME", "PACKING", "BTL/CASE", "INWARD QNTY", "INWARD BL", "INWARD LPL", "OUTWARD QNTY", "OUTWARD BL", "OUTWARD LPL"};
            // Columns 1 to 9 skip the hidden id column and line up one to one with the nine header
            // labels; the file is named Inward_And_OutWard_Category inside the chosen directory.
            int[] columns = {1, 2, 3, 4, 5, 6, 7, 8, 9};
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inward_And_OutWard_Category").setTable(table);
            toEx.export();

        }
    }


    public void shortCuts() {
        // WinKeysAction gets the table, the from-date picker and the search field as focus
        // targets; F5 below reruns Load_All.
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dt_from);
        actions.setFocusOnSearch(TF_Search);

        // Bind F5 to reload
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Load_All();
            }
        });

        // Bind Table Shortcuts
        Action ActionEnter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With no selection getSelectedRow gives -1, so Enter does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Open closing stock for the selected category
                int row = table.convertRowIndexToModel(table.getSelectedRow());
                // row is a model index, converted from the view index so a filter or sort does not
                // misalign it, and it indexes sList directly because populateTable added model
                // rows in sList order.
                long group_id = sList.get(row).getCategoryId();
                int size = sList.get(row).getPacking();
                int unitValue = sList.get(row).getItemUnitValue();
                new WindowOpener().openDown(frame.getDesktopPane(), new Closing_Stock_By_Category(group_id, size, unitValue));

            }
        };

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(ActionEnter);


    }

    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down arrow moves into the table and selects row 0 if any exists; every other
                // released key reruns the filter with the uppercased search text.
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
     ******************************************* Variable & Data Structure
     */
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    /**
     * sList holds the category rows; iList and oList hold the last inward and outward records, all
     * replaced on each Load_All.
     */
    ArrayList<StockIO> sList = new ArrayList<>();
    ArrayList<StockIO> iList = new ArrayList<>();
    ArrayList<StockIO> oList = new ArrayList<>();

    List<Long> itemIdList = new ArrayList<>();

    /**
     * Running totals, null until Load_All first sets them, and zeroed again by setSummary after
     * display.
     */
    BigDecimal inBl;
    BigDecimal inLPL;
    BigDecimal outBl;
    BigDecimal outLPL;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from;
    JXDatePicker dt_to;
    DateSetter ds = new DateSetter();

    /**
     ******************************************* Supportive Declarations
     */
    TableStyle ts;

    JTextField TF_Search;
    JTextField TF_InwardQnty;
    JTextField TF_InwardBL;
    JTextField TF_InwardLPL;
    JTextField TF_OutwardQnty;
    JTextField TF_OutwardBL;
    JTextField TF_OutwardLPL;

    JLabel LTotalItem;

    /**
     * Sub-unit quantity totals, shown through StockFactory.StrQntyBtl.
     */
    int inQnty;
    int outQnty;


    /**
     ******************************************* Tabular Column Index width Constant
     */

    static final int TCOL_ID = 0;
    /**
     * Indexes into the table model; they must follow the cell order populateTable adds and the
     * export column list, with 0 holding the hidden category id.
     */
    static final int TCOL_CATEGORY = 1;
    static final int TCOL_PAKING = 2;
    static final int TCOL_UNIT_CONFIG = 3;
    static final int TCOL_IN_QNTY = 4;
    static final int TCOL_IN_BL = 5;
    static final int TCOL_IN_LPL = 6;
    static final int TCOL_OUT_QNTY = 7;
    static final int TCOL_OUT_BL = 8;
    static final int TCOL_OUT_LPL = 9;
}
