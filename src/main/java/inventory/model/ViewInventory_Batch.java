/*
 * Maps rows of the VIEW_INVENTORY_BATCH database view to a plain Java object and holds the SQL
 * text used to read that view. Callers pick one of the static query strings, bind its ?
 * placeholders in the order they appear, run it, and copy each result column into a new instance
 * through the setters; the class itself runs no query and converts nothing. Every field starts at
 * zero or an empty string, so a column the caller never copies still reads back as that default.
 * The type is marked deprecated, so the compiler warns wherever it is used.
 */
package inventory.model;

@Deprecated
public class ViewInventory_Batch {
    /**
     * Every query below is concatenated from this constant when the class is initialised, so
     * renaming the view here changes all of them; being a compile-time constant, its value is
     * inlined into other classes that read it when those classes are compiled.
     */
    public static final String VIEW_NAME = "VIEW_INVENTORY_BATCH";

    /**
     * Returns the extra closing stock figure, which stays 0 until a caller sets it.
     */
    public int getClosingStock() {
        return closingStock;
    }

    public void setClosingStock(int closingStock) {
        this.closingStock = closingStock;
    }

    /**
     * Newest rows first by ID, capped at 300 using standard FETCH FIRST row limiting; because the
     * view can hold several rows per ID, the cap counts rows, not distinct items.
     */
    public static String QUERY_LOAD_LATEST = "SELECT * FROM " + VIEW_NAME + " ORDER BY ID DESC FETCH FIRST 300 ROWS ONLY";
    /**
     * Same ordering as the capped query but unbounded, so the result size grows with the view.
     */
    public static String QUERY_LOAD_ALL = "SELECT * FROM " + VIEW_NAME + " ORDER BY ID DESC";
    /**
     * The single placeholder is matched with LIKE and no wildcards are added here, so the caller
     * must supply them; binding %abc% matches any name containing abc, while binding abc matches
     * only that exact name.
     */
    public static String QUERY_LOAD_SEARCH = "SELECT * FROM " + VIEW_NAME + " WHERE NAME LIKE ? ORDER BY NAME ASC";
    /**
     * Filters on ID alone, so it returns every batch and godown row of one item rather than a
     * single row.
     */
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM " + VIEW_NAME + " WHERE ID = ? ";
    public static String QUERY_LOAD_BY_GROUP_ID = "SELECT * FROM " + VIEW_NAME + " WHERE GROUP_ID = ? ORDER BY ID DESC";
    public static String QUERY_LOAD_BY_CATEGORY_ID = "SELECT * FROM " + VIEW_NAME + " WHERE CATEGORY_ID = ? ORDER BY ID DESC";
    /**
     * Three placeholders bound in order: item ID, godown ID, batch number; together they narrow
     * the view to the rows of one batch held in one godown.
     */
    public static String QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO = "SELECT * FROM " + VIEW_NAME + " WHERE ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";
    /**
     * Picks an item's opening batch: view rows are joined to INVENTORY_STOCK on item, batch number
     * and godown, ordered by the stock row ID ascending, and only the first row is kept, so the
     * batch whose stock record has the lowest ID wins. An item with no matching stock row yields
     * an empty result.
     */
    public static String QUERY_LOAD_OPENING_BATCH = "SELECT B.* FROM " + VIEW_NAME + " B JOIN INVENTORY_STOCK S ON S.INV_ID = B.ID AND S.BATCH_NO = B.BATCH_NO AND S.GODOWN_ID = B.GODOWN_ID WHERE B.ID = ? ORDER BY S.ID ASC FETCH FIRST 1 ROW ONLY ";
    /**
     * COUNT(DISTINCT ...) is needed because one item, group or category can appear on several
     * rows; with no GROUP BY, each of these three totals returns exactly one row with a TOTAL
     * column.
     */
    public static String QUERY_TOTAL_ITEM = "SELECT COUNT(DISTINCT ID) AS TOTAL FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_GROUP = "SELECT COUNT(DISTINCT GROUP_ID) AS TOTAL FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_CATEGORY = "SELECT COUNT(DISTINCT CATEGORY_ID) AS TOTAL FROM " + VIEW_NAME + " ";
    /**
     * Sums sub-unit stock and stock value over every row of one item; when the item has no rows,
     * SQL SUM yields NULL rather than 0 in the single returned row, so readers must treat NULL as
     * zero.
     */
    public static String QUERY_SUM_BY_INVENTORY_ID = "SELECT SUM(SUB_UNIT_STOCK) AS TOTAL_STOCK, SUM(STOCK_VALUE) AS TOTAL_VALUE FROM " + VIEW_NAME + " WHERE ID = ? ";
    /**
     * Selects only seven columns, so a row mapper used with this query must not read any other
     * column. The two placeholders are bound in order to the code pattern and then the name
     * pattern, and a row matches when either one does.
     */
    public static String QUERY_LOAD_SEARCH_IN_SALE = "SELECT " +
            "ID, CODE," +
            " NAME, PACKING, BATCH_NO, MRP, SELLING_PRICE" +
            " FROM " + VIEW_NAME +
            " WHERE CODE LIKE ? OR NAME LIKE ? ORDER BY NAME ASC ";

