/*
 * Creates an item with 24 opening and 24 closing, records its closing stock, and then sets the
 * opening to 30 through the Change_OpeningStock screen. It checks that the closing stock shifts by
 * the same amount rather than being overwritten.
 */
package inventory.ui.stock;

import inventory.db.master.Inventory_CreateNew;
import inventory.db.stock.Stock_Loader;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvStockValue;
import inventory.model.Inv_Tax;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Change_OpeningStockTest {

    @Test
    public void openingStockChangeMovesTheClosingStockByTheDifference() {
        InvMaster m = new InvMaster();
        m.setName("Opening Test Gin");
        InvConfig c = new InvConfig();
        c.setSubUnitValue(12);
        InvStock s = new InvStock();
        s.setOpeningStock(24);
        s.setClosingStock(24);
        new Inventory_CreateNew().CreateNew(m, c, new InvPrice(), s, new InvStockValue(), new Inv_Tax());
        // The reference closing is read from the store with the same 1 and "N/A" arguments the
        // check uses afterwards, so both reads see the same stock row.
        int before = new Stock_Loader().getStock(m.getId(), 1, "N/A").getClosingStock();

        Change_OpeningStock screen = new Change_OpeningStock(m.getId());
        // A branch must be selected before saving; index 0 is the first entry in the list.
        screen.CBox_Branch.setSelectedIndex(0);
        screen.TF_OpeningStock.setText("30");
        screen.BtnSave.doClick();

        InvStock after = new Stock_Loader().getStock(m.getId(), 1, "N/A");
        assertEquals(30, after.getOpeningStock());
        // The opening goes from 24 to 30, a difference of 6, so the closing must also rise by 6
        // from its earlier value.
        assertEquals(before + 6, after.getClosingStock());
    }
}
