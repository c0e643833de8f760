/*
 * Builds an item with 30 opening bottles, a 12-bottle purchase and a 5-bottle sale, opens
 * Stock_By_InvId through WindowOpener on the Swing thread, and checks its single stock row, its
 * total labels and the extra screen it opens. Counts show as cases of 12 plus loose bottles.
 */
package inventory.ui.stock;

import inventory.Fixture;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uiAction.win.WindowOpener;

public class Stock_By_InvIdTest {

    @Test
    public void showsTheStockRowAndTotalsAndOpensItsVouchers() throws Exception {
        long group = Fixture.category("WHISKY", 1);
        long item = Fixture.item("BLENDERS", group, Fixture.category("PREMIUM", group), 750, 600, 6000, 30);
        Fixture.line(Fixture.voucher("PURCHASE", "P-1", System.currentTimeMillis(), "DEPOT"), item, "I", 12, 6000);
        Fixture.line(Fixture.voucher("SALE", "S-1", System.currentTimeMillis(), "CASH"), item, "O", 5, 3000);
        Fixture.post();

        JDesktopPane desk = new JDesktopPane();
        Stock_By_InvId[] screen = new Stock_By_InvId[1];
        // The screen is built and opened on the event thread; the array lets the lambda hand it
        // back.
        SwingUtilities.invokeAndWait(() -> new WindowOpener().openDown(desk, screen[0] = new Stock_By_InvId(item)));
        // Waits until the events queued while opening have run, including opening the voucher
        // screen.
        SwingUtilities.invokeAndWait(() -> { });

        Stock_By_InvId s = screen[0];
        assertEquals("BLENDERS 750", s.L_ItemName.getText());
        assertEquals(1, s.jtb.getRowCount());
        assertEquals("MAIN", s.jtb.getValueAt(0, 1));
        assertEquals("N/A", s.jtb.getValueAt(0, 2));
        // An opening of 30 bottles is 2 cases of 12 plus 6 bottles.
        assertEquals("2 CASE 6 BTLS", s.jtb.getValueAt(0, 3));
        // The closing is 30 + 12 - 5 = 37 bottles, or 3 cases and 1 bottle.
        assertEquals("3 CASE 1 BTLS", s.jtb.getValueAt(0, 7));
        assertEquals("1 CASE", s.l_inStock.getText().trim());
        assertEquals("5 BTLS", s.l_outStock.getText().trim());
        assertEquals("3 CASE 1 BTLS", s.l_clStock.getText().trim());
        // 37 bottles at 6000/12 = 500 each gives 18500.00.
        assertEquals("18500.00", s.l_clValue.getText());
        // one stock row: its vouchers open at once, on top
        JInternalFrame[] frames = desk.getAllFrames();
        assertEquals(2, frames.length);
        assertTrue(frames[0] instanceof Stock_IO);
    }
}
