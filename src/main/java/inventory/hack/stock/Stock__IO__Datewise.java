/*
 * Builds a per-item summary of inward and outward stock for a date range in a Swing table, with
 * printing and Excel export. Load_All fetches three record lists for the same millisecond range.
 * The combined records decide which items get rows and supply each row's name, packing and unit
 * value. The inward and outward records are matched to rows by item id, written into the rows and
 * summed into four total fields. Print and exportToXL read the table and the total fields as last
 * loaded, and setupTable and setupUI must be called before the other methods.
 */
package inventory.hack.stock;

import Company.localdb.CompanyData;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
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

public class Stock__IO__Datewise {

    /**
     * Only keeps the frame; the table, fields and date pickers are supplied by setupTable and
     * setupUI.
     */
    public Stock__IO__Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 holds the item id used for matching; it is hidden from view but stays in the model
     * and is still exported. The model must be a DefaultTableModel for the cast and for appending
     * rows.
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
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(TCOL_ITEM_ID);

        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_CONFIG, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    /**
     * The pickers are used as given, with no preset range.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;

    }

    public void Load_All() {
        // Without a row sorter, view indices equal model indices, so every row built below is
        // visited by the passes that follow.
        table.setRowSorter(null);
        inAmount = new BigDecimal("0");
        outAmount = new BigDecimal("0");
        inQnty = 0;
        outQnty = 0;

        // The pickers are turned into the first and last millisecond of their days, and all three
        // loaders get that same range.
        sList = new Stock_IO_Loader().getInOut(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        iList = new Stock_IO_Loader().getIn(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        oList = new Stock_IO_Loader().getOut(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        // Order matters: rows must exist before setItems and the calculate passes read their ids
        // back, and setCounter shows the totals those passes build.
        PopulateTable();
        setItems();
        calCulateInward();
        calCulateOutWard();
        setCounter();
    }

    private void setCounter() {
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
     * Collects each record's item id and drops duplicates through a HashSet, so ids 5, 7, 5 give
     * two entries, 5 and 7. The entries come in the set's iteration order, not the records' order,
     * and a copy is also kept in itemIdList.
     */
    private List<Long> getDistinctItem() {

        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < sList.size(); i++) {
            list.add(sList.get(i).getItemId());
        }
        Set<Long> itemList = new HashSet<Long>(list);
        list = new ArrayList<Long>(itemList);
        itemIdList = new ArrayList<Long>(itemList);
        return list;

    }

    private void PopulateTable() {
        new TableStyle(table).ClearRows();
        List<Long> itemList = getDistinctItem();
        // Each row starts with only the id as a string; later passes fill the other columns.
        for (Long L : itemList) {
            model.addRow(new Object[]{
                        L + ""});
        }
    }

    /**
     * Fills name, packing and unit value from every combined record with the row's id; when
     * several records share an id, the last one in the list decides what the row shows.
     */
    private void setItems() {
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());

            for (StockIO io : sList) {
                if (itemId == io.getItemId()) {
                    table.setValueAt(io.getItemName(), i, TCOL_ITEM_NAME);
                    table.setValueAt(String.valueOf(io.getPacking()), i, TCOL_PACKING);
                    table.setValueAt(String.valueOf(io.getItemUnitValue()), i, TCOL_CONFIG);
                }
            }
        }
    }

    /**
     * F5 reloads with the current pickers, and Enter opens the stock window for the selected row's
     * item id. Both handlers capture the stored table and frame, so setup must come first.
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
                // With no row selected the index is negative, so Enter does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Open stock of the selected item
                new WindowOpener().openDown(frame.getDesktopPane(), new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID).toString())));

            }
        });

    }

    /**
     * Matches inward records to rows by item id alone. Every match adds its sub-unit quantity and
     * shipped amount to the totals: two matches of 12 and 6 with amounts 40 and 20 add 18 to
     * inQnty and 60 to inAmount. Each match also writes the quantity, formatted by StockFactory,
     * and the value with three decimals into the row.
     */
    private void calCulateInward() {
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {

            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : iList) {
                if (itemId == io.getItemId()) {
                    inQnty += io.getQntySubUnit();
                    inAmount = inAmount.add(new BigDecimal(io.getShippedAmount()));
                    table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_IN_QNTY);
                    table.setValueAt(dff.format(io.getShippedAmount()), i, TCOL_IN_VALUE);
                }

            }

        }
    }

    /**
     * Does the same matching as the inward pass, over outward records, writing values with two
     * decimals.
     */
    private void calCulateOutWard() {
        int rowCount = table.getRowCount();;
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : oList) {
                if (itemId == io.getItemId()) {
                    outQnty += io.getQntySubUnit();
                    outAmount = outAmount.add(new BigDecimal(io.getShippedAmount()));
                    table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, TCOL_OUT_QNTY);
                    table.setValueAt(df.format(io.getShippedAmount()), i, TCOL_OUT_VALUE);
                }
            }
        }
    }

    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down shifts focus to the table and selects the first row if there is one; other
                // keys filter the rows by the upper-cased search text.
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
     * Builds a parameter map and opens a Print_JTable window for the table with the report file
     * below. The map carries the company name and address, the picked dates, and the totals
     * exactly as the text fields show them, so printing before any load uses whatever the fields
     * hold.
     */
    public void Print() {

        Map<String, String> hm = new HashMap<String, String>();

        // This local DateSetter is used only to format the two picker dates as text.
        DateSetter ds = new DateSetter();
        hm.put("COMPANY_NAME", "" + CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", "" + CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        hm.put("INWARD_QNTY", "" + TF_InwardQnty.getText());
        hm.put("OUTWARD_QNTY", "" + TF_OutwardQnty.getText());
        hm.put("INWARD_VAL", "" + TF_InwardValue.getText());
        hm.put("OUTWARD_VAL", "" + TF_OutwardValue.getText());
        // Each of columns 0 to 6 adds an entry keyed by its header name, with the value COLUMN_n
        // for that column's index.
        hm.put(table.getColumnName(0), "COLUMN_0");
        hm.put(table.getColumnName(1), "COLUMN_1");
        hm.put(table.getColumnName(2), "COLUMN_2");
        hm.put(table.getColumnName(3), "COLUMN_3");
        hm.put(table.getColumnName(4), "COLUMN_4");
        hm.put(table.getColumnName(5), "COLUMN_5");
        hm.put(table.getColumnName(6), "COLUMN_6");

        String fileName = "info/print/" + "101_InOut_By_Date.jasper";
        Print_JTable PT = new Print_JTable("IO REPORT", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), PT);
    }

    /**
     * Exports all eight model columns, the hidden id included, to a file in the chosen directory;
     * cancelling the dialog writes nothing.
     */
    public void exportToXL() {

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String header[] = {
                "INV ID", "ITEM NAME", "PACKING",
                "BTL/CASE", "IN QNTY", "IN VALUE",
                "OUT QNTY", "OUT VALUE"
            };
            int columns[] = {0, 1, 2, 3, 4, 5, 6, 7};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Item_List_IO_DateWise")
                    .setTable(table);
            toEx.export();
        }
    }

    /**
     * StockFactory formats sub-unit counts for the quantity cells; df and dff format values with
     * two and three decimals.
     */
    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    /**
     * Combined, inward and outward records from the last load, replaced on each Load_All.
     */
    ArrayList<StockIO> sList = new ArrayList<StockIO>();
    ArrayList<StockIO> iList = new ArrayList<StockIO>();
    ArrayList<StockIO> oList = new ArrayList<StockIO>();
    List<Long> itemIdList = new ArrayList<Long>();
    BigDecimal inAmount;
    BigDecimal outAmount;
    //Ui
    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();

    JTextField TF_InwardQnty;
    JTextField TF_InwardValue;
    JTextField TF_OutwardQnty;
    JTextField TF_OutwardValue;

    /**
     * Running sub-unit totals, zeroed at the start of Load_All and again after setCounter shows
     * them.
     */
    int inQnty;;
    int outQnty;;

    /**
     * Model column layout: column 0 is the hidden item id that every pass and the Enter key read.
     */
    static final int TCOL_ITEM_ID = 0;
    static final int TCOL_ITEM_NAME = 1;
    static final int TCOL_PACKING = 2;
    static final int TCOL_CONFIG = 3;
    static final int TCOL_IN_QNTY = 4;
    static final int TCOL_IN_VALUE = 5;
    static final int TCOL_OUT_QNTY = 6;
    static final int TCOL_OUT_VALUE = 7;

}
