/*
 * Runs data-layer calls of the inventory module against the database from Kanexon, creating items
 * and vouchers through Fixture and the private item helper, then reading tables directly to check
 * what was written. The stock helper turns one stock row into "inward outward lost closing / four
 * matching values", so one string compares eight columns. num reads the first cell of a
 * parameterised query and exec runs an update, both binding through bind. Each test gives its
 * items a distinct EC- code, and the summary test dates its vouchers from DAY on, clear of the
 * reconcile test's.
 */
package inventory.db;

import data.Kanexon;
import inventory.Fixture;
import inventory.db.category.Category_Count;
import inventory.db.master.Loader_All;
import inventory.db.master.Loaders;
import inventory.db.pricing.DiscountLoader;
import inventory.db.pricing.PriceFactory;
import inventory.db.pricing.Price_Factory;
import inventory.db.pricing.Price_Loader;
import inventory.db.pricing.Pricing_Save;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.db.stock.Stock_IO_Counter;
import inventory.db.stock.Stock_ListLoader;
import inventory.db.stock.Stock_List_Summary;
import inventory.db.stock.Stock_Save;
import inventory.db.stock.Stock_Transfer;
import inventory.db.stock.Stock_Updater;
import inventory.db.stock.Stock_Updater_POS;
import inventory.db.stock_value.Value_Loaders;
import inventory.db.stock_value.Value_Save;
import inventory.db.stockio.StockIO_Item;
import inventory.db.stockio.StockIO_Summary;
import inventory.db.type.Inv_Type_Loader;
import inventory.db.type.Inv_Type_Save;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvType;
import inventory.model.Inv_Tax;
import inventory.model.StockIO;
import inventory.model.View_Stock;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Data-layer calls the ERP's POS and other modules make. Items: 12 bottles a case, 400 a bottle. */
public class ErpCallsTest {

    @Test
    public void posPostsBilledVouchersAndTakesBackUnbilledOnes() {
        // An opening stock of 24 bottles is worth 24 × 400 = 9600, the base of every closing value
        // below.
        long id = item("EC-POS", 24);
        Stock_Updater_POS pos = new Stock_Updater_POS(id, 1, "N/A");
        assertTrue(pos.updateInward(12, 4800, true));
        assertTrue(pos.updateOutward(6, 2400, true));
        assertTrue(pos.updateLost(1, 400, true));
        // Closing is 24 + 12 - 6 - 1 = 29, and the value is 9600 + 4800 - 2400 - 400 = 11600.
        assertEquals("12 6 1 29 / 4800 2400 400 11600", stock(id, 1));
        // With false the same quantities are taken back, in a different order from posting, and
        // the row returns to its opening 24 and 9600.
        pos.updateOutward(6, 2400, false);
        pos.updateLost(1, 400, false);
        pos.updateInward(12, 4800, false);
        assertEquals("0 0 0 24 / 0 0 0 9600", stock(id, 1));
    }

    @Test
    public void updaterPostsAVoucherAndTransferMovesStockToAnotherGodown() {
        long id = item("EC-UPD", 24);
        // Unlike Stock_Updater_POS, a false last argument still posts the outward 5 and lost 1, as
        // the expected row shows.
        new Stock_Updater(id, 1, "N/A").update(12, 4800, Stock_Updater.INWARD, true);
        new Stock_Updater(id, 1, "N/A").update(5, 2000, Stock_Updater.OUTWARD, false);
        new Stock_Updater(id, 1, "N/A").update(1, 400, Stock_Updater.LOST, false);
        // Closing is 24 + 12 - 5 - 1 = 30, and the value is 9600 + 4800 - 2000 - 400 = 12000.
        assertEquals("12 5 1 30 / 4800 2000 400 12000", stock(id, 1));

        new Stock_Save().saveStockToGodown(id, "N/A", 2);
        // A transfer takes two calls, one per godown: 10 bottles worth 4000 go out of godown 1 and
        // into godown 2.
        new Stock_Transfer(id, 1, "N/A").update(10, 4000, Stock_Transfer.OUTWARD, false);
        new Stock_Transfer(id, 2, "N/A").update(10, 4000, Stock_Transfer.INWARD, true);
        // Godown 1 outward becomes 5 + 10 = 15, closing 30 - 10 = 20 and value 12000 - 4000 =
        // 8000; godown 2's fresh row holds just the 10 moved in.
        assertEquals("12 15 1 20 / 4800 6000 400 8000", stock(id, 1));
        assertEquals("10 0 0 10 / 4000 0 0 4000", stock(id, 2));
        // items, not their stock rows (this one has two)
        assertEquals((int) num("SELECT COUNT(*) FROM INVENTORY_MASTER"), new Value_Loaders().getTotal(1));
    }

