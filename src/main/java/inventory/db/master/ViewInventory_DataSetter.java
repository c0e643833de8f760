package inventory.db.master;

import inventory.model.ViewInventory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Maps rows of the inventory view queries onto ViewInventory. The column names used here must
 * match the SELECT lists of every query whose result is passed in.
 */
public class ViewInventory_DataSetter {
    /**
     * Reads at most one row and fills the given view in place. An empty result returns it
     * untouched, and extra rows are ignored. SQL NULL becomes 0 for numeric columns and null for
     * strings. If a column is absent, SQLException is thrown after the earlier fields have already
     * been set.
     */
    public ViewInventory setModel(ViewInventory view, ResultSet r) throws SQLException {
        if(r.next()) {
            view.setId(r.getLong("ID"));
            view.setPricingId(r.getLong("PRICING_ID"));
            view.setGodownId(r.getLong("GODOWN_ID"));
            view.setGodownName(r.getString("GODOWN_NAME"));
            // CLOSING_STOCK is stored as the current stock, and INV_ID, not ID, becomes the item
            // id.
            view.setCurrentStock(r.getInt("CLOSING_STOCK"));
            view.setItemId(r.getLong("INV_ID"));
            view.setBatchNo(r.getString("BATCH_NO"));
            view.setMfgDate(r.getLong("MFG_DATE"));
            view.setExpDate(r.getLong("EXP_DATE"));
            view.setMRP(r.getDouble("MRP"));
            view.setStandardCost(r.getDouble("STANDARD_COST"));
            view.setSellingPrice(r.getDouble("SELLING_PRICE"));
            view.setCostWithTax(r.getDouble("COST_WITH_TAX"));
            view.setCostWithoutTax(r.getDouble("COST_WITHOUT_TAX"));
            view.setPriceWithTax(r.getDouble("PRICE_WITH_TAX"));
            view.setPriceWithoutTax(r.getDouble("PRICE_WITHOUT_TAX"));
            view.setCurrency(r.getString("CURRENCY"));
            view.setApply_from(r.getLong("APPLY_FROM"));
            view.setVatPercentage(r.getDouble("VAT_PERCENTAGE"));
            view.setVatInUnit(r.getDouble("VAT_IN_UNIT"));
            view.setVatInSubUnit(r.getDouble("VAT_IN_SUB_UNIT"));
            view.setAdvLavyInUnit(r.getDouble("ADV_LAVY_IN_UNIT"));
            view.setAdvLavyInSubUnit(r.getDouble("ADV_LAVY_IN_SUB_UNIT"));
            view.setFeesType(r.getString("FEES_TYPE"));
            view.setFeesInUnit(r.getDouble("FEES_IN_UNIT"));
            view.setFeesInSubUnit(r.getDouble("FEES_IN_SUBUNIT"));
            view.setgFeesInUnit(r.getDouble("G_FEES_IN_UNIT"));
            view.setgFeesInSubUnit(r.getDouble("G_FEES_IN_SUB_UNIT"));
            view.setItemCode(r.getString("CODE"));
            view.setItemName(r.getString("NAME"));
            view.setItemShortName(r.getString("SHORT_NAME"));
            view.setGroupId(r.getLong("GROUP_ID"));
            view.setCategoryId(r.getLong("CATEGORY_ID"));
            view.setInvType(r.getString("INV_TYPE"));
            view.setCompanyId(r.getLong("COMPANY_ID"));
            view.setDescription(r.getString("DESCRIPTION"));
            view.setGroupName(r.getString("GROUP_NAME"));
            view.setPacking(r.getInt("PACKING"));
            view.setCategoryName(r.getString("CATEGORY_NAME"));
            view.setUnit(r.getString("UNIT"));
            view.setSubUnit(r.getString("SUB_UNIT"));
            view.setSubUnitValue(r.getInt("SUB_UNIT_VALUE"));
            view.setStrength(r.getDouble("STRENGTH"));
            view.setLProff(r.getDouble("L_PROOF"));
            view.setLPLInUnit(r.getDouble("LPL_IN_UNIT"));
            view.setBLInUnit(r.getDouble("BL_IN_UNIT"));
            view.setLPLInSubUnit(r.getDouble("LPL_IN_SUB_UNIT"));
            view.setBLInSubUnit(r.getDouble("BL_IN_SUB_UNIT"));
        }
        return view;
    }
    
