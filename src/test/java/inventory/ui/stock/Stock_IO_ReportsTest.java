/*
 * Builds vouchers on fixed January 2024 days and loads the datewise, category, grouped and packing
 * inward/outward reports for 10 to 20 January through each screen's hack.Load_All. Rows are
 * compared as sorted joined strings, and total fields are compared as one space-joined string.
 * Vouchers dated the 5th and 6th fall before the period and must not count. Every report's totals
 * come to 48 bottles in at 12000.00 and 8 out at 3550.00.
 */
package inventory.ui.stock;

import inventory.Fixture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableRowFilter;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Inward/outward reports for 10-20 Jan 2024: a purchase, a sale and a breakage in the period, a purchase and a sale
 * before it. Items: whisky 750 ml (two, group SPIRITS, category WHISKY) and beer 650 ml (group BEER, category LAGER).
 */
public class Stock_IO_ReportsTest {

    /**
     * LAG's outward of 1 bottle is the breakage, and RUM has a sale only; the rows are sorted by
     * name, as rows produces them.
     */
    static final String DATEWISE = "[LAG 650|650|12|24 BTLS|2400.000|1 BTL|150.00, RUM 750|750|12|||2 BTLS|900.00, "
            + "WHI 750|750|12|24 BTLS|9600.000|5 BTLS|2500.00]";

    @BeforeClass
    public static void vouchers() {
        long spirits = Fixture.category("SPIRITS", 1);
        long lager = Fixture.category("BEER", 1);
        long whiskies = Fixture.category("WHISKY", spirits);
        long whisky = Fixture.item("WHI", spirits, whiskies, 750, 500, 4800, 24);
        long rum = Fixture.item("RUM", spirits, whiskies, 750, 450, 4200, 12);
        long beer = Fixture.item("LAG", lager, Fixture.category("LAGER", lager), 650, 150, 1200, 48);
        // Days 5 and 6 lie before the period, so P0 and S0 must be left out of every report.
        long before = Fixture.voucher("PURCHASE", "P0", day(5), "DISTILLERY");
        Fixture.line(before, whisky, "I", 12, 4800);
        Fixture.line(Fixture.voucher("SALE", "S0", day(6), "CASH"), beer, "O", 6, 900);
        long purchase = Fixture.voucher("PURCHASE", "P1", day(12), "DISTILLERY");
        Fixture.line(purchase, whisky, "I", 24, 9600);
        Fixture.line(purchase, beer, "I", 24, 2400);
        long sale = Fixture.voucher("SALE", "S1", day(15), "CASH");
        Fixture.line(sale, whisky, "O", 5, 2500);
        Fixture.line(sale, rum, "O", 2, 900);
        // Breakage uses the "TL" direction, and the reports count it as outward.
        Fixture.line(Fixture.voucher("BREAKAGE", "B1", day(16), "SHOP"), beer, "TL", 1, 150);
        Fixture.post();
    }

    @Test
    public void datewiseShowsEachItemsInwardAndOutwardIncludingBreakage() {
        Stock_IO_Datewise s = new Stock_IO_Datewise();
        period(s.dt_from, s.dt_to);
        s.hack.Load_All();
        assertEquals(DATEWISE, rows(s.table, 1));
        // In: 24 + 24 = 48 bottles worth 9600 + 2400. Out: 1 + 2 + 5 = 8 bottles worth 150 + 900 +
        // 2500 = 3550.
        assertEquals("48 BTLS 12000.00 8 BTLS 3550.00",
                totals(s.TF_InwardQnty, s.TF_InwardValue, s.TF_OutwardQnty, s.TF_OutwardValue));
    }

