/*
 * Writes a JTable to an .xls workbook with Apache POI. Row 0 holds the headers, and each table row
 * follows in on-screen order with the chosen columns. Set all four values before export;
 * columnNames needs at least as many entries as columns.
 */
package exporter;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/** writes the chosen table columns under the given headers to FILENAME.xls */
public class Table_To_Excel {

    String[] columnNames;
    int[] columns;
    String fileName;
    JTable table;

    public Table_To_Excel setColumnNames(String[] headers) {
        this.columnNames = headers;
        return this;
    }

    /**
     * These are model column indexes, read through the table model, not view positions.
     */
    public Table_To_Excel setColumns(int[] columnIndexes) {
        this.columns = columnIndexes;
        return this;
    }

    public Table_To_Excel setFileName(String pathWithoutExtension) {
        this.fileName = pathWithoutExtension;
        return this;
    }

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    public void export() {
        try (HSSFWorkbook book = new HSSFWorkbook();
                FileOutputStream out = new FileOutputStream(fileName + ".xls")) {
            Sheet sheet = book.createSheet();
            Row header = sheet.createRow(0);
            for (int c = 0; c < columns.length; c++) {
                header.createCell(c).setCellValue(columnNames[c]);
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                // Converting the view row keeps the sorted or filtered order shown on screen,
                // while the values come from the model.
                int modelRow = table.convertRowIndexToModel(r);
                for (int c = 0; c < columns.length; c++) {
                    Object value = table.getModel().getValueAt(modelRow, columns[c]);
                    // Numbers become numeric cells, null becomes an empty text cell, and anything
                    // else becomes its toString text.
                    if (value instanceof Number) row.createCell(c).setCellValue(((Number) value).doubleValue());
                    else row.createCell(c).setCellValue(value == null ? "" : value.toString());
                }
            }
            book.write(out);
        } catch (IOException e) {
            // An I/O error is only printed, and export returns normally.
            e.printStackTrace();
        }
    }
}