    @Test
    public void closingAndNegativeStockListsSumEveryGodownOfAnItem() {
        long id = item("EC-GODOWNS", 24);
        // 3 sold from godown 2, where there was none: 24 in godown 1, -3 in godown 2
        new Stock_Save().saveStockToGodown(id, "N/A", 2);
        new Stock_Updater(id, 2, "N/A").update(3, 1200, Stock_Updater.OUTWARD, false);

        // Closing stock without zero stock, Negative stock
        InvStock listed = new Stock_List_Summary().all(false).get().stream()
                .filter(s -> s.getInvId() == id).findFirst().get();
        // Listed per item, not per godown: 24 + (-3) = 21 bottles, with outward 0 + 3 = 3.
        assertEquals(21, listed.getClosingStock());
        assertEquals(3, listed.getOutwardStock());
        // Summed over godowns the item stands at 21, so the -3 in godown 2 alone does not put it
        // on the negative list.
        assertTrue(new Stock_ListLoader().loadNegative(false).stream().noneMatch(s -> s.getInvId() == id));
    }

    @Test
    public void newBatchGetsItsPriceTaxAndStockAndARetailDiscountReachesEveryBatch() {
        long id = item("EC-BATCH", 24);
        // The new batch EC-B2 has MRP 550, case cost 5280, 12 bottles held and a 10% VAT rate.
        InvPrice p = new InvPrice();
        p.setInv_id(id);
        p.setBatch_no("EC-B2");
        p.setMrp(550);
        p.setCost_with_tax(5280);
        InvStock s = new InvStock();
        s.setOpeningStock(12);
        s.setClosingStock(12);
        s.setClosingValue(5280);
        Inv_Tax t = new Inv_Tax();
        t.setVatPercentage(10);
        // Afterwards p.getId() holds the new batch's pricing id, which the queries below use to
        // find its tax and stock rows.
        assertTrue(new Pricing_Save().InsertBatch(p, s, t));

        assertEquals(10, num("SELECT VAT_PERCENTAGE FROM INVENTORY_TAX WHERE PRICING_ID = ?", p.getId()), 0);
        assertEquals(12, num("SELECT CLOSING_STOCK FROM INVENTORY_STOCK WHERE PRICING_ID = ? AND BATCH_NO = 'EC-B2'", p.getId()), 0);
        Price_Loader loader = new Price_Loader();
        assertTrue(loader.batchNoAlreadyExist(id, "EC-B2"));
        assertFalse(loader.batchNoAlreadyExist(id, "EC-B3"));
        assertFalse(loader.SelectedBatchIsOpeningBatch(id, p.getId()));
        // The opening batch is the item's lowest pricing ID, made with the item and numbered N/A;
        // the batch added here is not it.
        assertTrue(loader.SelectedBatchIsOpeningBatch(id, (long) num("SELECT MIN(ID) FROM INVENTORY_PRICING WHERE INV_ID = ?", id)));
        assertEquals("N/A", new Loaders().getOpeningBatch(id).getBatch_no());

        // a retail discount of 10% of MRP goes to both batches of the item and is read with its batch list
        assertTrue(new Pricing_Save().UpdateRetailDiscount(10, true, id));
        ArrayList<InvPrice> batches = loader.Load_ByInventoryId(id);
        assertEquals(2, batches.size());
        for (InvPrice batch : batches) {
            // A 10% retail discount is MRP / 10: 50 on the MRP 500 batch and 55 on the MRP 550
            // one.
            assertEquals(batch.getMrp() / 10, batch.getRetailDiscount(), 0.001);
        }
    }

    @Test
    public void reconcileRecountsStockRowsFromTheVouchers() {
        long id = item("EC-RECON", 24);
        // One voucher per movement, each with a single line: a purchase of 12 bottles for 4800, a
        // sale of 5 for 2000 and a breakage of 1 for 400.
        Fixture.line(Fixture.voucher("PURCHASE", "P1", 1000, "EC Supplier"), id, "I", 12, 4800);
        Fixture.line(Fixture.voucher("SALE", "S1", 2000, "EC Customer"), id, "O", 5, 2000);
        Fixture.line(Fixture.voucher("BREAKAGE", "B1", 3000, "EC Shop"), id, "TL", 1, 400);
        new Stock_AutoReconcile().reconcile();
        // The same row the Stock_Updater test posts by hand: the TL line lands in the lost
        // columns, and closing is 24 + 12 - 5 - 1 = 30.
        assertEquals("12 5 1 30 / 4800 2000 400 12000", stock(id, 1));
    }