    // Column

    private long id = 0, group_id = 0, category_id = 0, company_id = 0;
    /**
     * String fields default to empty strings rather than null, but the setters store whatever they
     * are given, null included.
     */
    private String code = "", name = "", short_name = "", inv_type = "";
    private String description = "", group_name = "", category_name = "";
    private int packing = 0;

    /**
     * These measures come in paired unit and sub-unit forms; nothing here converts one into the
     * other, so each must be set from its own column.
     */
    private double strength = 0, l_proof = 0, lpl_in_unit = 0, bl_in_unit = 0, lpl_in_sub_unit = 0, bl_in_sub_unit = 0;
    private String unit = "", sub_unit = "";
    private int sub_unit_value = 0;

    private String batch_no = "";
    /**
     * Manufacture and expiry dates are kept as raw long numbers with 0 as the unset value; this
     * class applies no date unit or conversion.
     */
    private long mfg_date = 0, exp_date = 0;
    /**
     * The with-tax and without-tax prices and costs are separate fields; none is derived here from
     * another or from vat_percentage, so changing one leaves the rest untouched.
     */
    private double mrp = 0, standard_cost = 0, selling_price = 0, cost_with_tax = 0, cost_without_tax = 0, price_with_tax = 0, price_without_tax = 0;
    private String currency = "";
    private long apply_from = 0;
    private long vat_ledger_id = 0;
    /**
     * Tax and levy amounts likewise come in unit and sub-unit forms, each stored as given with 0
     * as the unset value.
     */
    private double vat_percentage = 0, vat_in_unit = 0, vat_in_sub_unit = 0, adv_lavy_in_unit = 0, adv_lavy_in_sub_unit = 0;
    private String fees_type = "";
    private double fees_in_unit = 0, fees_in_subunit = 0;
    private double g_fees_in_unit = 0, g_fees_in_sub_unit = 0;

    //Extra Data
    private int closingStock = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getInv_type() {
        return inv_type;
    }

