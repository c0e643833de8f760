/*
 * Checks the excise inward, outward and combined reports in their datewise, category, group and
 * packing forms against one set of vouchers posted once for the class. Each report screen is built
 * fresh, and check compares its sorted visible rows and its bottom panel texts with the expected
 * text. Two further tests run a search with an F5 reload, and open a packing's stock drill-down
 * through StockReportsTest.enter.
 */
package inventory.ui.excise.inout;

import static org.junit.Assert.assertEquals;

import inventory.Fixture;
import inventory.ui.stock.StockReportsTest;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import uiAction.table.TableRowFilter;

/**
 * The excise reports over this month (the period their dates preset): two packings (750, 375 ml) in two groups and
 * categories; before the period a purchase and a breakage, in it a purchase, a sale, a sale return and a breakage.
 */
public class ExciseReportsTest {

    @BeforeClass
    public static void data() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Today is one millisecond past midnight, so it falls inside the day rather than on its
        // starting boundary.
        long today = cal.getTimeInMillis() + 1;
        cal.set(Calendar.DAY_OF_MONTH, 1);
        long firstOfMonth = cal.getTimeInMillis();
        // One day (86,400,000 ms) before the first of the month lies outside the period, so the P0
        // purchase and K0 breakage count only where stock is taken from the start.
        long before = firstOfMonth - 24 * 3600 * 1000L;

        long whisky = Fixture.category("WHISKY", 1);
        long brandy = Fixture.category("BRANDY", 1);
        long premium = Fixture.category("PREMIUM", whisky);
        long napoleon = Fixture.category("NAPOLEON", brandy);
        long w1 = Fixture.item("W1", whisky, premium, 750, 600, 6000, 24);
        long w2 = Fixture.item("W2", whisky, premium, 375, 320, 3200, 48);
        long b1 = Fixture.item("B1", brandy, napoleon, 750, 500, 5000, 12);

