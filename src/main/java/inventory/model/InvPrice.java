/*
 * Holds one item's price record for a batch, with MRP, cost, selling and tax figures, two
 * discounts and audit stamps, plus the SQL text used on the pricing table. Rows are found by item
 * and batch number, by item alone, or by row ID. The first and last rows for an item are chosen by
 * lowest and highest ID. New objects take the current time and Application's user and currency
 * when they are built, so callers overwrite those fields only when they need other values.
 */
package inventory.model;

import conf.Application;

public class InvPrice {

    public static final String TABLE_NAME = "INVENTORY_PRICING";

    /**
     * Values bind in the order of the column list: item id, batch, the two dates, the price and
     * tax figures, currency, apply-from, the two discounts, then the create and modify stamps; ID
     * is not among them.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_PRICING  (INV_ID , BATCH_NO , MFG_DATE , EXP_DATE , MRP,  STANDARD_COST, SELLING_PRICE,  TAX_PERCENTAGE, COST_WITH_TAX, COST_WITHOUT_TAX, PRICE_WITH_TAX, PRICE_WITHOUT_TAX,  CURRENCY , APPLY_FROM , MAX_WS_DISC, MAX_RE_DISC,  CREATE_ON , CREATE_BY , MODIFY_ON , MODIFY_BY)  VALUES (?, ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?, ?, ?) ";

    public static String QUERY_LOAD_BY_ID = "SELECT * FROM INVENTORY_PRICING WHERE ID = ?";

    /**
     * Binds the item id, then the batch number; because batch_no defaults to "N/A", a price with
     * no batch is found by binding "N/A".
     */
    public static String QUERY_LOAD_BY_BATCH = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? AND BATCH_NO = ?";

    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? ";

    private static String QUERY_CHECK_IF_BATCH_NO_EXISTS = "SELECT ID FROM INVENTORY_PRICING WHERE INV_ID = ? AND BATCH_NO = ? ";

    /**
     * Picks the item's row with the lowest ID; an item with no rows gives an empty result.
     */
    public static String QUERY_LOAD_OPENING_BATCH = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ";

    /**
     * Same as the opening-batch query but sorted in descending order, so it returns the row with
     * the highest ID.
     */
    public static String QUERY_LOAD_LAST_BATCH = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? ORDER BY ID DESC FETCH FIRST 1 ROW ONLY ";

    /**
     * Changes the batch number and the two dates on one row by ID, leaving every price column
     * untouched.
     */
    public static String QUERY_UPDATE_BATCH = "UPDATE INVENTORY_PRICING SET BATCH_NO = ? , MFG_DATE = ? , EXP_DATE = ?  WHERE ID = ?";

    /**
     * Matches on item and batch rather than ID, so every row sharing that pair is rewritten;
     * currency, apply-from and the create stamps are left as they are, and the modify stamps bind
     * eleventh and twelfth, before the item id and batch.
     */
    public static String QUERY_UPDATE_PRICE = "UPDATE INVENTORY_PRICING SET  MRP = ? , STANDARD_COST = ? , SELLING_PRICE = ? ,  TAX_PERCENTAGE = ? , COST_WITH_TAX = ? , COST_WITHOUT_TAX = ?, PRICE_WITH_TAX = ? , PRICE_WITHOUT_TAX = ? ,  MAX_WS_DISC = ? , MAX_RE_DISC = ? ,  MODIFY_ON = ? , MODIFY_BY = ? WHERE INV_ID = ? AND BATCH_NO = ? ";

    /**
     * Any row for the item matches, whatever its batch.
     */
    public static String QUERY_ALREADY_EXITS = "SELECT ID FROM INVENTORY_PRICING WHERE INV_ID = ?";

    private long id = 0;
    private long inv_id = 0;
    /**
     * The item code, item name and packing appear in none of the statements in this class.
     */
    private String itemCode = "";
    private String itemName = "";
    private String packing = "";
    private String batch_no = "N/A";
    /**
     * Manufacture and expiry dates default to 0, unlike the three stamps below, which start at the
     * current time.
     */
    private long mfg_date = 0;
    private long exp_date = 0;
    private double mrp  = 0;
    private double standard_cost = 0;
    private double selling_price = 0;
    private double tax_percentage = 0;
    private double cost_with_tax = 0;
    private double cost_without_tax = 0;
    private double price_with_tax = 0;
    private double price_without_tax = 0;
    /**
     * The insert and the price update each write exactly two discount columns, MAX_WS_DISC and
     * MAX_RE_DISC.
     */
    private double wholeSaleDiscount = 0;
    private double retailDiscount = 0;
    /**
     * Read from Application when each object is built, so reassigning that field later does not
     * reach objects that already exist.
     */
    private String currency = Application.DEFAULT_CURRENCY;
    /**
     * Each of the three time stamps calls System.currentTimeMillis separately, so on one object
     * they can differ by a millisecond or more.
     */
    private long apply_from = System.currentTimeMillis();
    private long create_on = System.currentTimeMillis();
    /**
     * Taken from Application.USERNAME when the object is built, the same way as the currency.
     */
    private String create_by = Application.USERNAME;
    private long modify_on = System.currentTimeMillis();
    private String modify_by = Application.USERNAME;

    public long getId() {
        return id;
    }

    public long getInv_id() {
        return inv_id;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public long getMfg_date() {
        return mfg_date;
    }

    public long getExp_date() {
        return exp_date;
    }

    public double getStandard_cost() {
        return standard_cost;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }

    public double getCost_with_tax() {
        return cost_with_tax;
    }

    public double getCost_without_tax() {
        return cost_without_tax;
    }

    public double getPrice_with_tax() {
        return price_with_tax;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public String getCurrency() {
        return currency;
    }

    public long getApply_from() {
        return apply_from;
    }

    public long getCreate_on() {
        return create_on;
    }

    public String getCreate_by() {
        return create_by;
    }

    public long getModify_on() {
        return modify_on;
    }

    public String getModify_by() {
        return modify_by;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public void setMfg_date(long mfg_date) {
        this.mfg_date = mfg_date;
    }

    public void setExp_date(long exp_date) {
        this.exp_date = exp_date;
    }

    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public void setTax_percentage(double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public void setCost_with_tax(double cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public void setPrice_with_tax(double price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setApply_from(long apply_from) {
        this.apply_from = apply_from;
    }

    public void setCreate_on(long create_on) {
        this.create_on = create_on;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setModify_on(long modify_on) {
        this.modify_on = modify_on;
    }

    public void setModify_by(String modify_by) {
        this.modify_by = modify_by;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public double getWholeSaleDiscount() {
        return wholeSaleDiscount;
    }

    public double getRetailDiscount() {
        return retailDiscount;
    }

    public void setWholeSaleDiscount(double wholeSaleDiscount) {
        this.wholeSaleDiscount = wholeSaleDiscount;
    }

    public void setRetailDiscount(double retailDiscount) {
        this.retailDiscount = retailDiscount;
    }
}