    public void setInv_type(String inv_type) {
        this.inv_type = inv_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public double getStrength() {
        return strength;
    }

    public void setStrength(double strength) {
        this.strength = strength;
    }

    public double getL_proof() {
        return l_proof;
    }

    public void setL_proof(double l_proof) {
        this.l_proof = l_proof;
    }

    public double getLpl_in_unit() {
        return lpl_in_unit;
    }

    public void setLpl_in_unit(double lpl_in_unit) {
        this.lpl_in_unit = lpl_in_unit;
    }

    public double getBl_in_unit() {
        return bl_in_unit;
    }

    public void setBl_in_unit(double bl_in_unit) {
        this.bl_in_unit = bl_in_unit;
    }

    public double getLpl_in_sub_unit() {
        return lpl_in_sub_unit;
    }

    public void setLpl_in_sub_unit(double lpl_in_sub_unit) {
        this.lpl_in_sub_unit = lpl_in_sub_unit;
    }

    public double getBl_in_sub_unit() {
        return bl_in_sub_unit;
    }

    public void setBl_in_sub_unit(double bl_in_sub_unit) {
        this.bl_in_sub_unit = bl_in_sub_unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSub_unit() {
        return sub_unit;
    }

    public void setSub_unit(String sub_unit) {
        this.sub_unit = sub_unit;
    }

    public int getSub_unit_value() {
        return sub_unit_value;
    }

    public void setSub_unit_value(int sub_unit_value) {
        this.sub_unit_value = sub_unit_value;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public long getMfg_date() {
        return mfg_date;
    }

    public void setMfg_date(long mfg_date) {
        this.mfg_date = mfg_date;
    }

    public long getExp_date() {
        return exp_date;
    }

    public void setExp_date(long exp_date) {
        this.exp_date = exp_date;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getStandard_cost() {
        return standard_cost;
    }

    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public double getCost_with_tax() {
        return cost_with_tax;
    }

    public void setCost_with_tax(double cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    public double getCost_without_tax() {
        return cost_without_tax;
    }

    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public double getPrice_with_tax() {
        return price_with_tax;
    }

    public void setPrice_with_tax(double price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getApply_from() {
        return apply_from;
    }

    public void setApply_from(long apply_from) {
        this.apply_from = apply_from;
    }

    public long getVat_ledger_id() {
        return vat_ledger_id;
    }

    public void setVat_ledger_id(long vat_ledger_id) {
        this.vat_ledger_id = vat_ledger_id;
    }

    public double getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public double getVat_in_unit() {
        return vat_in_unit;
    }

    public void setVat_in_unit(double vat_in_unit) {
        this.vat_in_unit = vat_in_unit;
    }

    public double getVat_in_sub_unit() {
        return vat_in_sub_unit;
    }

    public void setVat_in_sub_unit(double vat_in_sub_unit) {
        this.vat_in_sub_unit = vat_in_sub_unit;
    }

    public double getAdv_lavy_in_unit() {
        return adv_lavy_in_unit;
    }

    public void setAdv_lavy_in_unit(double adv_lavy_in_unit) {
        this.adv_lavy_in_unit = adv_lavy_in_unit;
    }

    public double getAdv_lavy_in_sub_unit() {
        return adv_lavy_in_sub_unit;
    }

    public void setAdv_lavy_in_sub_unit(double adv_lavy_in_sub_unit) {
        this.adv_lavy_in_sub_unit = adv_lavy_in_sub_unit;
    }

    public String getFees_type() {
        return fees_type;
    }

    public void setFees_type(String fees_type) {
        this.fees_type = fees_type;
    }

    public double getFees_in_unit() {
        return fees_in_unit;
    }

    public void setFees_in_unit(double fees_in_unit) {
        this.fees_in_unit = fees_in_unit;
    }

    public double getFees_in_subunit() {
        return fees_in_subunit;
    }

    public void setFees_in_subunit(double fees_in_subunit) {
        this.fees_in_subunit = fees_in_subunit;
    }

    public double getG_fees_in_unit() {
        return g_fees_in_unit;
    }

    public void setG_fees_in_unit(double g_fees_in_unit) {
        this.g_fees_in_unit = g_fees_in_unit;
    }

    public double getG_fees_in_sub_unit() {
        return g_fees_in_sub_unit;
    }

    public void setG_fees_in_sub_unit(double g_fees_in_sub_unit) {
        this.g_fees_in_sub_unit = g_fees_in_sub_unit;
    }
}
