/*
 * Applies settings to one table: bold headers in fixed order, columns hidden at zero width,
 * per-column alignment, row clearing, and resizing that spreads over all columns.
 */
package uistyle.table.style;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class TableStyle {

    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;
    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;

    JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void changeHeader() {
        JTableHeader header = table.getTableHeader();
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        header.setReorderingAllowed(false);
    }

    /** width 0: the column stays in the model and the column model, still read by index */
    public void HideColumn(int col) {
        TableColumn column = table.getColumnModel().getColumn(col);
        // The minimum goes to 0 first because setPreferredWidth clamps to the minimum; with the
        // default minimum of 15, a preferred width of 0 would come out as 15.
        column.setMinWidth(0);
        column.setPreferredWidth(0);
        column.setMaxWidth(0);
        column.setResizable(false);
    }

    public void cellAlign(int col, int align) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        // A fresh renderer replaces any earlier one on that column, dropping whatever formatting
        // it applied.
        renderer.setHorizontalAlignment(align);
        table.getColumnModel().getColumn(col).setCellRenderer(renderer);
    }

    /**
     * Works only on a DefaultTableModel, since the cast throws otherwise; a row count of 0 removes
     * every row and keeps the columns.
     */
    public void ClearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    public void autoResize() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }
}
