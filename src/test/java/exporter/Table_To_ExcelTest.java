/*
 * Exports two of a four-column table's columns to an .xls file in a temporary folder and reads it
 * back with POI's HSSF classes. The checks cover a header row plus one row per table row, only the
 * chosen columns under the given headers in the given order, and .xls being added to the file
 * name.
 */
package exporter;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import static org.junit.Assert.assertEquals;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Table_To_ExcelTest {

    /**
     * TemporaryFolder makes a fresh folder before the test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesTheChosenColumnsUnderTheHeaders() throws Exception {
        JTable table = new JTable(new DefaultTableModel(
                new Object[][]{{1L, "OLD MONK", "750", "12 BTLS"}, {2L, "BLUE GIN", "180", ""}},
                new Object[]{"ID", "NAME", "ML", "STOCK"}));

        new Table_To_Excel().setColumnNames(new String[]{"ITEM NAME", "STOCK"}).setColumns(new int[]{1, 3})
                .setFileName(folder.getRoot() + "/Item_List").setTable(table).export();

        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(new File(folder.getRoot(), "Item_List.xls")))) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals(3, sheet.getPhysicalNumberOfRows());
            // Two cells, not four: the ID and ML columns are left out.
            assertEquals(2, sheet.getRow(0).getPhysicalNumberOfCells());
            assertEquals("ITEM NAME", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("STOCK", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals("OLD MONK", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("12 BTLS", sheet.getRow(1).getCell(1).getStringCellValue());
            assertEquals("BLUE GIN", sheet.getRow(2).getCell(0).getStringCellValue());
        }
    }
}
