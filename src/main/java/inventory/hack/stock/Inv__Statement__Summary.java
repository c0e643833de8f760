/*
 * Builds an inventory statement for a date range in a Swing table. loadAllItems fills one row per
 * stock item with its base opening stock and item value. loadByDate then pulls the movements
 * inside the range and the opening movements, derives per-item opening, inward, outward, lost and
 * closing quantities and values, writes the totals to the summary fields and turns the figures
 * into bottle-count text. The table model is the shared state, and each step reads cells that an
 * earlier step wrote, so loadAllItems must run before loadByDate. Printing, Excel export, a search
 * filter and keyboard shortcuts all work on the finished table.
 */
package inventory.hack.stock;

import Company.localdb.CompanyData;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.model.StockIO;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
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

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Inv__Statement__Summary {

    /**
     * Two-decimal pattern used for every money cell and for the opening and closing value fields;
     * a value of 27.5 shows as 27.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * Item rows from the stock summary, movement entries inside the chosen range, and the opening
     * movement entries, in that order; each list is replaced, not appended to, on every load.
     */
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<StockIO> ioList = new ArrayList<>();
    ArrayList<StockIO> ioOpening = new ArrayList<>();
    DefaultTableModel model;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    JXDatePicker dtFrom, dtTo;
    JTextField TF_Search, TF_OpQnty, TF_InQnty, TF_OutQnty, TF_LostQnty, TF_OpValue, TF_ClValue;
    JLabel L_Closing_Stock;
    DateSetter ds = new DateSetter();

    /**
     * Running totals rebuilt by LoadIO, LoadOpening and LoadClosing on each loadByDate and then
     * shown by setCounter.
     */
    BigDecimal opeingValue, closingValue;
    int totalInQnty, totalOutQnty, totalLostQnty, totalOpenongQnty, totalClosingQnty;

    /**
     * The frame is the key-binding target for shortcuts and the source of the desktop pane that
     * detail and print windows open on.
     */
    public Inv__Statement__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before any load: it captures the table model and the summary widgets that later
     * steps write to, hides the six helper columns (among them the ID, item value and base opening
     * that the calculations read), right-aligns the numeric columns and empties the table.
     */
    public void setupTable(
            JTable table,
            JTextField TF_Search,
            JTextField TF_OpQnty,
            JTextField TF_InQnty,
            JTextField TF_OutQnty,
            JTextField TF_LostQnty,
            JTextField TF_OpValue,
            JTextField TF_ClValue,
            JLabel L_Closing_Stock) {
        this.table = table;
        this.TF_Search = TF_Search;
        this.TF_OpQnty = TF_OpQnty;
        this.TF_InQnty = TF_InQnty;
        this.TF_OutQnty = TF_OutQnty;
        this.TF_LostQnty = TF_LostQnty;
        this.L_Closing_Stock = L_Closing_Stock;
        this.TF_ClValue = TF_ClValue;
        this.TF_OpValue = TF_OpValue;

        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_ITEM_ID);
        ts.HideColumn(TCOL_ITEM_UNIT);
        ts.HideColumn(TCOL_ITEM_SUBUNIT);
        ts.HideColumn(TCOL_ITEM_UNIT_VALUE);
        ts.HideColumn(TCOL_ITEM_VALUE);
        ts.HideColumn(TCOL_ITEM_OPENING);
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OP_VAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_CL_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();

    }

    /**
     * Sets the default range to the first date of the month through today.
     */
    public void setupUI(JXDatePicker dtFrom, JXDatePicker dtTo) {
        this.dtFrom = dtFrom;
        this.dtTo = dtTo;

        ds.setFirstDateOfMonth(dtFrom);
        ds.setDateToday(dtTo);
    }

    /**
     * Resets the table to one row per item from the stock summary, with columns 8 to 14 set to 0
     * as numeric placeholders that loadByDate overwrites or parses.
     */
    public void loadAllItems() {

        // Removing the row sorter keeps view row indices equal to model indices, which matters
        // because the load steps read cells by view row and cleanUP removes model rows by the same
        // index.
        table.setRowSorter(null);
        TableStyle style = new TableStyle(table);
        style.ClearRows();
        stockList = new Stock_ListLoader().loadSummary();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // With no items the table stays empty, and loadByDate then has no rows to process.
        if (stockList.isEmpty()) {
            return;
        }
        for (InvStock item : stockList) {
            model.addRow(new Object[]{
                item.getInvId(),
                item.getItemName(),
                item.getUnit(),
                item.getSubUnit(),
                item.getSubUnitValue(),
                item.getItemValue(),
                item.getPacking(),
                item.getOpeningStock(),
                0, 0, 0, 0, 0, 0, 0
            });
        }
    }

    /**
     * Runs the date steps in a fixed order. LoadIO fills the period movements, and LoadOpening
     * needs only the base columns. LoadClosing reads the opening and movement cells those two
     * wrote, and setCounter shows the totals. cleanUP must come last because it replaces the
     * numbers with text and deletes rows. The cells must hold the numbers laid down by
     * loadAllItems, which is why the F5 action calls loadAllItems first.
     */
    public void loadByDate() {
        // The range runs from the first millisecond of the From day to the last millisecond of the
        // To day, so both end days are included whole.
        long dateFrom = ds.getFirstMillisOfDay(dtFrom);
        long dateTo = ds.getLastMillisOfDay(dtTo);
        ioList = new StockIO_StatementLoader().statementSummary(dateFrom, dateTo);

        LoadIO();
        LoadOpening(dateFrom);
        LoadClosing();
        setCounter();
        cleanUP();

    }

    private void LoadIO() {
        // Totals are reset here so that repeated loads do not add to earlier results.
        totalInQnty = 0;
        totalOutQnty = 0;
        totalLostQnty = 0;
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("I")) {
                    // The quantity is stored as an int so that LoadClosing and cleanUP can parse
                    // it back.
                    table.setValueAt(io.getIoQntySubUnit(), i, TCOL_INWARD);
                    totalInQnty += (io.getIoQntySubUnit());
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("O")) {
                    table.setValueAt(io.getIoQntySubUnit(), i, TCOL_OUTWARD);
                    totalOutQnty += (io.getIoQntySubUnit());
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("TL")) {
                    table.setValueAt(io.getIoQntySubUnit(), i, TCOL_LOST);
                    totalLostQnty += (io.getIoQntySubUnit());
                }
            }
        }
    }

    /**
     * Rebuilds each item's stock at the range start from the base opening plus the I, O and TL
     * entries returned by getOpeningList for that start time. Example: a base opening of 10 with 5
     * in, 3 out and 1 lost gives 11, and an item value of 2.50 gives an opening value of 27.50.
     */
    private void LoadOpening(long to) {
        ioOpening = new StockIO_StatementLoader().getOpeningList(to);
        int rows = table.getRowCount();
        BigDecimal val = new BigDecimal("0");
        totalOpenongQnty = 0;
        opeingValue = new BigDecimal("0");
        for (int i = 0; i < rows; i++) {
            int t_in = 0, t_out = 0, t_lose = 0;
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            // The base opening comes from TCOL_ITEM_OPENING, not TCOL_OPENING, so the result does
            // not depend on what an earlier run wrote into the opening column.
            int itemOpening = Integer.parseInt(table.getValueAt(i, TCOL_ITEM_OPENING).toString());
            // The item value cell must hold a decimal string, because new BigDecimal throws
            // NumberFormatException on anything else.
            val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString());

            for (StockIO io : ioOpening) {
                if (io.getItemId() == itemId) {
                    if (io.getIoType().equals("I")) {
                        t_in += io.getIoQntySubUnit();
                    }
                    if (io.getIoType().equals("O")) {
                        t_out += io.getIoQntySubUnit();
                    }
                    if (io.getIoType().equals("TL")) {
                        t_lose += io.getIoQntySubUnit();
                    }
                }
            }
            // Lost stock is subtracted together with outward stock.
            int openingStock = itemOpening + t_in - (t_out + t_lose);
            val = val.multiply(new BigDecimal(openingStock));
            table.setValueAt(openingStock, i, TCOL_OPENING);
            // The value cell is stored as formatted text, while the quantity stays an int for
            // LoadClosing to parse.
            table.setValueAt(df.format(val), i, TCOL_OP_VAL);
            opeingValue = opeingValue.add(val);
            totalOpenongQnty += openingStock;
        }
    }

    /**
     * Computes closing stock per row as opening plus inward minus outward minus lost, all read
     * from cells the earlier steps filled, and prices it at the item value. Example: opening 11,
     * inward 4, outward 6 and lost 0 give 9, which at 2.50 is a closing value of 22.50.
     */
    private void LoadClosing() {
        int rows = table.getRowCount();
        BigDecimal val = new BigDecimal("0");
        totalClosingQnty = 0;
        closingValue = new BigDecimal("0");
        for (int i = 0; i < rows; i++) {
            val = new BigDecimal(table.getValueAt(i, TCOL_ITEM_VALUE).toString());
            // An empty cell counts as 0; any other text must parse as an int.
            int t_in = table.getValueAt(i, TCOL_INWARD).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
            int t_out = table.getValueAt(i, TCOL_OUTWARD).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_OUTWARD).toString());
            int t_lose = table.getValueAt(i, TCOL_LOST).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
            int open = table.getValueAt(i, TCOL_OPENING).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
            int clStock = open + t_in - t_out - t_lose;
            val = val.multiply(new BigDecimal(clStock));
            table.setValueAt(clStock, i, TCOL_CLOSING);
            table.setValueAt(df.format(val), i, TCOL_CL_VALUE);
            closingValue = closingValue.add(val);
            totalClosingQnty += clStock;
        }
    }

    /**
     * Each of the five quantity totals gets the BTLS suffix whatever its count, unlike the per-row
     * text from cleanUP; the two values are shown with two decimals.
     */
    private void setCounter() {
        TF_InQnty.setText(totalInQnty + " BTLS");
        TF_OutQnty.setText(totalOutQnty + " BTLS");
        TF_LostQnty.setText(totalLostQnty + " BTLS");
        TF_OpQnty.setText(totalOpenongQnty + " BTLS");
        L_Closing_Stock.setText(totalClosingQnty + " BTLS");
        TF_OpValue.setText(df.format(opeingValue.doubleValue()));
        TF_ClValue.setText(df.format(closingValue.doubleValue()));
    }

    /**
     * Walks the rows from last to first, so removing row i does not shift rows that are still to
     * be visited. Each quantity becomes text: 0 becomes empty, 1 becomes "1 BTL", and others such
     * as 12 become "12 BTLS". A row whose five quantities sum to zero is removed.
     */
    private void cleanUP() {
        model = (DefaultTableModel) table.getModel();
        int rows = table.getRowCount();
        for (int i = rows - 1; i > -1; i--) {
            int op = Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
            int in = Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
            int out = Integer.parseInt(table.getValueAt(i, TCOL_OUTWARD).toString());
            int lose = Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
            int cl = Integer.parseInt(table.getValueAt(i, TCOL_CLOSING).toString());
            int total = op + in + out + lose + cl;

            String opStock = (op == 0) ? "" : (op == 1) ? op + " BTL" : op + " BTLS";
            String inStock = (in == 0) ? "" : (in == 1) ? in + " BTL" : in + " BTLS";
            String outStock = (out == 0) ? "" : (out == 1) ? out + " BTL" : out + " BTLS";
            String lostStock = (lose == 0) ? "" : (lose == 1) ? lose + " BTL" : lose + " BTLS";
            String cloStock = (cl == 0) ? "" : (cl == 1) ? cl + " BTL" : cl + " BTLS";
            table.setValueAt(opStock, i, TCOL_OPENING);
            table.setValueAt(inStock, i, TCOL_INWARD);
            table.setValueAt(outStock, i, TCOL_OUTWARD);
            table.setValueAt(lostStock, i, TCOL_LOST);
            table.setValueAt(cloStock, i, TCOL_CLOSING);

            if (total == 0) {
                model.removeRow(i);
            }

        }
        // Tells the model's listeners that the whole table changed after the in-place edits and
        // removals.
        model.fireTableDataChanged();
    }

    /**
     * Adds a key listener to the given field. Down moves focus to the table and selects the first
     * row if there is one; every other key applies a row filter built from the upper-cased field
     * text.
     */
    public void setTableFilter(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // If KEY DOWN, Highlight Select 0 Row;
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    if (table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                    }
                } else {
                    new TableRowFilter(table).filter(tf.getText().toUpperCase());
                }
            }
        });
    }

    /**
     * Binds F5 on the frame to a full reload (items, then date figures). Binds Enter on the table
     * to opening a Stock_By_InvId window for the selected row's item ID, and Enter does nothing
     * when no row is selected. WinKeysAction also receives the From picker, the table and the
     * search field as focus targets.
     */
    public void shortCuts() {
        WinKeysAction acttion = new WinKeysAction(frame);
        acttion.setFocusDuration(dtFrom);
        acttion.setFocusOnTable(table);
        acttion.setFocusOnSearch(TF_Search);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        loadAllItems();
                        loadByDate();
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        if (table.getSelectedRow() < 0) {
                            return;
                        }
                        long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString());
                        new WindowOpener()
                                .openDown(frame.getDesktopPane(), new Stock_By_InvId(invId));
                    }
                });
    }

    /**
     * Fills the report parameter map with the company details, the printed date range and the
     * current text of the summary fields, so setCounter must have run for the totals to appear.
     * The map and the table are then passed to Print_JTable with the .jasper report file, shown in
     * a new window on the desktop.
     */
    public void Print() {
        Map hm = new HashMap();

        hm.put("COMPANY_NAME", "" + CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", "" + CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", ds.LongToStrDate(ds.getFirstMillisOfDay(dtFrom)));
        hm.put("DATE_TO", ds.LongToStrDate(ds.getLastMillisOfDay(dtTo)));
        hm.put("OPENING_QNTY", TF_OpQnty.getText());
        hm.put("OPENING_VALUE", TF_OpValue.getText());
        hm.put("INWARD_QNTY", TF_InQnty.getText());
        hm.put("OUTWARD_QNTY", TF_OutQnty.getText());
        hm.put("LOST_QNTY", TF_LostQnty.getText());
        hm.put("CLOSING_QNTY", L_Closing_Stock.getText());
        hm.put("CLOSING_VALUE", TF_ClValue.getText());
        // Here the keys are the 15 table column names and the values are the COLUMN_n
        // placeholders, the reverse of the entries above.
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
        hm.put(table.getColumnName(12), "COLUMN_12");
        hm.put(table.getColumnName(13), "COLUMN_13");
        hm.put(table.getColumnName(14), "COLUMN_14");

        String fileName = "info/print/001_Inv_Statement.jasper";
        Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
        new WindowOpener()
                .openDown(frame.getDesktopPane(), pt);
    }

    /**
     * Lets the user pick a directory, starting in the home directory. Only on approval does it
     * export ten columns to Inventory_Statement inside that directory, with the header and column
     * arrays matched by position. The hidden unit value column is included; the ID and unit
     * columns are left out.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"ITEM NAME",
                "ITEM UNIT VALUE",
                "PACKING",
                "OPENING",
                "OPENING VALUE",
                "INWARD",
                "OUTWARD",
                "LOST",
                "CLOSING",
                "CLOSING VALUE",};
            int[] columns = {TCOL_ITEM_NAME,
                TCOL_ITEM_UNIT_VALUE,
                TCOL_PACKING,
                TCOL_OPENING,
                TCOL_OP_VAL,
                TCOL_INWARD,
                TCOL_OUTWARD,
                TCOL_LOST,
                TCOL_CLOSING,
                TCOL_CL_VALUE};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inventory_Statement")
                    .setTable(table);
            toEx.export();
        }
    }
    //<editor-fold defaultstate="collapsed" desc="TABLE COLUMNS">

    //************************* TABLE COLUMNS *************************//
    private static final int TCOL_ITEM_ID = 0;
    /**
     * Model column indices. The 15 values in each row built by loadAllItems follow this order, so
     * adding or moving a column means changing both.
     */
    private static final int TCOL_ITEM_NAME = 1;
    private static final int TCOL_ITEM_UNIT = 2;
    private static final int TCOL_ITEM_SUBUNIT = 3;
    private static final int TCOL_ITEM_UNIT_VALUE = 4;
    private static final int TCOL_ITEM_VALUE = 5;
    private static final int TCOL_PACKING = 6;
    /**
     * TCOL_ITEM_OPENING holds the base opening from the stock summary, while TCOL_OPENING holds
     * the opening derived for the range start.
     */
    private static final int TCOL_ITEM_OPENING = 7;
    private static final int TCOL_OPENING = 8;
    private static final int TCOL_OP_VAL = 9;
    private static final int TCOL_INWARD = 10;
    private static final int TCOL_OUTWARD = 11;
    private static final int TCOL_LOST = 12;
    private static final int TCOL_CLOSING = 13;
    private static final int TCOL_CL_VALUE = 14;
//</editor-fold>
}
