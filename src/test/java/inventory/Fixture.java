package inventory;

import data.Kanexon;

import inventory.db.master.Inventory_CreateNew;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvStockValue;
import inventory.model.Inv_Tax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Test data written the way the program and the ERP around it write it: groups and categories, items with their
 * opening stock (Inventory_CreateNew), vouchers of the POS module (plain SQL) posted to stock by reconciling.
 */
public final class Fixture {

    private Fixture() {
    }

    /** A group (parent 1) or, with a group's id as parent, a category; returns its id. */
    public static long category(String name, long parentId) {
        // Every row is written as active.
        return insert("INSERT INTO INVENTORY_CATEGORY(P_ID, CATEGORY_NAME, IS_ACTIVE) VALUES (?, ?, 'YES')",
                parentId, name);
    }

    /** An item of `packing` ml, 12 bottles a case, 42.8% v/v, with `opening` bottles in godown 1; returns its id. */
    public static long item(String code, long groupId, long categoryId, int packing, double mrp, double caseCost,
            int opening) {
        InvMaster m = new InvMaster();
        m.setCode(code);
        // The name is the code and the packing, for example EC-VALUE 750, which the search tests
        // look up.
        m.setName(code + " " + packing);
        m.setGroupId(groupId);
        m.setCategoryId(categoryId);
        InvConfig c = new InvConfig();
        c.setPacking(packing);
        c.setStrength(42.8);
        // Packing in ml divided by 1000, then three quarters of that: 750 gives 0.75 and 0.5625.
        c.setBlInSubUnit(packing / 1000.0);
        c.setLplInSubUnit(packing / 1000.0 * 0.75);
        c.setUnit("CASE");
        c.setSubUnit("BTLS");
        // Twelve bottles a case, so caseCost / 12 is the cost of one bottle: 4800 gives 400.
        c.setSubUnitValue(12);
        InvPrice p = new InvPrice();
        p.setMrp(mrp);
        p.setCost_with_tax(caseCost);
        p.setCost_without_tax(caseCost);
        InvStock s = new InvStock();
        s.setOpeningStock(opening);
        s.setClosingStock(opening);
        // Opening and closing values are bottles times bottle cost: 24 × 4800 / 12 = 9600.
        s.setOpeningValue(opening * caseCost / 12);
        s.setClosingValue(opening * caseCost / 12);
        // A failed creation stops the test here rather than at a later assertion.
        if (!new Inventory_CreateNew().CreateNew(m, c, p, s, new InvStockValue(), new Inv_Tax())) {
            throw new IllegalStateException("item not created: " + code);
        }
        return m.getId();
    }

    /** A voucher of the POS module (type SALE, PURCHASE, SALE RETURN, BREAKAGE) with a party ledger; returns its id. */
    public static long voucher(String type, String number, long date, String party) {
        // A new ledger is written on every call, even for a party name used before.
        long ledger = insert("INSERT INTO LEDGER(LEDGER_NAME) VALUES (?)", party);
        return insert("INSERT INTO VOUCHER_MASTER(VCH_TYPE, VCH_NO, LONGDATE, LEDGER_ID) VALUES (?, ?, ?, ?)",
                type, number, date, ledger);
    }

    /** A voucher line of `bottles` (io type I, O or TL) worth `amount`, in godown 1, batch N/A. */
    public static void line(long voucherId, long itemId, String ioType, int bottles, double amount) {
        // Unit, QNTY_BL and QNTY_LPL come from the item's INVENTORY_CONFIG row, so 12 bottles of
        // 750 ml give 9 and 6.75. Without a config row nothing is inserted and no error follows.
        insert("INSERT INTO VOUCHER_ITEM(MASTER_ID, ITEM_ID, IO_TYPE, UNIT, QNTY_SUB_UNIT, QNTY_BL, QNTY_LPL, "
                + "SHIPPED_AMOUNT, TOTAL_AMOUNT) SELECT ?, INV_ID, ?, SUB_UNIT, ?, ? * BL_IN_SUB_UNIT, "
                + "? * LPL_IN_SUB_UNIT, ?, ? FROM INVENTORY_CONFIG WHERE INV_ID = ?",
                voucherId, ioType, bottles, bottles, bottles, amount, amount, itemId);
    }

    /** Posts every voucher line to the stock rows, as the ERP does. */
    public static void post() {
        new Stock_AutoReconcile().reconcile();
    }

    private static long insert(String sql, Object... params) {
        try (Connection conn = new Kanexon().db();
                PreparedStatement stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            stmt.executeUpdate();
            ResultSet keys = stmt.getGeneratedKeys();
            // Returns 0 when no key comes back.
            return keys.next() ? keys.getLong(1) : 0;
        } catch (SQLException ex) {
            // SQL errors become unchecked, so callers need no throws clause.
            throw new IllegalStateException(ex);
        }
    }
}
