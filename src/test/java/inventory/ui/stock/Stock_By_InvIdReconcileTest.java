/*
 * Sells 7 of an item's 24 bottles, then overwrites its stock row with SQL so the stored outward
 * and closing no longer match the voucher. It opens Stock_By_InvId on the Swing thread and checks
 * that pressing reconcile recomputes the counts from the vouchers.
 */
package inventory.ui.stock;

import data.Kanexon;

import inventory.Fixture;

import java.sql.Connection;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uiAction.win.WindowOpener;

public class Stock_By_InvIdReconcileTest {

    @Test
    public void reconcileBringsHandChangedCountsBackToTheVouchers() throws Exception {
        long group = Fixture.category("BEER", 1);
        long item = Fixture.item("KINGFISHER", group, Fixture.category("STRONG", group), 650, 150, 1500, 24);
        Fixture.line(Fixture.voucher("SALE", "S-1", System.currentTimeMillis(), "CASH"), item, "O", 7, 1050);
        Fixture.post();
        // Outward is set to 1 and closing to 23, while the sale voucher still says 7.
        try (Connection conn = new Kanexon().db()) {
            conn.createStatement().executeUpdate(
                    "UPDATE INVENTORY_STOCK SET OUTWARD_STOCK = 1, CLOSING_STOCK = 23 WHERE INV_ID = " + item);
        }

        JDesktopPane desk = new JDesktopPane();
        Stock_By_InvId[] screen = new Stock_By_InvId[1];
        // A one-slot array carries the screen out of the lambda, which can only capture
        // effectively final locals.
        SwingUtilities.invokeAndWait(() -> new WindowOpener().openDown(desk, screen[0] = new Stock_By_InvId(item)));
        // An empty task waits for any events queued while opening to run before the table is read.
        SwingUtilities.invokeAndWait(() -> { });
        // 23 bottles at 12 a case shows as 1 case 11 bottles, the hand-set value.
        assertEquals("1 CASE 11 BTLS", screen[0].jtb.getValueAt(0, 7));

        SwingUtilities.invokeAndWait(() -> screen[0].BtnReconcile.doClick());
        assertEquals(" 7 BTLS", screen[0].jtb.getValueAt(0, 5));
        // After reconcile the outward is 7 and the closing is 24 - 7 = 17, which shows as 1 case 5
        // bottles.
        assertEquals("1 CASE 5 BTLS", screen[0].jtb.getValueAt(0, 7));
        assertEquals("1 CASE 5 BTLS", screen[0].l_clStock.getText().trim());
    }
}
