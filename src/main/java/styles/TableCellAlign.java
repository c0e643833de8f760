/*
 * Right-aligns the cells of one view column by installing a new renderer through TableStyle.
 */
package styles;

import javax.swing.JTable;

import uistyle.table.style.TableStyle;

public class TableCellAlign {

    public void alignRight(JTable table, int col) {
        new TableStyle(table).cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
    }
}
