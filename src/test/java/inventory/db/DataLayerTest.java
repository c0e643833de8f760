package inventory.db;

import inventory.db.category.Category_Loader;
import inventory.db.category.Category_Save;
import inventory.db.master.InventoryListLoader;
import inventory.db.master.Inventory_CreateNew;
import inventory.db.master.Loaders;
import inventory.db.stock.Stock_List_Summary;
import inventory.model.InvCategory;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvStockValue;
import inventory.model.Inv_Tax;
import inventory.model.ViewInventory;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataLayerTest {

    @Test
    public void itemCreatedOnNewDatabaseReadsBackThroughTheLoaders() {
        InvMaster m = new InvMaster();
        m.setCode("DL-750");
        m.setName("Data Layer Whisky");
        InvConfig c = new InvConfig();
        c.setPacking(750);
        c.setUnit("CASE");
        c.setSubUnit("BTLS");
        c.setSubUnitValue(12);
        InvPrice p = new InvPrice();
        p.setMrp(500);
        p.setCost_with_tax(4800);
        InvStock s = new InvStock();
        s.setOpeningStock(30);
        s.setClosingStock(30);
        s.setOpeningValue(12000);
        s.setClosingValue(12000);
        assertTrue(new Inventory_CreateNew().CreateNew(m, c, p, s, new InvStockValue(), new Inv_Tax()));

        ViewInventory view = new Loaders().getInventory(m.getId());
        assertEquals("Data Layer Whisky", view.getItemName());
        assertEquals(750, view.getPacking());
        assertEquals(500, view.getMRP(), 0.001);

        ViewInventory listed = new InventoryListLoader().getItemList().stream()
                .filter(v -> v.getItemId() == m.getId()).findFirst().get();
        assertEquals(30, listed.getCurrentStock());

        ArrayList<InvStock> rows = new Stock_List_Summary().byItem(m.getId()).get();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getGodownId());
        InvStock summary = new Stock_List_Summary().search("DL-750").get().get(0);
        assertEquals(30, summary.getClosingStock());
        assertEquals(12000, summary.getClosingValue(), 0.001);
        assertEquals(0, summary.getId());
    }

    @Test
    public void groupAndCategorySavedLoadBackThroughTheLoader() {
        InvCategory group = new InvCategory();
        group.setP_id(1);
        group.setCategory_name("DL Spirits");
        assertTrue(new Category_Save().insert(group));
        InvCategory savedGroup = new Category_Loader().loadSearchResult("DL Spir", false).get(0);
        assertEquals("DL Spirits", savedGroup.getCategory_name());

        InvCategory category = new InvCategory();
        category.setP_id(savedGroup.getId());
        category.setCategory_name("DL Rum");
        assertTrue(new Category_Save().insert(category));
        InvCategory loaded = new Category_Loader().loadSearchResult("DL Rum", true).get(0);
        assertEquals(savedGroup.getId(), loaded.getGroupId());
        assertEquals("DL Spirits", loaded.getGroupName());
        assertEquals("DL Rum", new Category_Loader().loadById(loaded.getId()).getCategory_name());
        assertTrue(new Category_Loader().CategoryExists("DL Rum"));
    }
}
