/*
 * Creates an item whose batch B1 has an MRP of 500 and a sub-unit value of 12, then fills in the
 * Price_Update screen for that item and batch and presses save. It reads the stored price back
 * with Price_Loader and checks both cost figures.
 */
package inventory.ui.pricing;

import inventory.db.master.Inventory_CreateNew;
import inventory.db.pricing.Price_Loader;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvStockValue;
import inventory.model.Inv_Tax;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Price_UpdateTest {

    @Test
    public void priceUpdateOfABatchReadsBackWithTheCostWithoutTax() {
        InvMaster m = new InvMaster();
        m.setName("Price Test Rum");
        InvConfig c = new InvConfig();
        c.setSubUnitValue(12);
        InvPrice p = new InvPrice();
        p.setBatch_no("B1");
        p.setMrp(500);
        InvStock s = new InvStock();
        s.setBatchNo("B1");
        new Inventory_CreateNew().CreateNew(m, c, p, s, new InvStockValue(), new Inv_Tax());

        Price_Update screen = new Price_Update(m.getId(), "B1");
        screen.TF_SandardCost.setText("5000");
        screen.TF_VatPercentage.setText("10");
        screen.TF_AdvLavy.setText("120");
        screen.TF_Fees.setText("60");
        // The save button's click handler does the work, so its fields must all be filled before
        // doClick.
        screen.BtnSave.doClick();

        // VAT 500 / 100 * 10 = 50 a bottle, 600 a case of 12
        InvPrice saved = new Price_Loader().Load_ByBatch(m.getId(), "B1");
        assertEquals(5000, saved.getCost_with_tax(), 0.001);
        // Expected cost without tax is the entered cost less VAT on 12 bottles, the levy and the
        // fees: 5000 - 600 - 120 - 60 = 4220.
        assertEquals(5000 - 600 - 120 - 60, saved.getCost_without_tax(), 0.001);
    }
}
