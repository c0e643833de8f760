/*
 * Drives a Swing internal frame that lists closing stock grouped by category, with one table row
 * per category record and a set of summary labels. setupUI must run first, because it binds the
 * table, labels and search field and takes the table model and style helper that every other
 * method uses. LoadAll fetches the category stock list, PopulateTable turns it into rows and
 * running totals, and Total copies those totals into the labels. setTableFilter and shortCut add
 * keyboard handling: typing filters rows, F5 reloads, and Enter opens a detail window for the
 * selected row. exportToXL writes the ten displayed columns to a spreadsheet in a chosen
 * directory.
 */
package inventory.hack.stock;

import exporter.Table_To_Excel;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Closing_Stock_By_Category;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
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
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Closing__Stock__Category {

    /**
     * Holds the records from the last LoadAll and stays null until then, so PopulateTable is only
     * reached through LoadAll.
     */
    ArrayList<InvStock> sList;
    JInternalFrame frame;
    JTable table;
    JLabel L_TotalGroups, L_Closing_Value, L_Opening_Stock, L_Inward_Stock, L_Outward_Stock, L_Closing_stock;
    /**
     * PopulateTable resets and rebuilds these sums on every load, and Total displays them.
     */
    int TotalGroups, Opening_Stock, Inward_Stock, Outward_Stock, Closing_stock;
    double Closing_Value;
    JTextField TF_Search;
    DefaultTableModel model;
    TableStyle ts;

    /**
     * The frame is kept for the window key bindings and as the desktop parent of detail windows.
     */
    public Closing__Stock__Category(JInternalFrame frame) {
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
        // The cast requires the table to be built on a DefaultTableModel, because PopulateTable
        // adds rows through model.addRow.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        //=============================ALIGNMENTS========================================================//
        ts.HideColumn(category_id);
        ts.cellAlign(packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(unit_value, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(items, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(opening_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(inward_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(outward_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(closeing_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(closeing_value, TableStyle.CELL_ALIGN_RIGHT);
        //===============================================================================================//
        ts.ClearRows();
        ts.autoResize();
    }

    /**
     * Order matters: PopulateTable must rebuild the rows and sums before Total reads the row count
     * and the totals.
     */
    public void LoadAll() {
        sList = new Stock_ListLoader().getStockByCategory();
        PopulateTable();
        Total();
    }

    public void setTableFilter() {
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down arrow moves focus into the table and selects the first row if there is one;
                // any other released key re-filters on the whole search text in upper case, so
                // typing "rum" filters by "RUM".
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

    public void Total() {
        // The group count is the number of table rows, which leaves out records skipped in
        // PopulateTable, so it can be smaller than sList.
        L_TotalGroups.setText(table.getRowCount() + "");
        // Totals always use the plural "BTLS", while row cells use "BTL" for exactly one.
        L_Opening_Stock.setText(Opening_Stock + " BTLS");
        L_Inward_Stock.setText(Inward_Stock + " BTLS");
        L_Outward_Stock.setText(Outward_Stock + " BTLS");
        L_Closing_stock.setText(Closing_stock + " BTLS");
        // Two decimals are fixed, so 1234.5 is shown as "1234.50".
        L_Closing_Value.setText(df.format(Closing_Value));
    }

    private void PopulateTable() {
        // Clearing the rows and zeroing the sums first lets F5 replace the table instead of
        // appending rows and doubling the totals.
        ts.ClearRows();
        Opening_Stock = 0;
        Inward_Stock = 0;
        Outward_Stock = 0;
        Closing_stock = 0;
        Closing_Value = 0;
        // An empty list leaves an empty table and all totals at zero.
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // A record is dropped only when all four quantities are zero or negative: opening 0,
            // inward 0, outward 0, closing -2 is skipped, but opening 5 with closing -2 is kept
            // and its -2 is added to the closing total.
            if (item.getOpeningStock() <= 0 && item.getInwardStock() <= 0 && item.getOutwardStock() <= 0 && item.getClosingStock() <= 0) {
                continue;
            }
            // Only records that get a row are added, so the totals always agree with the visible
            // rows.
            Opening_Stock += item.getOpeningStock();
            Inward_Stock += item.getInwardStock();
            Outward_Stock += item.getOutwardStock();
            Closing_stock += item.getClosingStock();
            Closing_Value += item.getClosingValue();

            // Cell order must match the column index fields at the end of the class; quantities
            // become text with 0 shown blank, 1 as "1 BTL" and 12 as "12 BTLS", and packing and
            // unit value are stored as plain digits so the Enter handler can parse them back.
            model.addRow(new Object[]{
                item.getCategoryId(),
                item.getCategoryName(),
                item.getGroupName(),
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

    public void shortCut() {
        WinKeysAction acttion = new WinKeysAction(frame);
        acttion.setFocusOnTable(table);
        acttion.setFocusOnSearch(TF_Search);

        // F5 runs LoadAll again, fetching fresh data and rebuilding rows and totals.
        new WinKeys(frame)
                .setKey(KeyEvent.VK_F5, "F5")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        LoadAll();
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
                        // The id, packing and unit value are parsed back from the cell text, so
                        // those cells must stay plain integers; any other text throws
                        // NumberFormatException.
                        long g_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), category_id).toString());
                        int size = Integer.parseInt(table.getValueAt(table.getSelectedRow(), packing).toString());
                        int unitValue = Integer.parseInt(table.getValueAt(table.getSelectedRow(), unit_value).toString());

                        // The detail window opens on the same desktop pane as this frame, using
                        // the category id, packing and unit value of the selected row.
                        new WindowOpener().openDown(frame.getDesktopPane(), new Closing_Stock_By_Category(g_id, size, unitValue));
                    }
                });
    }

    public void exportToXL() {
        //CHOOSE DIRECTORY
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            //COLUMNS TO BE EXPORTED
            String header[] = new String[]{
                "CATEGORY NAME",
                "GROUP NAME",
                "PACKING",
                "BTL/CASE",
                "ITEMS",
                "OPENING",
                "INWARD",
                "OUTWARD",
                "CLOSING",
                "CLOSING VALUE"
            };
            // Indices 1 to 10 leave out hidden column 0 and match the ten header names one for
            // one.
            int[] columns = {
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10
            };
            //EXPORTING
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Closing_Stock_By_Category")
                    .setTable(table);
            toEx.export();
        }
    }
    /**
     * Shared by PopulateTable and Total, so row values and the total value use the same
     * two-decimal format.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    /**
     * Column positions in the order PopulateTable builds each row; alignment, hiding and the Enter
     * handler all rely on these values.
     */
    int
            category_id = 0,
            category_name = 1,
            group_name = 2,
            packing = 3,
            unit_value = 4,
            items = 5,
            opening_stock = 6,
            inward_stock = 7,
            outward_stock = 8,
            closeing_stock = 9,
            closeing_value = 10;
}
