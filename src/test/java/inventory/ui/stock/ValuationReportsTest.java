/*
 * Builds two items with opening stock, a purchase of one and a sale of both dated today, then
 * checks the statement summary, stock value, profit estimation and party ledger screens against
 * fixed row lists and total labels. The statement is also reloaded through its F5 action, both for
 * later dates and while a search filter is on. Values use case prices over 12 bottles. WSK closing
 * is 24 + 12 - 6 = 30 bottles at 4800/12 = 400, giving 12000.00.
 */
package inventory.ui.stock;

import inventory.Fixture;
import inventory.hack.pricing.Profit__Estimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import uiAction.table.TableRowFilter;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Two items in two groups with opening stock, a purchase of one and a sale of both, today. */
public class ValuationReportsTest {

    /**
     * Runs once for the class; the tests only read the result.
     */
    @BeforeClass
    public static void data() {
        long whisky = Fixture.category("WHISKY", 1);
        long rum = Fixture.category("RUM", 1);
        long wsk = Fixture.item("WSK", whisky, Fixture.category("SCOTCH", whisky), 750, 500, 4800, 24);
        long rm = Fixture.item("RUM", rum, Fixture.category("DARK", rum), 180, 120, 1200, 12);
        long now = System.currentTimeMillis();
        Fixture.line(Fixture.voucher("PURCHASE", "P1", now, "ABC DISTILLERS"), wsk, "I", 12, 4800);
        long sale = Fixture.voucher("SALE", "S1", now, "CASH");
        Fixture.line(sale, wsk, "O", 6, 3000);
        Fixture.line(sale, rm, "O", 2, 240);
        Fixture.post();
    }

    /** this month's statement: name, opening, its value, in, out, lost, closing, its value */
    static final List<List<String>> STATEMENT = Arrays.asList(
            Arrays.asList("RUM 180", "12 BTLS", "1200.00", "", "2 BTLS", "", "10 BTLS", "1000.00"),
            Arrays.asList("WSK 750", "24 BTLS", "9600.00", "12 BTLS", "6 BTLS", "", "30 BTLS", "12000.00"));

