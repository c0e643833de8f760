/*
 * Maps one row of an inventory view to a Java object and supplies SQL text for querying that view.
 * Each setter carrying @Column names the view column whose value it takes, so a row can be copied
 * into an instance column by column; getters return the stored values. The query strings use
 * positional ? placeholders that callers bind in order. getStrStock is the only computed member,
 * turning the closing stock count into text in units and sub-units.
 */
package inventory.model;

import app.db.schema.Column;

public class ViewInventory {

    public static final String VIEW_NAME = "VIEW_INVENTORY";

    /**
     * Newest 200 rows by descending ID; FETCH FIRST n ROWS ONLY is standard SQL row limiting and
     * needs a database that supports it.
     */
    public static String QUERY_LOAD_LATEST = "SELECT * FROM " + VIEW_NAME + " ORDER BY ID DESC FETCH FIRST 200 ROWS ONLY";
    public static String QUERY_LOAD_ALL = "SELECT * FROM " + VIEW_NAME + " ORDER BY ID DESC";
    /**
     * One parameter, the godown id; rows come highest ID first.
     */
    public static String QUERY_LOAD_BY_GODOWN = "SELECT * FROM " + VIEW_NAME + " WHERE GODOWN_ID = ? ORDER BY ID DESC";
    /**
     * Positive stock only: rows with zero or negative CLOSING_STOCK are both excluded.
     */
    public static String QUERY_LOAD_ALL_BUT_ZERO = "SELECT * FROM " + VIEW_NAME + " WHERE CLOSING_STOCK > 0 ORDER BY ID DESC";
    /**
     * The SQL adds no wildcards, so the caller must put % into the bound value for partial
     * matching, for example "%abc%"; without them LIKE matches the whole name. Results sort by
     * name, not ID.
     */
    public static String QUERY_LOAD_SEARCH = "SELECT * FROM " + VIEW_NAME + " WHERE NAME LIKE ? ORDER BY NAME ASC";
    public static String QUERY_LOAD_BY_GROUP_ID = "SELECT * FROM " + VIEW_NAME + " WHERE GROUP_ID = ? ORDER BY ID DESC";
    public static String QUERY_LOAD_BY_CATEGORY_ID = "SELECT * FROM " + VIEW_NAME + " WHERE CATEGORY_ID = ? ORDER BY ID DESC";
    /**
     * Returns at most one row, the one with the lowest ID for the given INV_ID.
     */
    public static String QUERY_LOAD_OPENING_BATCH = "SELECT * FROM " + VIEW_NAME + " WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ";
    /**
     * Three parameters bound in this order: INV_ID, GODOWN_ID, BATCH_NO; with no ORDER BY, row
     * order is left to the database.
     */
    public static String QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO = "SELECT * FROM " + VIEW_NAME + " WHERE INV_ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM " + VIEW_NAME + " WHERE INV_ID = ? ";
    /**
     * Parameters are code pattern, name pattern, then godown id; the parentheses make the godown
     * filter apply to both the code and the name match.
     */
    public static String QUERY_SEARCH_IN_SALE = "SELECT * FROM " + VIEW_NAME + " WHERE ( CODE LIKE ? OR NAME LIKE ? ) AND GODOWN_ID = ? ORDER BY NAME ASC ";

    /**
     * Same filter as QUERY_SEARCH_IN_SALE, but the godown id is the first parameter, so the bind
     * order is godown id, code pattern, name pattern; swapping the two constants without
     * reordering the bindings mismatches the values.
     */
    public static String QUERY_SEARCH_IN_COUNTER = "SELECT * FROM " + VIEW_NAME + " WHERE GODOWN_ID = ? "
            + " AND ( "
            + " CODE LIKE ? OR NAME LIKE ? ) ORDER BY NAME ASC ";

    /**
     * No godown filter; returns only rows with positive closing stock whose code or name matches.
     */
    public static String QUERY_SEARCH_IN_SALE_STOCK_ONLY = "SELECT * FROM " + VIEW_NAME + " WHERE ( CODE LIKE ? OR NAME LIKE ? ) AND CLOSING_STOCK > 0 ORDER BY NAME ASC ";

