/*
 * Filters a table's visible rows by text, reusing the table's TableRowSorter or installing one
 * over its model when it has none.
 */
package uiAction.table;

import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableRowFilter {

    JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    /** shows only the rows with a cell containing the text; empty text shows all */
    @SuppressWarnings("unchecked")
    public void filter(String text) {
        TableRowSorter<TableModel> sorter;
        if (table.getRowSorter() instanceof TableRowSorter) {
            sorter = (TableRowSorter<TableModel>) table.getRowSorter();
        } else {
            sorter = new TableRowSorter<TableModel>(table.getModel());
            table.setRowSorter(sorter);
        }
        // Pattern.quote makes the text literal, and the filter looks for it as a case-sensitive
        // substring in every column: "1.5" keeps a row holding "11.50" but not "125".
        if (text.isEmpty()) sorter.setRowFilter(null);
        else sorter.setRowFilter(RowFilter.regexFilter(Pattern.quote(text)));
    }
}