    /** the model's columns `cols` of every row */
    static List<List<Object>> rows(TableModel model, int... cols) {
        List<List<Object>> rows = new ArrayList<>();
        for (int r = 0; r < model.getRowCount(); r++) {
            List<Object> row = new ArrayList<>();
            for (int c : cols) row.add(model.getValueAt(r, c));
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void statementShowsOpeningInOutAndClosingOfThisMonth() {
        Inv_Statement_Summary s = new Inv_Statement_Summary();

        assertEquals(STATEMENT,
                rows(s.table.getModel(), 1, 8, 9, 10, 11, 12, 13, 14));
        // Opening 36 = 24 + 12 at 10800.00; in 12; out 6 + 2 = 8; closing 40 worth 12000 + 1000.
        assertEquals(Arrays.asList("36 BTLS", "10800.00", "12 BTLS", "8 BTLS", "0 BTLS", "40 BTLS", "13000.00"),
                Arrays.asList(s.TF_OpQnty.getText(), s.TF_OpValue.getText(), s.TF_InQnty.getText(),
                        s.TF_OutQnty.getText(), s.TF_LostQnty.getText(), s.L_Closing_Stock.getText(),
                        s.TF_ClValue.getText()));
    }

    @Test
    public void statementF5ReloadsForNewDatesWithEarlierVouchersInTheOpening() {
        Inv_Statement_Summary s = new Inv_Statement_Summary();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // With both dates set to tomorrow, today's vouchers fall before the period.
        s.dtFrom.setDate(tomorrow.getTime());
        s.dtTo.setDate(tomorrow.getTime());

        s.getActionMap().get("F5").actionPerformed(null);

        // Today's movements roll into the opening, which equals the closing (30 and 10), and in
        // and out are blank.
        assertEquals(Arrays.asList(
                Arrays.asList("RUM 180", "10 BTLS", "1000.00", "", "", "10 BTLS"),
                Arrays.asList("WSK 750", "30 BTLS", "12000.00", "", "", "30 BTLS")),
                rows(s.table.getModel(), 1, 8, 9, 10, 11, 13));
        assertEquals("40 BTLS", s.TF_OpQnty.getText());
        assertEquals("13000.00", s.TF_ClValue.getText());
    }

    @Test
    public void statementF5WhileSearchFilterIsOnStillFillsEveryRowAndTheTotals() {
        Inv_Statement_Summary s = new Inv_Statement_Summary();
        // The filter is on while F5 reloads and is cleared before the rows are read, so every row
        // and the totals must still come from the full load.
        new TableRowFilter(s.table).filter("WSK");

        s.getActionMap().get("F5").actionPerformed(null);
        new TableRowFilter(s.table).filter("");

        assertEquals(STATEMENT,
                rows(s.table.getModel(), 1, 8, 9, 10, 11, 12, 13, 14));
        assertEquals("36 BTLS", s.TF_OpQnty.getText());
        assertEquals("13000.00", s.TF_ClValue.getText());
    }

    @Test
    public void stockValueAtMrpAndPurchasePrice() {
        Stock_Value s = new Stock_Value();

        assertEquals(Arrays.asList(
                Arrays.asList("RUM", "180.12", "120.00", "100.00", "0.00", "10 BTLS", "1200.00", "1000.00", ""),
                Arrays.asList("WSK", "750.12", "500.00", "400.00", "0.00", "30 BTLS", "15000.00", "12000.00", "")),
                rows(s.table.getModel(), 1, 3, 5, 6, 7, 8, 9, 10, 11));
        // The MRP value total is 1200 + 15000 = 16200.00 and the purchase value total is 1000 +
        // 12000 = 13000.00.
        assertEquals(Arrays.asList("40 BTLS", "2", "16200.00", "13000.00", "0.00"),
                Arrays.asList(s.L_TotalQnty.getText(), s.L_TotalItems.getText(), s.L_TotalMrpValue.getText(),
                        s.L_TotalPurchaseValue.getText(), s.L_TotalSaleValue.getText()));
    }

    @Test
    public void profitOnSaleAndOnMrp() {
        // Profit__Estimation is given a bare 14-column table, a text field and seven labels
        // through setupUI instead of a full screen.
        JTable table = new JTable(new DefaultTableModel(0, 14));
        JLabel[] l = new JLabel[7];
        for (int i = 0; i < l.length; i++) l[i] = new JLabel();
        Profit__Estimation hack = new Profit__Estimation(new JInternalFrame());
        hack.setupUI(table, new JTextField(), l[0], l[1], l[2], l[3], l[4], l[5], l[6]);
        hack.LoadAll();

        // The sixth column is sale value minus purchase value (0 - 1000) and the seventh is MRP
        // value minus purchase value (1200 - 1000 = 200).
        assertEquals(Arrays.asList(
                Arrays.asList("RUM", "10 BTLS", "1200.00", "1000.00", "0.00", "-1000.00", "200.00"),
                Arrays.asList("WSK", "30 BTLS", "15000.00", "12000.00", "0.00", "-12000.00", "3000.00")),
                rows(table.getModel(), 1, 8, 9, 10, 11, 12, 13));
        // Labels in setupUI order: quantity, item count, purchase value, sale value, MRP value,
        // sale profit (-13000) and MRP profit (16200 - 13000 = 3200).
        assertEquals(Arrays.asList("40 BTLS", "2", "13000.00", "0.00", "16200.00", "-13000.00", "3200.00"),
                Arrays.asList(l[0].getText(), l[1].getText(), l[2].getText(), l[3].getText(), l[4].getText(),
                        l[5].getText(), l[6].getText()));
    }

    @Test
    public void ledgerAnalysisShowsWhatWasBoughtFromThePartyAndSold() {
        Stock_Ledger_Analysis s = new Stock_Ledger_Analysis();
        // Only WSK was bought from this party, so only its purchase and its later sale appear.
        s.CB_Party.setSelectedItem("ABC DISTILLERS");
        s.BtnLoad.doClick();

        // Rows run item line, sale line, the in-and-out subtotal, then a blank row.
        assertEquals(Arrays.asList(
                Arrays.asList("WSK 750", "750", "", "", "12 BTLS", ""),
                Arrays.asList("", "", "S1", "CASH", "", "6 BTLS"),
                Arrays.asList("", "", "", "IN AND OUT SUB-TOTAL", "12 BTLS", " 6 BTLS"),
                Arrays.asList("", "", "", "", "", "")),
                rows(s.table.getModel(), 1, 2, 5, 6, 7, 8));
    }
}
