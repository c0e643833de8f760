/*
 * Holds the tax amounts of one pricing row in INVENTORY_TAX, with the SQL texts to insert, update
 * and load them. Updating and loading both select by PRICING_ID, so every row sharing a PRICING_ID
 * is updated together and returned together. INV_ID is written only on insert.
 */
package inventory.model;

public class Inv_Tax {

    public static final String TABLE_NAME = "INVENTORY_TAX";

    /**
     * Fourteen placeholders in the listed column order, from INV_ID to IS_ACTIVE, the same order
     * as the fields below.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_TAX(INV_ID, PRICING_ID, VAT_LEDGER_ID, VAT_PERCENTAGE, VAT_IN_UNIT, VAT_IN_SUB_UNIT, ADV_LAVY_IN_UNIT, ADV_LAVY_IN_SUB_UNIT, FEES_TYPE, FEES_IN_UNIT, FEES_IN_SUBUNIT, G_FEES_IN_UNIT, G_FEES_IN_SUB_UNIT, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

    /**
     * INV_ID, PRICING_ID and IS_ACTIVE stay unchanged. The eleven amount and type columns come
     * first, and the PRICING_ID condition is the twelfth placeholder.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_TAX SET VAT_LEDGER_ID = ?, VAT_PERCENTAGE = ?, VAT_IN_UNIT = ?, VAT_IN_SUB_UNIT = ?, ADV_LAVY_IN_UNIT = ?, ADV_LAVY_IN_SUB_UNIT = ?, FEES_TYPE = ?, FEES_IN_UNIT = ?, FEES_IN_SUBUNIT = ?, G_FEES_IN_UNIT = ?, G_FEES_IN_SUB_UNIT = ? WHERE PRICING_ID = ? ";

    /**
     * Selects by PRICING_ID, not by the row ID or INV_ID, so the caller needs the pricing row's
     * id.
     */
    public static String QUERY_LOAD_BY_PRICING_ID = "SELECT * FROM INVENTORY_TAX WHERE PRICING_ID = ? ";

    private long id = 0;
    private long invId = 0;
    private long pricingId = 0;
    private long vatLedgerId = 0;
    /**
     * Every amount defaults to 0.0 and every String field to empty text, so a field holds null
     * only if a setter is given one.
     */
    private double vatPercentage = 0.0;
    private double vatInUnit = 0.0;
    private double vatInSubUnit = 0.0;
    private double advLavyInUnit = 0.0;
    private double advLavyInSubUnit = 0.0;
    private String feesType = "";
    private double feesInUnit = 0.0;
    /**
     * FEES_IN_SUBUNIT and feesInSubunit use a lower-case u, unlike the other sub-unit names.
     */
    private double feesInSubunit = 0.0;
    /**
     * The accessors keep the lower-case g of the field names, so callers must use getgFeesInUnit
     * and setgFeesInUnit exactly as written.
     */
    private double gFeesInUnit = 0.0;
    private double gFeesInSubUnit = 0.0;
    /**
     * Active by default; the update text never touches IS_ACTIVE, so it keeps its inserted value.
     */
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public long getPricingId() {
        return pricingId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    public long getVatLedgerId() {
        return vatLedgerId;
    }

    public void setVatLedgerId(long vatLedgerId) {
        this.vatLedgerId = vatLedgerId;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public double getVatInUnit() {
        return vatInUnit;
    }

    public void setVatInUnit(double vatInUnit) {
        this.vatInUnit = vatInUnit;
    }

    public double getVatInSubUnit() {
        return vatInSubUnit;
    }

    public void setVatInSubUnit(double vatInSubUnit) {
        this.vatInSubUnit = vatInSubUnit;
    }

    public double getAdvLavyInUnit() {
        return advLavyInUnit;
    }

    public void setAdvLavyInUnit(double advLavyInUnit) {
        this.advLavyInUnit = advLavyInUnit;
    }

    public double getAdvLavyInSubUnit() {
        return advLavyInSubUnit;
    }

    public void setAdvLavyInSubUnit(double advLavyInSubUnit) {
        this.advLavyInSubUnit = advLavyInSubUnit;
    }

    public String getFeesType() {
        return feesType;
    }

    public void setFeesType(String feesType) {
        this.feesType = feesType;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    public double getFeesInSubunit() {
        return feesInSubunit;
    }

    public void setFeesInSubunit(double feesInSubunit) {
        this.feesInSubunit = feesInSubunit;
    }

    public double getgFeesInUnit() {
        return gFeesInUnit;
    }

    public void setgFeesInUnit(double gFeesInUnit) {
        this.gFeesInUnit = gFeesInUnit;
    }

    public double getgFeesInSubUnit() {
        return gFeesInSubUnit;
    }

    public void setgFeesInSubUnit(double gFeesInSubUnit) {
        this.gFeesInSubUnit = gFeesInSubUnit;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