    @Test
    public void reloadWhileSearchFilterIsOnStillFillsEveryRowAndTheTotals() {
        Stock_IO_Datewise s = new Stock_IO_Datewise();
        period(s.dt_from, s.dt_to);
        // A search filter is active during the load; clearing it afterwards must show all three
        // rows with the totals taken over every row.
        new TableRowFilter(s.table).filter("WHI");
        s.hack.Load_All();
        new TableRowFilter(s.table).filter("");
        assertEquals(DATEWISE, rows(s.table, 1));
        assertEquals("48 BTLS 12000.00 8 BTLS 3550.00",
                totals(s.TF_InwardQnty, s.TF_InwardValue, s.TF_OutwardQnty, s.TF_OutwardValue));
    }

    @Test
    public void categoryReportSumsItemsOfACategoryAndPacking() {
        Stock_IO_Category s = new Stock_IO_Category();
        period(s.dt_from, s.dt_to);
        s.hack.Load_All();
        // WHI and RUM share the WHISKY category and the 750 packing, so their outward merges to 5
        // + 2 = 7 bottles worth 3400.00.
        assertEquals("[LAGER|650|12|24 BTLS|2400.0000|1 BTL|150.00, WHISKY|750|12|24 BTLS|9600.0000|7 BTLS|3400.00]",
                rows(s.table, 1));
        assertEquals("48 BTLS 12000.00 8 BTLS 3550.00",
                totals(s.TF_InwardQnty, s.TF_InwardValue, s.TF_OutwardQnty, s.TF_OutwardValue));
    }

    @Test
    public void groupedReportSumsItemsOfAGroupAndPacking() {
        Stock_IO_Grouped s = new Stock_IO_Grouped();
        period(s.dt_from, s.dt_to);
        s.hack.Load_All();
        // Both 750 ml items are in SPIRITS, so the grouped row merges them just as the category
        // row does.
        assertEquals("[BEER|650|12|24 BTLS|2400.0000|1 BTL|150.00, SPIRITS|750|12|24 BTLS|9600.0000|7 BTLS|3400.00]",
                rows(s.table, 1));
        assertEquals("48 BTLS 12000.00 8 BTLS 3550.00",
                totals(s.TF_InwardQnty, s.TF_InwardValue, s.TF_OutwardQnty, s.TF_OutwardValue));
    }

    @Test
    public void packingReportSumsItemsOfAPacking() {
        Stock_IO_Packing s = new Stock_IO_Packing();
        period(s.dt_from, s.dt_to);
        s.hack.Load_All();
        // The packing table has no leading column to skip, so comparison starts at column 0.
        assertEquals("[650|12|24 BTLS|2400.0000|1 BTL|150.00, 750|12|24 BTLS|9600.0000|7 BTLS|3400.00]",
                rows(s.table, 0));
        assertEquals("48 BTLS 12000.00 8 BTLS 3550.00",
                totals(s.TF_InwardQnty, s.TF_InwardValue, s.TF_OutwardQnty, s.TF_OutwardValue));
    }

    /**
     * clear resets every field, so no hours, seconds or milliseconds from now carry into the date.
     * Noon keeps each voucher well inside its day.
     */
    static long day(int dayOfJanuary) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2024, Calendar.JANUARY, dayOfJanuary, 12, 0);
        return cal.getTimeInMillis();
    }

    /**
     * From the 10th to the 20th at noon, which covers the vouchers on the 12th, 15th and 16th.
     */
    static void period(JXDatePicker from, JXDatePicker to) {
        from.setDate(new java.util.Date(day(10)));
        to.setDate(new java.util.Date(day(20)));
    }

    /** the table's rows from column `first` on, cells joined by "|", sorted */
    static String rows(JTable table, int first) {
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder row = new StringBuilder();
            for (int c = first; c < table.getColumnCount(); c++) {
                Object value = table.getValueAt(r, c);
                row.append(c > first ? "|" : "").append(value == null ? "" : value);
            }
            rows.add(row.toString());
        }
        Collections.sort(rows);
        return rows.toString();
    }

    /**
     * A space goes only between values, never before the first.
     */
    static String totals(JTextField... fields) {
        StringBuilder text = new StringBuilder();
        for (JTextField f : fields) {
            text.append(text.length() > 0 ? " " : "").append(f.getText());
        }
        return text.toString();
    }
}