    /**
     * Fields default to zero or empty strings so a column that is never set still leaves a usable
     * value; isActive and status default to "Y".
     */
    private long id = 0;
    private long itemId = 0;
    private String itemCode = "";
    private String itemName = "";
    private String itemShortName = "";
    private String invType = "";
    private long companyId = 0;
    private long groupId = 0;
    private long categoryId = 0;
    private String description = "";
    private String groupName = "";
    private String categoryName = "";
    private int packing = 0;
    private String unit = "";
    private String subUnit = "";
    private int subUnitValue = 0;
    private double strength = 0.0;
    /**
     * The field keeps the spelling LProff while its setter takes column L_PROOF; keep the
     * annotation when renaming either.
     */
    private double LProff = 0.0;
    private double LPLInUnit = 0.0;
    private double BLInUnit = 0.0;
    private double LPLInSubUnit = 0.0;
    private double BLInSubUnit = 0.0;
    private String batchNo = "";
    private long mfgDate = 0;
    private long expDate = 0;
    private double MRP = 0.0;
    private double standardCost = 0.0;
    private double sellingPrice = 0.0;
    private double costWithTax = 0.0;
    private double costWithoutTax = 0.0;
    private double priceWithTax = 0.0;
    private double priceWithoutTax = 0.0;
    /**
     * These two fields are package-private rather than private, so code in inventory.model can
     * read and write them without the accessors.
     */
    double wholesaleDisc = 0.0;
    double retailDisc = 0.0;
    private double vatPercentage = 0.0;
    private double vatInUnit = 0.0;
    private double vatInSubUnit = 0.0;
    private double advLavyInUnit = 0.0;
    private double advLavyInSubUnit = 0.0;
    private String feesType = "";
    private double feesInUnit = 0.0;
    private double feesInSubUnit = 0.0;
    private double gFeesInUnit = 0.0;
    private double gFeesInSubUnit = 0.0;
    private String currency = "";
    private long apply_from = 0;
    private long pricingId = 0;
    private long godownId = 0;
    private String godownName = "";
    /**
     * Holds CLOSING_STOCK; getStrStock treats it as a total count of sub-units and divides it by
     * subUnitValue to get whole units.
     */
    private int currentStock = 0;
    private String strStock = "";

    private String isActive = "Y";

