/*
 * Holds one stock movement row as a plain mutable bean. It carries the voucher identity (type,
 * number, master id), the item with its godown and batch, and quantities as a shipped count and BL
 * and LPL measures. It also holds money amounts and descriptive item data such as group, category
 * and unit names. There is no logic: every getter returns the field as last set, and every setter
 * stores its argument unchanged. Two constants expose view names as strings.
 */
package inventory.model;

/**
 * Only the implicit no-argument constructor exists, so callers create an empty instance and fill
 * it through setters; until then the fields hold the defaults declared below, not null.
 */
public class StockIO {

    /**
     * Public final view name; the class builds no SQL itself, so this string is only carried for
     * callers to use.
     */
    public static final String VIEW_NAME = "VIEW_STOCK_IO";

    public static final String VIEW_STATEMENT = "VIEW_STOCK_STATEMENT";
    /**
     * Numeric fields default to zero and text fields to a non-null string, so a fresh instance
     * returns no null from any getter; setters perform no null or range check, so a null passed in
     * is returned later as is.
     */
    private long id = 0L;
    private String vchType = "";
    private String vchNo = "";
    private long masterId = 0L;
    private long itemId = 0L;
    /**
     * Defaults to "O" rather than empty, so a row whose direction is never set reads as this
     * value; comparisons against it are exact and case-sensitive.
     */
    private String ioType = "O";
    /**
     * Defaults to "N/A" so a movement with no batch still carries a non-empty batch string.
     */
    private String batchNo = "N/A";
    /**
     * Defaults to 1 rather than 0, so a movement built without choosing a godown is attributed to
     * godown id 1.
     */
    private long godownId = 1L;
    private String unit = "";
    /**
     * The shipped count is an int while BL and LPL are doubles, so only the latter two can hold
     * fractions; the inward and outward triplets below follow the same int, double, double split.
     */
    private int qntyShipped = 0;
    private double qntyBL = 0;
    private double qntyLPL = 0;
    /**
     * Amounts are plain doubles with no rounding, so summing many rows can show binary fraction
     * error, for example 0.1 + 0.2 giving 0.30000000000000004; round before displaying or
     * comparing.
     */
    private double itemTotal = 0;
    private double shippedAmount = 0;
    private double discountAmount = 0;
    private double totalAmount = 0;
    private double advLavy = 0;
    private double fee = 0;
    private double vat = 0;
    /**
     * qntyUnit and qntySubUnit are stored as separate counts; this class does not convert between
     * them, and unitValue and itemUnitValue are kept alongside without being applied.
     */
    private int qntyUnit = 0;
    private int qntySubUnit = 0;
    /**
     * Date kept as a long; it is neither formatted nor validated here, so its epoch and unit are
     * whatever the caller stored.
     */
    private long longDate = 0L;
    private long ledgerId = 0L;
    private String ledgerName = "";
    private int packing = 0;
    private String code = "";
    private String itemName = "";
    private String shortName = "";
    private long groupId = 0L;
    private long categoryId = 0L;
    private String invType = "";
    private long companyId = 0L;
    private String groupName = "";
    private String categoryName = "";
    private String category = "";
    private String itemUnit = "";
    private String itemSubUnit = "";
    private int itemUnitValue = 0;
    private int ioQntySubUnit = 0;
    private int unitValue = 0;
    /**
     * Inward and outward quantities are separate fields, not derived from ioType and the qnty
     * fields; nothing here keeps them consistent, so a caller must set each side explicitly.
     */
    private int inwardQntyShipped = 0;
    private double inwardQntyBL = 0;
    private double inwardQntyLPL = 0;
    private int outwardQntyShipped = 0;
    private double outwardQntyBL = 0;
    private double outwardQntyLPL = 0;

    public long getId() {
        return id;
    }

    public String getVchType() {
        return vchType;
    }

    public String getVchNo() {
        return vchNo;
    }

    public long getMasterId() {
        return masterId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getIoType() {
        return ioType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getUnit() {
        return unit;
    }

    public int getQntyShipped() {
        return qntyShipped;
    }

    public double getQntyBL() {
        return qntyBL;
    }

    public double getQntyLPL() {
        return qntyLPL;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public double getShippedAmount() {
        return shippedAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getQntyUnit() {
        return qntyUnit;
    }

    public int getQntySubUnit() {
        return qntySubUnit;
    }

    public long getLongDate() {
        return longDate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public int getPacking() {
        return packing;
    }

    public String getCode() {
        return code;
    }

    public String getItemName() {
        return itemName;
    }

    public String getShortName() {
        return shortName;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getInvType() {
        return invType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategory() {
        return category;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getItemSubUnit() {
        return itemSubUnit;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public double getAdvLavy() {
        return advLavy;
    }

    public double getFee() {
        return fee;
    }

    public double getVat() {
        return vat;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQntyShipped(int qntyShipped) {
        this.qntyShipped = qntyShipped;
    }

    public void setQntyBL(double qntyBL) {
        this.qntyBL = qntyBL;
    }

    public void setQntyLPL(double qntyLPL) {
        this.qntyLPL = qntyLPL;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public void setShippedAmount(double shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setQntyUnit(int qntyUnit) {
        this.qntyUnit = qntyUnit;
    }

    public void setQntySubUnit(int qntySubUnit) {
        this.qntySubUnit = qntySubUnit;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public void setItemSubUnit(String itemSubUnit) {
        this.itemSubUnit = itemSubUnit;
    }

    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public int getInwardQntyShipped() {
        return inwardQntyShipped;
    }

    public double getInwardQntyBL() {
        return inwardQntyBL;
    }

    public double getInwardQntyLPL() {
        return inwardQntyLPL;
    }

    public int getOutwardQntyShipped() {
        return outwardQntyShipped;
    }

    public double getOutwardQntyBL() {
        return outwardQntyBL;
    }

    public double getOutwardQntyLPL() {
        return outwardQntyLPL;
    }

    public void setInwardQntyShipped(int inwardQntyShipped) {
        this.inwardQntyShipped = inwardQntyShipped;
    }

    public void setInwardQntyBL(double inwardQntyBL) {
        this.inwardQntyBL = inwardQntyBL;
    }

    public void setInwardQntyLPL(double inwardQntyLPL) {
        this.inwardQntyLPL = inwardQntyLPL;
    }

    public void setOutwardQntyShipped(int outwardQntyShipped) {
        this.outwardQntyShipped = outwardQntyShipped;
    }

    public void setOutwardQntyBL(double outwardQntyBL) {
        this.outwardQntyBL = outwardQntyBL;
    }

    public void setOutwardQntyLPL(double outwardQntyLPL) {
        this.outwardQntyLPL = outwardQntyLPL;
    }

    public int getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(int unitValue) {
        this.unitValue = unitValue;
    }

    public int getIoQntySubUnit() {
        return ioQntySubUnit;
    }

    public void setIoQntySubUnit(int ioQntySubUnit) {
        this.ioQntySubUnit = ioQntySubUnit;
    }

    public long getGodownId() {
        return godownId;
    }

    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    /**
     * These setters for advLavy, fee and vat sit apart from their getters but behave like every
     * other setter, storing the value unchanged.
     */
    public void setAdvLavy(double advLavy) {
        this.advLavy = advLavy;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }
}