    /**
     * Appends one ViewInventory per row to the caller's list and returns that same list, so the
     * list must not be null. An empty result leaves the list as it was. If reading fails partway,
     * the rows already added stay in the list and the exception propagates.
     */
    public ArrayList<ViewInventory> getList(ArrayList<ViewInventory> list, ResultSet r) throws SQLException {
        ViewInventory view;
        while(r.next()) {
            // A new object per row keeps list entries from sharing state; reusing one instance
            // would make every entry show the last row.
            view = new ViewInventory();
            view.setId(r.getLong("ID"));
            view.setPricingId(r.getLong("PRICING_ID"));
            view.setGodownId(r.getLong("GODOWN_ID"));
            view.setGodownName(r.getString("GODOWN_NAME"));
            view.setCurrentStock(r.getInt("CLOSING_STOCK"));
            view.setItemId(r.getLong("INV_ID"));
            view.setBatchNo(r.getString("BATCH_NO"));
            view.setMfgDate(r.getLong("MFG_DATE"));
            view.setExpDate(r.getLong("EXP_DATE"));
            view.setMRP(r.getDouble("MRP"));
            view.setStandardCost(r.getDouble("STANDARD_COST"));
            view.setSellingPrice(r.getDouble("SELLING_PRICE"));
            view.setCostWithTax(r.getDouble("COST_WITH_TAX"));
            view.setCostWithoutTax(r.getDouble("COST_WITHOUT_TAX"));
            view.setPriceWithTax(r.getDouble("PRICE_WITH_TAX"));
            view.setPriceWithoutTax(r.getDouble("PRICE_WITHOUT_TAX"));
            view.setCurrency(r.getString("CURRENCY"));
            view.setApply_from(r.getLong("APPLY_FROM"));
            view.setVatPercentage(r.getDouble("VAT_PERCENTAGE"));
            view.setVatInUnit(r.getDouble("VAT_IN_UNIT"));
            view.setVatInSubUnit(r.getDouble("VAT_IN_SUB_UNIT"));
            view.setAdvLavyInUnit(r.getDouble("ADV_LAVY_IN_UNIT"));
            view.setAdvLavyInSubUnit(r.getDouble("ADV_LAVY_IN_SUB_UNIT"));
            view.setFeesType(r.getString("FEES_TYPE"));
            view.setFeesInUnit(r.getDouble("FEES_IN_UNIT"));
            view.setFeesInSubUnit(r.getDouble("FEES_IN_SUBUNIT"));
            view.setgFeesInUnit(r.getDouble("G_FEES_IN_UNIT"));
            view.setgFeesInSubUnit(r.getDouble("G_FEES_IN_SUB_UNIT"));
            view.setItemCode(r.getString("CODE"));
            view.setItemName(r.getString("NAME"));
            view.setItemShortName(r.getString("SHORT_NAME"));
            view.setGroupId(r.getLong("GROUP_ID"));
            view.setCategoryId(r.getLong("CATEGORY_ID"));
            view.setInvType(r.getString("INV_TYPE"));
            view.setCompanyId(r.getLong("COMPANY_ID"));
            view.setDescription(r.getString("DESCRIPTION"));
            view.setGroupName(r.getString("GROUP_NAME"));
            view.setPacking(r.getInt("PACKING"));
            view.setCategoryName(r.getString("CATEGORY_NAME"));
            view.setUnit(r.getString("UNIT"));
            view.setSubUnit(r.getString("SUB_UNIT"));
            view.setSubUnitValue(r.getInt("SUB_UNIT_VALUE"));
            view.setStrength(r.getDouble("STRENGTH"));
            view.setLProff(r.getDouble("L_PROOF"));
            view.setLPLInUnit(r.getDouble("LPL_IN_UNIT"));
            view.setBLInUnit(r.getDouble("BL_IN_UNIT"));
            view.setLPLInSubUnit(r.getDouble("LPL_IN_SUB_UNIT"));
            view.setBLInSubUnit(r.getDouble("BL_IN_SUB_UNIT"));
            // The row is added only after all its columns are read, so a failed row is never
            // appended half-filled.
            list.add(view);
        }
        return list;
    }
}
