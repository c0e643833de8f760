/*
 * Checks that TableStyle.HideColumn gives a column zero width while leaving it in the table and
 * its values readable, and that ClearRows removes every row from the model.
 */
package uistyle.table.style;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableStyleTest {

    @Test
    public void hiddenColumnStaysReadableAndClearRowsEmptiesTheModel() {
        JTable table = new JTable(new DefaultTableModel(new Object[][]{{7L, "RUM"}, {8L, "GIN"}}, new Object[]{"ID", "NAME"}));
        TableStyle ts = new TableStyle(table);
        ts.HideColumn(0);

        // The column is hidden by narrowing it, not removing it, so the count stays 2 and column 0
        // still returns the id 8 for the second row.
        assertEquals(0, table.getColumnModel().getColumn(0).getWidth());
        assertEquals(2, table.getColumnCount());
        assertEquals(8L, table.getValueAt(1, 0));

        ts.ClearRows();
        assertEquals(0, table.getModel().getRowCount());
    }
}
