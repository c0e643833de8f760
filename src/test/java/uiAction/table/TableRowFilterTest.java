/*
 * Checks that TableRowFilter hides rows whose text does not contain the search text and that empty
 * text shows every row again. Each filter call uses a new TableRowFilter on the same table, so the
 * latest call decides what shows.
 */
package uiAction.table;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableRowFilterTest {

    @Test
    public void showsOnlyMatchingRowsAndEmptyTextShowsAll() {
        JTable table = new JTable(new DefaultTableModel(
                new Object[][]{{"OLD MONK (RUM)"}, {"BLUE GIN"}, {"WHITE RUM"}}, new Object[]{"NAME"}));

        new TableRowFilter(table).filter("RUM");
        assertEquals(2, table.getRowCount());
        // Row 1 of the view is WHITE RUM because BLUE GIN is filtered out from between the two
        // matches.
        assertEquals("WHITE RUM", table.getValueAt(1, 0));

        new TableRowFilter(table).filter("(RUM)");
        // If the brackets were read as a regex group, both RUM rows would match; only one does, so
        // the text is matched literally.
        assertEquals(1, table.getRowCount());

        new TableRowFilter(table).filter("");
        assertEquals(3, table.getRowCount());
    }
}