    private String status = "Y";

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "INV_ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Column(name = "CODE")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @Column(name = "NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "SHORT_NAME")
    public void setItemShortName(String itemShortName) {
        this.itemShortName = itemShortName;
    }

    @Column(name = "INV_TYPE")
    public void setInvType(String invType) {
        this.invType = invType;
    }

    @Column(name = "COMPANY_ID")
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Column(name = "SUB_UNIT")
    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    @Column(name = "SUB_UNIT_VALUE")
    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }

    @Column(name = "STRENGTH")
    public void setStrength(double strength) {
        this.strength = strength;
    }

    @Column(name = "L_PROOF")
    public void setLProff(double LProff) {
        this.LProff = LProff;
    }

    @Column(name = "LPL_IN_UNIT")
    public void setLPLInUnit(double LPLInUnit) {
        this.LPLInUnit = LPLInUnit;
    }

    @Column(name = "BL_IN_UNIT")
    public void setBLInUnit(double BLInUnit) {
        this.BLInUnit = BLInUnit;
    }

    @Column(name = "LPL_IN_SUB_UNIT")
    public void setLPLInSubUnit(double LPLInSubUnit) {
        this.LPLInSubUnit = LPLInSubUnit;
    }

    @Column(name = "BL_IN_SUB_UNIT")
    public void setBLInSubUnit(double BLInSubUnit) {
        this.BLInSubUnit = BLInSubUnit;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Column(name = "MFG_DATE")
    public void setMfgDate(long mfgDate) {
        this.mfgDate = mfgDate;
    }

    @Column(name = "EXP_DATE")
    public void setExpDate(long expDate) {
        this.expDate = expDate;
    }

    @Column(name = "MRP")
    public void setMRP(double MRP) {
        this.MRP = MRP;
    }

    @Column(name = "STANDARD_COST")
    public void setStandardCost(double standardCost) {
        this.standardCost = standardCost;
    }

    @Column(name = "SELLING_PRICE")
    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Column(name = "COST_WITH_TAX")
    public void setCostWithTax(double costWithTax) {
        this.costWithTax = costWithTax;
    }

    @Column(name = "COST_WITHOUT_TAX")
    public void setCostWithoutTax(double costWithoutTax) {
        this.costWithoutTax = costWithoutTax;
    }

    @Column(name = "PRICE_WITH_TAX")
    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    @Column(name = "PRICE_WITHOUT_TAX")
    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    @Column(name = "VAT_PERCENTAGE")
    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    @Column(name = "VAT_IN_UNIT")
    public void setVatInUnit(double vatInUnit) {
        this.vatInUnit = vatInUnit;
    }

    @Column(name = "VAT_IN_SUB_UNIT")
    public void setVatInSubUnit(double vatInSubUnit) {
        this.vatInSubUnit = vatInSubUnit;
    }

    @Column(name = "ADV_LAVY_IN_UNIT")
    public void setAdvLavyInUnit(double advLavyInUnit) {
        this.advLavyInUnit = advLavyInUnit;
    }

    @Column(name = "ADV_LAVY_IN_SUB_UNIT")
    public void setAdvLavyInSubUnit(double advLavyInSubUnit) {
        this.advLavyInSubUnit = advLavyInSubUnit;
    }

    @Column(name = "FEES_TYPE")
    public void setFeesType(String feesType) {
        this.feesType = feesType;
    }

    @Column(name = "FEES_IN_UNIT")
    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    /**
     * The column name here is FEES_IN_SUBUNIT, without the underscore the other SUB_UNIT columns
     * use; it must match the view as spelled.
     */
    @Column(name = "FEES_IN_SUBUNIT")
    public void setFeesInSubUnit(double feesInSubUnit) {
        this.feesInSubUnit = feesInSubUnit;
    }

    @Column(name = "G_FEES_IN_UNIT")
    public void setgFeesInUnit(double gFeesInUnit) {
        this.gFeesInUnit = gFeesInUnit;
    }

    @Column(name = "G_FEES_IN_SUB_UNIT")
    public void setgFeesInSubUnit(double gFeesInSubUnit) {
        this.gFeesInSubUnit = gFeesInSubUnit;
    }

    @Column(name = "CURRENCY")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Column(name = "APPLY_FROM")
    public void setApply_from(long apply_from) {
        this.apply_from = apply_from;
    }

    @Column(name = "PRICING_ID")
    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    @Column(name = "GODOWN_ID")
    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    @Column(name = "GODOWN_NAME")
    public void setGodownName(String godownName) {
        this.godownName = godownName;
    }

    /**
     * The field and accessors are named currentStock, but the column is CLOSING_STOCK, the same
     * column that QUERY_LOAD_ALL_BUT_ZERO and QUERY_SEARCH_IN_SALE_STOCK_ONLY filter on.
     */
    @Column(name = "CLOSING_STOCK")
    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    /**
     * Not annotated, so it maps to no view column; whatever it stores does not change what
     * getStrStock returns.
     */
    public void setStrStock(String strStock) {
        this.strStock = strStock;
    }

    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    @Column(name = "STATUS")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * MAX_WS_DISC and MAX_RE_DISC feed the two package-private discount fields.
     */
    @Column(name = "MAX_WS_DISC")
    public void setWholesaleDisc(double wholesaleDisc) {
        this.wholesaleDisc = wholesaleDisc;
    }

    @Column(name = "MAX_RE_DISC")
    public void setRetailDisc(double retailDisc) {
        this.retailDisc = retailDisc;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemShortName() {
        return itemShortName;
    }

    public String getInvType() {
        return invType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUnit() {
        return unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public double getStrength() {
        return strength;
    }

    public double getLProff() {
        return LProff;
    }

    public double getLPLInUnit() {
        return LPLInUnit;
    }

    public double getBLInUnit() {
        return BLInUnit;
    }

    public double getLPLInSubUnit() {
        return LPLInSubUnit;
    }

    public double getBLInSubUnit() {
        return BLInSubUnit;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public long getMfgDate() {
        return mfgDate;
    }

    public long getExpDate() {
        return expDate;
    }

    public double getMRP() {
        return MRP;
    }

    public double getStandardCost() {
        return standardCost;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getCostWithTax() {
        return costWithTax;
    }

    public double getCostWithoutTax() {
        return costWithoutTax;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public double getVatInUnit() {
        return vatInUnit;
    }

    public double getVatInSubUnit() {
        return vatInSubUnit;
    }

    public double getAdvLavyInUnit() {
        return advLavyInUnit;
    }

    public double getAdvLavyInSubUnit() {
        return advLavyInSubUnit;
    }

    public String getFeesType() {
        return feesType;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    public double getFeesInSubUnit() {
        return feesInSubUnit;
    }

    public double getgFeesInUnit() {
        return gFeesInUnit;
    }

    public double getgFeesInSubUnit() {
        return gFeesInSubUnit;
    }

    public String getCurrency() {
        return currency;
    }

    public long getApply_from() {
        return apply_from;
    }

    public long getPricingId() {
        return pricingId;
    }

    public long getGodownId() {
        return godownId;
    }

    public String getGodownName() {
        return godownName;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    /**
     * Builds display text from currentStock: whole units by integer division by subUnitValue, and
     * the remainder in sub-units. With subUnitValue 12, 25 gives us 2 and re 1, so "2 <unit> 1
     * <subUnit>". 24 gives "2 <unit>", and 5 gives " 5 <subUnit>" with a leading space because the
     * unit part is empty. Java division truncates toward zero, so -25 gives "-2 <unit> -1
     * <subUnit>".
     */
    public String getStrStock() {
        StringBuilder builder = new StringBuilder("");
        // Zero is handled first so zero stock still shows "0" and the unit instead of an empty
        // string, and no division happens when subUnitValue is 0.
        if (getCurrentStock() == 0) {
            builder.append("0 ").append(getUnit());
            return builder.toString();
        }
        // Precondition: subUnitValue must be non-zero whenever stock is non-zero, or integer
        // division by zero throws ArithmeticException here.
        int us = getCurrentStock() / getSubUnitValue();
        int re = getCurrentStock() % getSubUnitValue();
        // A part equal to zero is left out; the non-zero test also keeps negative parts for
        // negative stock.
        builder.append((us > 0 || us < 0) ? us + " " + getUnit() : "");
        builder.append((re > 0 || re < 0) ? " " + re + " " + getSubUnit() : "");
        return builder.toString();
    }

    public int getPacking() {
        return packing;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getStatus() {
        return status;
    }

    public double getWholesaleDisc() {
        return wholesaleDisc;
    }

    public double getRetailDisc() {
        return retailDisc;
    }

}