    @Test
    public void valueSaveUpdatesTheItemsValueRowAndValueLoadersReadTheStockView() {
        long id = item("EC-VALUE", 24);
        // the value row is written by the item's creation (Inventory_CreateNew)
        Value_Save v = new Value_Save();
        // Inward is one case of 12 bottles worth 4800; closing is three cases, 36 bottles, worth
        // 14400.
        v.setInward_stock(1);
        v.setInward_stock_su(12);
        v.setInward_value(4800);
        v.setClosing_stock(3);
        v.setClosing_stock_su(36);
        v.setClosing_value(14400);
        // Update_Inward writes the closing fields as well as the inward ones, as the
        // CLOSING_STOCK_SU check shows.
        v.Update_Inward(id);
        v.UpdateOpeningValue(9000, id);
        assertEquals(12, num("SELECT INWARD_STOCK_SU FROM INVENTORY_STOCK_VALUE WHERE INV_ID = ?", id), 0);
        assertEquals(36, num("SELECT CLOSING_STOCK_SU FROM INVENTORY_STOCK_VALUE WHERE INV_ID = ?", id), 0);
        assertEquals(9000, num("SELECT OPENING_VALUE FROM INVENTORY_STOCK_VALUE WHERE INV_ID = ?", id), 0);

        View_Stock row = new Value_Loaders().getByInventoryId(id);
        // The view reports the stock row's 24 bottles and 9600, not the 36 and 14400 just written
        // to the value row.
        assertEquals(24, row.getClosing_stock());
        assertEquals(9600, row.getClosing_value(), 0.001);
        assertEquals(12, row.getUnit_value());
        // The search text matches the item name, built from the code, a space and the packing.
        assertEquals(id, new Value_Loaders().getSearchResult("EC-VALUE 750").get(0).getInv_id());
    }

    @Test
    public void itemTypesAreSavedRenamedDeactivatedAndListed() {
        Inv_Type_Save type = new Inv_Type_Save();
        type.setName("EC Type");
        assertTrue(type.insert());
        long typeId = (long) num("SELECT ID FROM INVENTORY_TYPE WHERE NAME = 'EC Type'");
        type.setName("EC Type Renamed");
        assertTrue(type.update(typeId));
        type.setIsActive("NO");
        // delete does not remove the row: the type is still listed afterwards, renamed and marked
        // NO.
        assertTrue(type.delete(typeId));
        InvType listed = new Inv_Type_Loader().LoadAll().stream()
                .filter(t -> t.getName().startsWith("EC Type")).findFirst().get();
        assertEquals("EC Type Renamed", listed.getName());
        assertEquals("NO", listed.getIsActive());
    }

    @Test
    public void saleReadsDiscountsFindsItemsInTheGodownAndTakesTaxOutOfPrices() {
        long id = item("EC-SALE", 24);
        exec("UPDATE INVENTORY_PRICING SET MAX_WS_DISC = 5, MAX_RE_DISC = 2 WHERE INV_ID = ?", id);
        // Wholesale first, then retail: the 5 and 2 written just above, for batch N/A in godown 1.
        assertArrayEquals(new double[] {5, 2}, new DiscountLoader().getDiscount(id, "N/A", 1), 0);
        assertEquals(id, new Loader_All().getItemsForSale("EC-SAL", 1).get(0).getItemId());
        assertEquals(id, new Loader_All().getItemsInPOS("EC-SALE 750", 1).get(0).getItemId());
        // The same kind of search in godown 2, where this item was never stocked, finds nothing.
        assertTrue(new Loader_All().getItemsInPOS("EC-SAL", 2).isEmpty());

        // inventory.properties sets preference.10 = YES: prices and costs are entered with their tax
        PriceFactory price = new PriceFactory();
        price.loadPrice(1180, 18);
        price.loadCost(590, 18);
        // The 18% is taken out of the entered figures: 1180 / 1.18 = 1000 and 590 / 1.18 = 500,
        // while the cost with tax keeps 590.
        assertEquals(1000, price.getPrice_without_tax(), 0.001);
        assertEquals(500, price.getCost_without_tax(), 0.001);
        assertEquals(590, price.getCost_with_tax(), 0.001);
        Price_Factory exact = new Price_Factory();
        // Price_Factory does the same in BigDecimal and keeps the entered 1180 as the price with
        // tax.
        exact.loadPrice(new BigDecimal(1180), new BigDecimal(18));
        assertEquals(1000, exact.getPrice_without_tax().doubleValue(), 0.001);
        assertEquals(1180, exact.getPrice_with_tax().doubleValue(), 0.001);
    }

