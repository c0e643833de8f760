/*
 * Sets up gin with vouchers dated both before this year and today, and vodka whose earlier
 * purchases are split across two batches. It then checks that Stock_IO lists only the current
 * vouchers, carries earlier ones into the opening, and counts only the batch it was opened for.
 */
package inventory.ui.stock;

import data.Kanexon;

import inventory.Fixture;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class Stock_IOTest {

    static long gin, vodka;

    @BeforeClass
    public static void data() throws SQLException {
        // Moving to the first day of the year and then back one day gives the last day of last
        // year, before the period the screen shows.
        Calendar lastYear = Calendar.getInstance();
        lastYear.set(Calendar.DAY_OF_YEAR, 1);
        lastYear.add(Calendar.DAY_OF_YEAR, -1);
        long before = lastYear.getTimeInMillis();
        long today = System.currentTimeMillis();
        long group = Fixture.category("GIN", 1);
        long category = Fixture.category("DRY", group);

        gin = Fixture.item("BLUE RIBAND", group, category, 750, 300, 3000, 24);
        // This purchase predates the listed period, so it adds to the opening, not to the rows.
        Fixture.line(Fixture.voucher("PURCHASE", "P-1", before, "DEPOT"), gin, "I", 12, 3000);
        Fixture.line(Fixture.voucher("PURCHASE", "P-2", today, "DEPOT"), gin, "I", 12, 3000);
        Fixture.line(Fixture.voucher("SALE", "S-1", today, "CASH"), gin, "O", 5, 1500);

        vodka = Fixture.item("ROMANOV", group, category, 750, 250, 2400, 10);
        Fixture.line(Fixture.voucher("PURCHASE", "P-3", before, "DEPOT"), vodka, "I", 2, 400);
        // The voucher id is kept so the SQL below can move just this voucher's line to batch B2.
        long other = Fixture.voucher("PURCHASE", "P-4", before, "DEPOT");
        Fixture.line(other, vodka, "I", 4, 800);
        try (Connection conn = new Kanexon().db()) {
            conn.createStatement().executeUpdate("UPDATE VOUCHER_ITEM SET BATCH_NO = 'B2' WHERE MASTER_ID = " + other);
        }
        // Runs after the batch change, so the stock is built with the line already in B2.
        Fixture.post();
    }

    @Test
    public void showsThePurchaseAndTheSaleWithOpeningAndClosing() {
        Stock_IO screen = new Stock_IO(gin, "N/A", 1);
        assertEquals(2, screen.table.getRowCount());
        assertEquals("PURCHASE", screen.table.getValueAt(0, 4));
        assertEquals("12 BTLS", screen.table.getValueAt(0, 6));
        assertEquals("SALE", screen.table.getValueAt(1, 4));
        assertEquals("CASH", screen.table.getValueAt(1, 3));
        assertEquals("5 BTLS", screen.table.getValueAt(1, 10));
        // The opening is 24 plus the 12 bought last year, 36.
        assertEquals("36", screen.TF_Opening.getText());
        // The closing is 36 + 12 - 5 = 43 bottles.
        assertEquals("43 BTLS", screen.tf_close.getText());
        assertEquals("43 BTLS", screen.L_ItemClosing.getText());
        // 43 bottles at 3000/12 = 250 each gives 10750.00.
        assertEquals("10750.00", screen.tf_closeValue.getText());
    }

    @Test
    public void openingCountsOnlyTheRowsBatch() {
        Stock_IO screen = new Stock_IO(vodka, "N/A", 1);
        // The opening is 10 plus the 2 from P-3 in the N/A batch, 12; P-4's 4 bottles in B2 are
        // left out.
        assertEquals("12", screen.TF_Opening.getText());
    }
}
