/*
 * Builds one shared data set of two groups, two categories, two items, a purchase and a sale, then
 * opens each stock report screen and compares its table rows and total fields as joined strings.
 * The helper row flattens a model row. The helper enter presses Enter on a table row and returns
 * the screen that opens. Values follow from a case price spread over 12 bottles. For A, 24 bottles
 * at 5000/12 are worth 10000.00, and the closing of 24 + 13 = 37 bottles is 15416.67.
 */
package inventory.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import inventory.Fixture;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Two items in two groups: A (750 ml, 5000 a case) 24 bottles opening + 13 bought, B (180 ml) 12 opening, all 12 sold. */
public class StockReportsTest {

    /**
     * Ids filled in once by data and read by every test to build the expected rows, whose first
     * cell is the item or category id.
     */
    static long whisky, rum, scotch, darkRum, a, b;

    /**
     * Runs once for the class, so all tests share the same rows and none may change them.
     */
    @BeforeClass
    public static void data() {
        whisky = Fixture.category("WHISKY", 1);
        rum = Fixture.category("RUM", 1);
        scotch = Fixture.category("SCOTCH", whisky);
        darkRum = Fixture.category("DARK RUM", rum);
        a = Fixture.item("A", whisky, scotch, 750, 600, 5000, 24);
        b = Fixture.item("B", rum, darkRum, 180, 150, 1200, 12);
        long now = System.currentTimeMillis();
        Fixture.line(Fixture.voucher("PURCHASE", "P1", now, "SUPPLIER"), a, "I", 13, 5200);
        Fixture.line(Fixture.voucher("SALE", "S1", now, "CASH"), b, "O", 12, 1800);
        // Called after every voucher line has been added; the reports read the data as it stands
        // after this call.
        Fixture.post();
    }

    /**
     * Joins every model column with "|", including column 0, which is the id. A null cell would
     * show as the text null, so an empty field in an expected row means the model holds an empty
     * string there.
     */
    static String row(JTable table, int row) {
        StringBuilder s = new StringBuilder();
        for (int c = 0; c < table.getModel().getColumnCount(); c++) {
            s.append(c == 0 ? "" : "|").append(table.getModel().getValueAt(row, c));
        }
        return s.toString();
    }

    /** presses Enter on the row and returns the screen it opened */
    public static JInternalFrame enter(JInternalFrame frame, JTable table, int row) {
        JDesktopPane desk = new JDesktopPane();
        desk.add(frame);
        table.setRowSelectionInterval(row, row);
        // Runs the action bound to Enter on the table directly, so no focus or key event is
        // needed.
        Object key = table.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(
                javax.swing.KeyStroke.getKeyStroke("ENTER"));
        table.getActionMap().get(key).actionPerformed(new ActionEvent(table, 0, ""));
        // The first frame the desk lists is returned; callers cast it to the screen they expect to
        // open on top.
        return desk.getAllFrames()[0];
    }

    @Test
    public void stockSummaryListsEveryItemWithTotals() {
        Stock_Summary s = new Stock_Summary();
        // B is listed even though all 12 of its bottles were sold, so the summary keeps items with
        // zero closing.
        assertEquals(2, s.table.getRowCount());
        assertEquals(a + "|A 750|750|12|24 BTLS|10000.00|13 BTLS|5200.00|||37 BTLS|15416.67", row(s.table, 0));
        assertEquals(b + "|B 180|180|12|12 BTLS|1200.00|||12 BTLS|1800.00||", row(s.table, 1));
        assertEquals("36 BTLS|13 BTLS|12 BTLS|37 BTLS", s.TF_OpeningStock.getText() + "|" + s.TF_InwardStock.getText()
                + "|" + s.TF_OutwardStock.getText() + "|" + s.TF_ClosingStock.getText());
        // The opening value total is 10000.00 for A plus 1200.00 for B, that is 12 bottles at
        // 1200/12, giving 11200.00.
        assertEquals("11200.00|5200.00|1800.00|15416.67", s.TF_OpeningValue.getText() + "|" + s.TF_InwardValue.getText()
                + "|" + s.TF_OutwardValue.getText() + "|" + s.TF_ClosingValue.getText());
        assertEquals("2 Items", s.L_TotalItem.getText());
    }

    @Test
    public void closingStockShowsZeroStockOnlyWhenAsked() {
        Closing_Stock s = new Closing_Stock();
        // By default only A shows, because B's closing is zero; clicking box brings zero-stock
        // rows in.
        assertEquals(1, s.table.getRowCount());
        assertEquals(a + "|A|A 750|750|600.00|WHISKY|SCOTCH|37 BTLS|15416.67", row(s.table, 0));
        assertEquals("1|37 BTLS|15416.67", s.L_TotalItem.getText() + "|" + s.TF_ClosingStock.getText()
                + "|" + s.TF_ClosingVal.getText());
        s.box.doClick();
        assertEquals(2, s.table.getRowCount());
    }

    @Test
    public void closingStockFiltersByGroupAndCategory() {
        Closing_Stock s = new Closing_Stock();
        // Loading by group replaces the table with that group's items, so B appears with a blank
        // closing and 0.00 value.
        s.LoadByGroup(rum);
        assertEquals(b + "|B|B 180|180|150.00|RUM|DARK RUM||0.00", row(s.table, 0));
        // After the category load the total labels cover only the one SCOTCH row.
        s.LoadByCategory(scotch);
        assertEquals(1, s.table.getRowCount());
        assertEquals("1|37 BTLS|15416.67", s.L_TotalItem.getText() + "|" + s.TF_ClosingStock.getText()
                + "|" + s.TF_ClosingVal.getText());
    }