    @Test
    public void voucherSummariesSumTheLinesOfAnItem() {
        long id = item("EC-SUM", 24);
        long sale = Fixture.voucher("SALE", "S2", DAY + 2000, "EC Customer");
        Fixture.line(Fixture.voucher("PURCHASE", "P2", DAY + 1000, "EC Supplier"), id, "I", 24, 9600);
        Fixture.line(sale, id, "O", 12, 4800);
        Fixture.line(sale, id, "O", 5, 2000);

        StockIO sold = new StockIO_Summary().getIOSummary(DAY, DAY + 3000, "SALE").stream()
                .filter(io -> io.getItemId() == id).findFirst().get();
        // The sale summary adds its two lines: 12 + 5 = 17 bottles and 4800 + 2000 = 6800.
        assertEquals(17, sold.getIoQntySubUnit());
        assertEquals(6800, sold.getShippedAmount(), 0.001);
        assertEquals(3, new StockIO_Item(id).byDate(DAY, DAY + 3000).size());
        assertEquals(2, new StockIO_Item(id).byDate(DAY, DAY + 3000, "SALE").size());
        // selectAll takes no item, and the three lines are all that lie between DAY and DAY +
        // 3000.
        assertEquals(3, new StockIO_StatementLoader().selectAll(DAY, DAY + 3000).size());

        Stock_IO_Counter counter = new Stock_IO_Counter();
        assertEquals(2, counter.getIOSum(id, DAY, DAY + 3000).size());
        assertEquals(17, counter.getIOSum(id, 1, DAY, DAY + 3000).stream()
                .filter(io -> io.getIoType().equals("O")).findFirst().get().getIoQntySubUnit());
        assertEquals(24, counter.getIOSum(id, "N/A", 1).stream()
                .filter(io -> io.getIoType().equals("I")).findFirst().get().getQntySubUnit());
        // Net movement over the window: 24 in minus 17 out gives 7.
        assertEquals(7, counter.getIOStockSum(id, DAY, DAY + 3000));
        // A 750 ml bottle is 0.75 BL and 0.75 × 0.75 = 0.5625 LPL, so 17 bottles give 12.75 BL and
        // 9.5625 LPL.
        assertArrayEquals(new double[] {17 * 0.75, 17 * 0.5625}, counter.getBLAndLPL__byMasterId(sale), 0.001);
        assertEquals(6800, counter.getValueByDuration(DAY, DAY + 3000, "O"), 0.001);
    }

    @Test
    public void categoryCountCountsGroupsAndTheCategoriesUnderThem() {
        long whisky = Fixture.category("EC Whisky", 1);
        long rum = Fixture.category("EC Rum", 1);
        Fixture.category("EC Scotch", whisky);
        Fixture.category("EC Bourbon", whisky);
        Fixture.category("EC Dark", rum);
        // Two groups, whisky and rum, with three categories under them.
        assertArrayEquals(new int[] {2, 3}, new Category_Count().getTotalCount());
        assertEquals(2, new Category_Count().getTotalCount(whisky));
    }

    // voucher dates apart from those of the reconcile test
    private static final long DAY = 1_111_111_000_000L;

    // an item of 12 bottles a case at 4800 a case (400 a bottle), with `opening` bottles in godown 1, batch N/A
    private static long item(String code, int opening) {
        // Group and category are 0; the 750 ml packing sets the 0.75 BL and 0.5625 LPL a bottle
        // that the summary test expects.
        return Fixture.item(code, 0, 0, 750, 500, 4800, opening);
    }

    private static String stock(long id, long godown) {
        String q = "SELECT * FROM INVENTORY_STOCK WHERE INV_ID = " + id + " AND BATCH_NO = 'N/A' AND GODOWN_ID = " + godown;
        try (Connection conn = new Kanexon().db(); ResultSet r = conn.createStatement().executeQuery(q)) {
            // With no matching row, the getters below throw SQLException, which fails the test as
            // an AssertionError.
            r.next();
            // %.0f prints the values as whole numbers, so 11600.0 appears as 11600.
            return String.format("%d %d %d %d / %.0f %.0f %.0f %.0f", r.getInt("INWARD_STOCK"), r.getInt("OUTWARD_STOCK"),
                    r.getInt("LOST_STOCK"), r.getInt("CLOSING_STOCK"), r.getDouble("INWARD_VALUE"),
                    r.getDouble("OUTWARD_VALUE"), r.getDouble("LOST_VALUE"), r.getDouble("CLOSING_VALUE"));
        } catch (SQLException ex) {
            throw new AssertionError(ex);
        }
    }

    private static double num(String sql, Object... params) {
        try (Connection conn = new Kanexon().db(); ResultSet r = bind(conn.prepareStatement(sql), params).executeQuery()) {
            r.next();
            // Counts and ids come back as doubles, and callers cast them where they need a long or
            // int.
            return r.getDouble(1);
        } catch (SQLException ex) {
            throw new AssertionError(ex);
        }
    }

    private static void exec(String sql, Object... params) {
        try (Connection conn = new Kanexon().db()) {
            bind(conn.prepareStatement(sql), params).executeUpdate();
        } catch (SQLException ex) {
            throw new AssertionError(ex);
        }
    }

    private static PreparedStatement bind(PreparedStatement st, Object... params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            st.setObject(i + 1, params[i]);
        }
        return st;
    }
}
