/*
 * Builds an item-by-item stock ledger for a date range. It loads the purchases from one ledger,
 * summarised per item, and the outward ("O") entries from all ledgers. For each purchased item it
 * writes a header row with the inward quantity, one row per matching outward entry, a subtotal row
 * and a blank spacer. A content-based renderer highlights the header and subtotal rows, and the
 * visible columns can be exported to Excel. setupTable must run before LoadAll, and LoadAll before
 * shortCuts, because each relies on fields the earlier call sets.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeysAction;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__Ledger__Analysis {

    /**
     * purchaseList has one summary row per item bought from the ledger, and saleList has every
     * outward row in the range. saleSubList is rebuilt for each item by createSaleSubList and is
     * read right after that call.
     */
    ArrayList<StockIO> purchaseList, saleList, saleSubList;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    JXDatePicker dt_from, dt_to;

    public Stock__Ledger__Analysis(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before LoadAll, because PopulateTable uses the table and style fields set here.
     * Column 3 holds the ledger id of outward rows, so hiding it keeps that value in the model but
     * off the screen.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(3);
    }

    public void LoadAll(JXDatePicker dt_from, JXDatePicker dt_to, long ledgerId) {
        this.dt_from = dt_from;
        DateSetter ds = new DateSetter();
        // The range covers whole days, from the first millisecond of the from date to the last
        // millisecond of the to date. Picking the same date in both pickers therefore still spans
        // a full day.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        Stock_IO_Loader sl = new Stock_IO_Loader();
        purchaseList = sl.loadBy_Date_And_Ledger_Id_Summary(ledgerId, f, t);
        // Outward rows are loaded for every ledger and filtered per item later, so an item's sales
        // appear no matter who they were sold to.
        saleList = sl.loadBy_Date(f, t, "O");
        PopulateTable();
    }

    private void PopulateTable() {
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();

        StockFactory sf = new StockFactory();
        DateSetter ds = new DateSetter();
        int inTotal = 0, outTotal = 0;

        // Each purchased item adds a header row, one row per matching sale, a subtotal row and a
        // blank row. For example, an item with two sales adds five rows.
        for (int i = 0; i < purchaseList.size(); i++) {
            StockIO io = purchaseList.get(i);
            String in = io.getQntySubUnit() + " BTLS";
            model.addRow(new Object[]{
                io.getItemId(), io.getItemName(),
                String.valueOf(io.getPacking()), "", "", "", "",
                in, ""
            });
            createSaleSubList(saleList, io.getItemId());
            // Resetting here keeps each subtotal limited to the current item's outward rows.
            outTotal = 0;
            for (StockIO outward : saleSubList) {
                String out = outward.getQntySubUnit() + " BTLS";
                outTotal = outTotal + outward.getQntySubUnit();
                model.addRow(new Object[]{
                    "", "", "",
                    outward.getLedgerId(), ds.LongToStrDate(outward.getLongDate()), outward.getVchNo(), outward.getLedgerName(),
                    "", out
                });
            }
            // Repeats the inward text and formats the summed outward quantity through
            // StockFactory, using the item's unit value.
            model.addRow(new Object[]{
                "", "", "",
                "", "", "", "IN AND OUT SUB-TOTAL",
                in, sf.getStockInString(outTotal, io.getItemUnitValue())
            });
            model.addRow(new Object[]{
                "", "", "",
                "", "", "", "",
                "", ""
            });
        }
        // The renderer styles rows by their content, so it depends on the column layout of the
        // rows built above.
        table.setDefaultRenderer(Object.class, new TableCell());

    }

    /**
     * A linear scan that keeps saleList order. An item with no sales gets an empty list, so only
     * its header, subtotal and spacer rows appear.
     */
    private void createSaleSubList(ArrayList<StockIO> sList, long itemId) {
        saleSubList = new ArrayList<>();
        for (StockIO stk : sList) {
            if (stk.getItemId() == itemId) {
                saleSubList.add(stk);
            }
        }
    }

    public void shortCuts() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnTable(table);
        // dt_from is assigned only in LoadAll, so this needs LoadAll to have run first.
        actions.setFocusDuration(dt_from);

    }

    //================== TABLE RENDERING ================================    
    class TableCell extends DefaultTableCellRenderer {

        /**
         * A row is plain when column 0 is empty and column 7 or column 8 is empty, and highlighted
         * in bold yellow otherwise. So item headers (column 0 set) and subtotals (columns 7 and 8
         * both set) are highlighted, while outward rows (column 7 empty) and spacers stay plain.
         */
        public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);

            String str = table.getValueAt(row, 0).toString();
            String inTotal = table.getValueAt(row, 7).toString();
            String outTotal = table.getValueAt(row, 8).toString();
            if (str.isEmpty() && (inTotal.isEmpty() || outTotal.isEmpty())) {
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(table.getSelectionForeground());
                } else {
                    c.setBackground(Color.WHITE);
                    c.setForeground(Color.BLACK);
                }
            } else {
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(Color.YELLOW);
                } else {
                    c.setBackground(Color.YELLOW);
                    c.setForeground(Color.BLACK);
                }
                c.setFont(new Font("Tahoma", Font.BOLD, 14));
            }
            return c;
        }
    }
//========================== EXPORT TO EXCEL ======================================

    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == dc.APPROVE_OPTION) {
            String[] header = {"ITEM NAME", "PACKING", "INVOICE DATE", "INVOICE NO", "PARTY NAME", "INWARD", "OUTWARD"};
            // Leaves out column 0 (item id) and the hidden column 3 (ledger id), and these seven
            // indexes line up one-to-one with the seven header names.
            int[] columns = {1, 2, 4, 5, 6, 7, 8};
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Stock_Ledger_Analysis").setTable(table);
            toEx.export();
        }
    }
}