    @Test
    public void closingStockFilterWithNoGroupChosenLoadsNothingAndStaysUsable() {
        Closing_Stock s = new Closing_Stock();
        JButton load = s.filter.getFilterBtn();
        // Every combo box sitting beside the load button is cleared to no selection, so the load
        // runs with nothing chosen.
        for (Component c : load.getParent().getComponents()) {
            if (c instanceof JComboBox) {
                ((JComboBox) c).setSelectedIndex(-1);
            }
        }
        // After the click, the button must be back to its normal text and enabled, and the rows
        // loaded earlier stay in place.
        load.doClick();
        assertEquals("Load Data", load.getText());
        assertTrue(load.isEnabled());
        assertEquals(1, s.table.getRowCount());
    }

    @Test
    public void closingStockCategoryOpensTheItemsOfARow() {
        Closing_Stock_Category s = new Closing_Stock_Category();
        assertEquals(2, s.table.getRowCount());
        // Each row sums one category; SCOTCH holds only A, so it shows 1 item and A's stock.
        assertEquals(scotch + "|SCOTCH|WHISKY|750|12|1|24 BTLS|13 BTLS||37 BTLS|15416.67", row(s.table, 0));
        assertEquals("2|36 BTLS|13 BTLS|12 BTLS|37 BTLS|15416.67", s.L_TotalGroups.getText() + "|"
                + s.L_Opening_Stock.getText() + "|" + s.L_Inward_Stock.getText() + "|" + s.L_Outward_Stock.getText()
                + "|" + s.L_Closing_stock.getText() + "|" + s.L_Closing_Value.getText());
        // Pressing Enter on the SCOTCH row opens the by-category screen with that category's
        // items.
        Closing_Stock_By_Category c = (Closing_Stock_By_Category) enter(s, s.table, 0);
        assertEquals(1, c.table.getRowCount());
        assertEquals(a + "|A 750|750|12|24 BTLS|10000.00|13 BTLS|5200.00||0.00|37 BTLS|15416.67", row(c.table, 0));
        // Its outward field shows "0 BTLS" and 0.00 where the table cell is blank, because A had
        // no sales.
        assertEquals("24 BTLS|10000.00|13 BTLS|5200.00|0 BTLS|0.00|37 BTLS|15416.67", c.TF_OpeningStock.getText()
                + "|" + c.TF_OpeningValue.getText() + "|" + c.TF_InwardStock.getText() + "|" + c.TF_InwardValue.getText()
                + "|" + c.TF_OutwardStock.getText() + "|" + c.TF_OutwardValue.getText()
                + "|" + c.TF_ClosingStock.getText() + "|" + c.TF_ClosingValue.getText());
    }

    @Test
    public void closingStockByGroupListsTheItemsOfAGroupAndSize() {
        // The constructor takes the rum group together with 180 and 12, which match the two
        // numeric columns of B's rows.
        Closing_Stock_By_Group s = new Closing_Stock_By_Group(rum, 180, 12);
        assertEquals(1, s.table.getRowCount());
        // B's 12 opening bottles all went out, so the closing is "0 BTLS" at 0.00.
        assertEquals(b + "|B 180|180|12|12 BTLS|1200.00||0.00|12 BTLS|1800.00||0.00", row(s.table, 0));
        assertEquals("12 BTLS|1800.00|0 BTLS|0.00|1", s.TF_OutwardStock.getText() + "|" + s.TF_OutwardValue.getText()
                + "|" + s.TF_ClosingStock.getText() + "|" + s.TF_ClosingValue.getText() + "|" + s.L_TotalItems.getText());
    }

    @Test
    public void closingStockMrpOpensTheItemsOfAnMrp() {
        Closing_Stock_Mrp s = new Closing_Stock_Mrp();
        assertEquals(2, s.table.getRowCount());
        // Rows are per MRP; row 1 is the 600.00 MRP, which belongs to A.
        assertEquals("600.00|750|12|1|24 BTLS|13 BTLS||37 BTLS|15416.67", row(s.table, 1));
        assertEquals("2|36 BTLS|37 BTLS|15416.67", s.L_TotalGroups.getText() + "|" + s.L_Opening_Stock.getText()
                + "|" + s.L_Closing_stock.getText() + "|" + s.L_Closing_Value.getText());
        // Enter on the 600.00 row opens the items at that MRP, which is only A.
        Closing_Stock_By_Mrp m = (Closing_Stock_By_Mrp) enter(s, s.table, 1);
        assertEquals(1, m.table.getRowCount());
        assertEquals("A 750|37 BTLS|15416.67", m.table.getModel().getValueAt(0, 1) + "|" + m.TF_ClosingStock.getText()
                + "|" + m.TF_ClosingValue.getText());
    }

    @Test
    public void negativeStockListsItemsAtZeroOrBelow() {
        Nagative_Stock s = new Nagative_Stock();
        // B's closing is exactly 0, and it is listed, so the report counts zero as well as
        // negatives.
        assertEquals(1, s.table.getRowCount());
        assertEquals(b + "|B 180|180|12|12 BTLS||12 BTLS|", row(s.table, 0));
        assertEquals("12 BTLS||12 BTLS", s.L_OpStock.getText() + "|" + s.L_InStock.getText() + "|"
                + s.L_OutStock.getText());
    }
}
