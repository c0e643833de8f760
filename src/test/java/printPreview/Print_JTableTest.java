/*
 * Fills the cost card report from a one-row, 12-column table and a parameter map with
 * Print_JTable.fill. It then joins the text of every text element on the first page with "|" and
 * checks that the company header and the row's cells appear in column order.
 */
package printPreview;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;

import org.junit.Test;

public class Print_JTableTest {

    @Test
    public void fillsTheCostCardFromTheTableColumns() throws Exception {
        // the 12 columns of Stock__Value's table
        JTable table = new JTable(new DefaultTableModel(new Object[][]{
            {5L, "OM750", "OLD MONK", "750.12", "B1", "500.00", "400.00", "450.00", "3 BTLS", "1500.00", "1200.00", "1350.00"}},
                new Object[]{"ID", "CODE", "NAME", "PACKING", "BATCH", "MRP", "PP", "SP", "STOCK", "MRPV", "PV", "SV"}));
        // Holds the company name, the address and each column header mapped to "COLUMN_" and its
        // index, from 0 to 11.
        Map hm = new HashMap();
        hm.put("COMPANY_NAME", "TEST WINES");
        hm.put("ADDRESS", "MAIN ROAD");
        for (int i = 0; i <= 11; i++) hm.put(table.getColumnName(i), "COLUMN_" + i);

        JasperPrint print = Print_JTable.fill("info/print/001_Cost_Card.jasper", hm, table);

        assertEquals(1, print.getPages().size());
        StringBuilder text = new StringBuilder();
        // Elements are read in page order, so the checks below also test that the values come out
        // in column order.
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) text.append(((JRPrintText) e).getFullText()).append('|');
        }
        assertTrue(text.toString(), text.indexOf("TEST WINES|MAIN ROAD|") >= 0);
        // Column 0, the id 5, is not part of the expected text; the match starts at the code.
        assertTrue(text.toString(), text.indexOf("OM750|OLD MONK|750.12|B1|500.00|400.00|450.00|3 BTLS|1500.00|1200.00|1350.00|") >= 0);
    }
}