        Fixture.line(Fixture.voucher("PURCHASE", "P0", before, "SUPPLIER"), w1, "I", 12, 6000);
        Fixture.line(Fixture.voucher("BREAKAGE", "K0", before, "SHOP"), w1, "TL", 1, 500);
        long p1 = Fixture.voucher("PURCHASE", "P1", today, "SUPPLIER");
        Fixture.line(p1, w1, "I", 24, 12000);
        Fixture.line(p1, w2, "I", 12, 3200);
        Fixture.line(p1, b1, "I", 12, 5000);
        long s1 = Fixture.voucher("SALE", "S1", today, "CASH");
        Fixture.line(s1, w1, "O", 10, 6000);
        Fixture.line(s1, w2, "O", 5, 1600);
        Fixture.line(s1, b1, "O", 3, 1500);
        Fixture.line(Fixture.voucher("SALE RETURN", "R1", today, "CASH"), w2, "I", 1, 320);
        Fixture.line(Fixture.voucher("BREAKAGE", "K1", today, "SHOP"), w1, "TL", 2, 1000);
        Fixture.post();
    }

    /**
     * Inward adds the sale return to the purchases, 24 + 12 + 12 + 1 = 49, and outward adds W1's
     * breakage to the sales, 10 + 5 + 3 + 2 = 20. BL is bottles times packing in litres (24 × 750
     * ml = 18.000), and every LPL shown is 0.75 of its BL, rounded to three places.
     */
    @Test
    public void inwardOutwardReportsCountAllMovementsOfThePeriod() {
        check(new Stock_IO_Datewise(), """
                B1 750|750.12|12 BTLS|9.000|6.750|3 BTLS|2.250|1.688
                W1 750|750.12|24 BTLS|18.000|13.500|12 BTLS|9.000|6.750
                W2 375|375.12|13 BTLS|4.875|3.656|5 BTLS|1.875|1.406""",
                "Inward 49 BTLS BL 31.875 LPL 23.906 Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
        check(new Stock_IO_Category(), """
                NAPOLEON|750|12|12 BTLS|9.000|6.750|3 BTLS|2.250|1.688
                PREMIUM|375|12|13 BTLS|4.875|3.656|5 BTLS|1.875|1.406
                PREMIUM|750|12|24 BTLS|18.000|13.500|12 BTLS|9.000|6.750""",
                "Inward 49 BTLS BL 31.875 LPL 23.906 Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
        check(new Stock_IO_Grouped(), """
                BRANDY|750|12|12 BTLS|9.000|6.750|3 BTLS|2.250|1.688
                WHISKY|375|12|13 BTLS|4.875|3.656|5 BTLS|1.875|1.406
                WHISKY|750|12|24 BTLS|18.000|13.500|12 BTLS|9.000|6.750""",
                "Inward 49 BTLS BL 31.875 LPL 23.906 Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
        // The packing report merges both 750 ml items: inward 24 + 12 = 36 and outward 12 + 3 =
        // 15, so only two rows remain.
        check(new Stock_IO_Packing(), """
                375|12|13 BTLS|4.875|3.656|5 BTLS|1.875|1.406
                750|12|36 BTLS|27.000|20.250|15 BTLS|11.250|8.438""",
                "Inward 49 BTLS BL 31.875 LPL 23.906 Outward 20 BTLS BL 13.125 LPL 9.844 Items 2");
    }

    /**
     * Without the sale return, W2's inward drops to 12 bottles, 12 × 375 ml = 4.500 BL, and the
     * total to 48.
     */
    @Test
    public void inwardReportsCountOnlyPurchases() {
        check(new Stock_I_Datewise(), """
                B1 750|750.12|12 BTLS|9.000|6.750
                W1 750|750.12|24 BTLS|18.000|13.500
                W2 375|375.12|12 BTLS|4.500|3.375""", "Inward 48 BTLS BL 31.500 LPL 23.625 Items 3");
        check(new Stock_I_Category(), """
                NAPOLEON|750|12|12 BTLS|9.000|6.750
                PREMIUM|375|12|12 BTLS|4.500|3.375
                PREMIUM|750|12|24 BTLS|18.000|13.500""", "Inward 48 BTLS BL 31.500 LPL 23.625 Items 3");
        check(new Stock_I_Grouped(), """
                BRANDY|750|12|12 BTLS|9.000|6.750
                WHISKY|375|12|12 BTLS|4.500|3.375
                WHISKY|750|12|24 BTLS|18.000|13.500""", "Inward 48 BTLS BL 31.500 LPL 23.625 Items 3");
        check(new Stock_I_Packing(), """
                375|12|12 BTLS|4.500|3.375
                750|12|36 BTLS|27.000|20.250""", "Inward 48 BTLS BL 31.500 LPL 23.625 Items 2");
    }

    /**
     * The outward rows and totals match the combined reports, since sales and breakage are the
     * only outward movements posted; W1's 12 is 10 sold plus 2 broken.
     */
    @Test
    public void outwardReportsCountOnlySalesAndBreakage() {
        check(new Stock_O_Datewise(), """
                B1 750|750.12|3 BTLS|2.250|1.688
                W1 750|750.12|12 BTLS|9.000|6.750
                W2 375|375.12|5 BTLS|1.875|1.406""", "Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
        check(new Stock_O_Category(), """
                NAPOLEON|750|12|3 BTLS|2.250|1.688
                PREMIUM|375|12|5 BTLS|1.875|1.406
                PREMIUM|750|12|12 BTLS|9.000|6.750""", "Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
        check(new Stock_O_Grouped(), """
                BRANDY|750|12|3 BTLS|2.250|1.688
                WHISKY|375|12|5 BTLS|1.875|1.406
                WHISKY|750|12|12 BTLS|9.000|6.750""", "Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
        check(new Stock_O_Packing(), """
                375|12|5 BTLS|1.875|1.406
                750|12|15 BTLS|11.250|8.438""", "Outward 20 BTLS BL 13.125 LPL 9.844 Items 2");
    }

    @Test
    public void reloadWithASearchOnKeepsEveryRow() {
        // The filter hides all but W2 while F5 reloads; clearing it must show all three rows again
        // with unchanged totals.
        Stock_IO_Datewise screen = new Stock_IO_Datewise();
        new TableRowFilter(screen.table).filter("W2");
        screen.getActionMap().get("F5").actionPerformed(null);
        new TableRowFilter(screen.table).filter("");
        check(screen, """
                B1 750|750.12|12 BTLS|9.000|6.750|3 BTLS|2.250|1.688
                W1 750|750.12|24 BTLS|18.000|13.500|12 BTLS|9.000|6.750
                W2 375|375.12|13 BTLS|4.875|3.656|5 BTLS|1.875|1.406""",
                "Inward 49 BTLS BL 31.875 LPL 23.906 Outward 20 BTLS BL 13.125 LPL 9.844 Items 3");
    }

    @Test
    public void enterOnAPackingOpensItsStockFromTheStart() {
        Stock_IO_Packing packing = new Stock_IO_Packing();
        // Row index 1 of the packing table holds the 750 ml packing, so the drill-down lists B1
        // and W1 from the start. W1 closes at 24 + 36 - 10 - 3 = 47, its inward 36 including the
        // earlier P0 purchase and its lost 3 both breakages; B1 closes at 12 + 12 - 3 = 21, so the
        // closing total is 68.
        check(StockReportsTest.enter(packing, table(packing), 1), """
                B1 750|12|12|3|0|21
                W1 750|24|36|10|3|47""", "Items 2   Opening 36   Inward 48   Outward 13   Lost 3   Closing 68 BTLS");
    }

    /** the visible cells of the table, a row a line (sorted), and the texts below it */
    private static void check(JInternalFrame screen, String rows, String totals) {
        BorderLayout layout = (BorderLayout) screen.getContentPane().getLayout();
        JTable table = table(screen);
        List<String> shown = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringJoiner row = new StringJoiner("|");
            for (int c = 0; c < table.getColumnCount(); c++) {
                // Columns with a maximum width of 0 are hidden from the user, so their cells are
                // left out of the compared text.
                if (table.getColumnModel().getColumn(c).getMaxWidth() > 0) {
                    row.add(String.valueOf(table.getValueAt(r, c)));
                }
            }
            shown.add(row.toString());
        }
        // Sorting makes the expected text independent of the order in which the screen loads its
        // rows.
        Collections.sort(shown);
        StringJoiner below = new StringJoiner(" ");
        for (Component c : ((Container) layout.getLayoutComponent(BorderLayout.SOUTH)).getComponents()) {
            // Each component in the south panel must be a JLabel or a JTextField; any other kind
            // fails the cast.
            below.add(c instanceof JLabel ? ((JLabel) c).getText() : ((JTextField) c).getText());
        }
        // The screen title is the failure message, so it shows which of the reports checked in one
        // test went wrong.
        assertEquals(screen.getTitle(), rows, String.join("\n", shown));
        assertEquals(screen.getTitle(), totals, below.toString());
    }

    private static JTable table(JInternalFrame screen) {
        BorderLayout layout = (BorderLayout) screen.getContentPane().getLayout();
        // The table is the view inside the scroll pane placed in the centre of the content pane's
        // BorderLayout.
        return (JTable) ((JScrollPane) layout.getLayoutComponent(BorderLayout.CENTER)).getViewport().getView();
    }
}
