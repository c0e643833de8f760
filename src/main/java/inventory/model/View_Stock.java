/*
 * Maps rows of the VIEW_STOCK database view, each carrying opening, inward, outward, lost and
 * closing quantities with their values, to a plain Java object, and holds the SQL text used to
 * list, filter, total and summarise that view. Callers choose a query, bind its ? placeholders in
 * the order they appear, and copy result columns into instances through the setters; the class
 * runs nothing itself. The summary queries return aggregate columns such as TOTAL that only partly
 * line up with the fields here.
 */
package inventory.model;

public class View_Stock {
    /**
     * All query strings are concatenated from this name once, when the class is initialised.
     */
    public static final String VIEW_NAME = "VIEW_STOCK";

    public static String QUERY_LOAD_ALL = "SELECT * FROM " + VIEW_NAME + " ORDER BY NAME ASC";
    /**
     * The <= 0 test takes negative closing stock as well as exactly zero, and it tests
     * CLOSING_STOCK_SU, a different column from the CLOSING_STOCK summed by the summary queries
     * below.
     */
    public static String QUERY_LOAD_ALL_ZERO_STOCK = "SELECT * FROM " + VIEW_NAME + " WHERE CLOSING_STOCK_SU <= 0 ORDER BY NAME ASC";
    /**
     * Filters on INV_ID, the item key, not on ID, the view row key held in the id field.
     */
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM " + VIEW_NAME + " WHERE INV_ID = ?";
    public static String QUERY_LOAD_BY_GROUP = "SELECT * FROM " + VIEW_NAME + " WHERE GROUP_ID = ? ORDER BY NAME ASC";
    /**
     * Placeholders bound in order: group ID, packing, sub-unit value.
     */
    public static String QUERY_LOAD_BY_GROUP_SIZE = "SELECT * FROM " + VIEW_NAME + " WHERE GROUP_ID = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC";
    public static String QUERY_LOAD_BY_SIZE = "SELECT * FROM " + VIEW_NAME + " WHERE PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC";
    /**
     * Placeholders bound in order: MRP value, packing, sub-unit value; MRP_VALUE is compared by
     * equality, so the bound value must match the stored one exactly.
     */
    public static String QUERY_LOAD_BY_MRP = "SELECT * FROM " + VIEW_NAME + " WHERE MRP_VALUE = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC";
    public static String QUERY_LOAD_BY_CATEGORY = "SELECT * FROM " + VIEW_NAME + " WHERE CATEGORY_ID = ? ORDER BY NAME ASC";
    public static String QUERY_LOAD_BY_CATEGORY_SIZE = "SELECT * FROM " + VIEW_NAME + " WHERE CATEGORY_ID = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC";
    /**
     * Newest 1000 rows by ID, using standard FETCH FIRST row limiting.
     */
    public static String QUERY_LOAD_LATEST = "SELECT * FROM " + VIEW_NAME + " ORDER BY ID DESC FETCH FIRST 1000 ROWS ONLY";
    /**
     * LIKE with no added wildcards; the caller puts them into the bound term.
     */
    public static String QUERY_SEARCH = "SELECT * FROM " + VIEW_NAME + " WHERE NAME LIKE ? ORDER BY NAME ASC";
    /**
     * Each totals query returns a single row; SUM over no matching rows gives NULL, not 0.
     */
    public static String QUERY_TOTAL_OPENING = "SELECT SUM(OPENING_VALUE) AS OPENING FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_CLOSING = "SELECT SUM(CLOSING_VALUE) AS CLOSING FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES = "SELECT SUM(INWARD_VALUE) AS INWARD, SUM(OUTWARD_VALUE) AS OUTWARD,  SUM(CLOSING_VALUE) AS CLOSING FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_GROUP = "SELECT SUM(INWARD_VALUE) AS INWARD, SUM(OUTWARD_VALUE) AS OUTWARD,  SUM(CLOSING_VALUE) AS CLOSING FROM " + VIEW_NAME + " WHERE GROUP_ID = ? ";
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_CATEGORY = "SELECT SUM(INWARD_VALUE) AS INWARD, SUM(OUTWARD_VALUE) AS OUTWARD,  SUM(CLOSING_VALUE) AS CLOSING FROM " + VIEW_NAME + " WHERE CATEGORY_ID = ? ";
    /**
     * These two filter on packing but not on sub-unit value, unlike the row-loading size queries
     * above, so rows with equal packing and different sub-unit values are summed together.
     */
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_GROUP_SIZE = "SELECT SUM(INWARD_VALUE) AS INWARD, SUM(OUTWARD_VALUE) AS OUTWARD,  SUM(CLOSING_VALUE) AS CLOSING FROM " + VIEW_NAME + " WHERE GROUP_ID = ? AND PACKING = ? ";
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_CATEGORY_SIZE = "SELECT SUM(INWARD_VALUE) AS INWARD, SUM(OUTWARD_VALUE) AS OUTWARD,  SUM(CLOSING_VALUE) AS CLOSING FROM " + VIEW_NAME + " WHERE CATEGORY_ID = ? AND PACKING = ? ";
    /**
     * COUNT(DISTINCT ...) because the view can list one item, group or category on several rows.
     */
    public static String QUERY_TOTAL_ITEM = "SELECT COUNT(DISTINCT INV_ID) AS TOTAL FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_GROUP = "SELECT COUNT(DISTINCT GROUP_ID) AS TOTAL FROM " + VIEW_NAME + " ";
    public static String QUERY_TOTAL_CATEGORY = "SELECT COUNT(DISTINCT CATEGORY_ID) AS TOTAL FROM " + VIEW_NAME + " ";
    /**
     * One output row per group, sub-unit value and packing; two rows in group 5 with packing 750,
     * sub-unit value 12 and closing stock 10 and 4 collapse into one row with CLOSING_STOCK 14 and
     * TOTAL 2, since TOTAL counts the view rows folded in.
     */
    public static String QUERY_CLOSEING_STOCK_BY_GROUP = "SELECT GROUP_ID, GROUP_NAME, SUB_UNIT_VALUE, PACKING, " +
            " SUM(OPENING_STOCK) AS  OPENING_STOCK, " +
            " SUM(INWARD_STOCK) AS  INWARD_STOCK, " +
            " SUM(LOST_STOCK) AS  LOST_STOCK, " +
            " SUM(OUTWARD_STOCK) AS  OUTWARD_STOCK, " +
            " SUM(CLOSING_STOCK) AS  CLOSING_STOCK, " +
            " SUM(CLOSING_VALUE) AS CLOSING_VALUE , COUNT(ID) AS TOTAL " +
            " FROM " + VIEW_NAME +
            " GROUP BY GROUP_ID, GROUP_NAME, SUB_UNIT_VALUE, PACKING ";

    /**
     * Same sums per category, but only rows with GODOWN_ID = 1 are included, so stock in any other
     * godown is absent from this breakdown; GROUP_NAME is part of the GROUP BY, so a category
     * spread over several group names yields one row per group name.
     */
    public static String QUERY_CLOSEING_STOCK_BY_CATEGORY = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, " +
            " SUB_UNIT_VALUE, PACKING, " +
            " SUM(OPENING_STOCK) AS  OPENING_STOCK, " +
            " SUM(INWARD_STOCK) AS  INWARD_STOCK, " +
            " SUM(LOST_STOCK) AS  LOST_STOCK, " +
            " SUM(OUTWARD_STOCK) AS  OUTWARD_STOCK, " +
            " SUM(CLOSING_STOCK) AS  CLOSING_STOCK, " +
            " SUM(CLOSING_VALUE) AS CLOSING_VALUE , " +
            " COUNT(ID) AS TOTAL " +
            " FROM " + VIEW_NAME +
            " WHERE GODOWN_ID = 1" +
            " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, SUB_UNIT_VALUE, PACKING ";

    /**
     * Groups by packing alone, so items with equal packing and different sub-unit values merge
     * into one row; largest packing first.
     */
    public static String QUERY_CLOSEING_STOCK_BY_SIZE = "SELECT  PACKING, " +
            " SUM(OPENING_STOCK) AS  OPENING_STOCK, " +
            " SUM(INWARD_STOCK) AS  INWARD_STOCK, " +
            " SUM(LOST_STOCK) AS  LOST_STOCK, " +
            " SUM(OUTWARD_STOCK) AS  OUTWARD_STOCK, " +
            " SUM(CLOSING_STOCK) AS  CLOSING_STOCK, " +
            " SUM(CLOSING_VALUE) AS CLOSING_VALUE , " +
            " COUNT(ID) AS TOTAL " +
            " FROM " + VIEW_NAME +
            "  GROUP BY PACKING" +
            " ORDER BY PACKING DESC";

    /**
     * Groups by sub-unit value, packing and MRP value, cheapest MRP first; rows sharing an MRP but
     * differing in size stay in separate rows.
     */
    public static String QUERY_CLOSEING_STOCK_BY_MRP = "SELECT SUB_UNIT_VALUE, PACKING, MRP_VALUE, " +
            " SUM(OPENING_STOCK) AS  OPENING_STOCK, " +
            " SUM(INWARD_STOCK) AS  INWARD_STOCK, " +
            " SUM(LOST_STOCK) AS  LOST_STOCK, " +
            " SUM(OUTWARD_STOCK) AS  OUTWARD_STOCK, " +
            " SUM(CLOSING_STOCK) AS  CLOSING_STOCK, " +
            " SUM(CLOSING_VALUE) AS CLOSING_VALUE , " +
            " COUNT(ID) AS TOTAL " +
            " FROM " + VIEW_NAME +
            " GROUP BY SUB_UNIT_VALUE, PACKING, MRP_VALUE" +
            " ORDER BY MRP_VALUE ASC";

    /**
     * Quantities are int and values double; every field starts at zero or an empty string, so an
     * instance built without copying a column still holds that default.
     */
    private long id = 0, inv_id = 0;
    /**
     * unit_value alone defaults to 1 rather than 0; nothing in this class multiplies or divides by
     * it.
     */
    private int unit_value = 1;
    private int opening_stock = 0;
    private double opening_value = 0;

    private int inward_stock = 0;
    private double inward_value = 0;

    private int outward_stock = 0;
    private double outward_value = 0;

    private int lost_stock = 0;
    private double lost_value = 0;

    /**
     * Closing stock and value are stored as given; no method here derives them from the opening,
     * inward, outward and lost fields, so each must be copied from its own column.
     */
    private int closing_stock = 0;
    private double closing_value = 0;
    private String code = "";
    private String name = "";

    private String unit = "";
    private String subUnit = "";

    private int packing = 0;

    private long group_id = 0;
    private String group_name = "";
    private long category_id = 0;
    private String category_name = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getInv_id() {
        return inv_id;
    }

    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    public int getUnit_value() {
        return unit_value;
    }

    public void setUnit_value(int unit_value) {
        this.unit_value = unit_value;
    }

    public int getOpening_stock() {
        return opening_stock;
    }

    public void setOpening_stock(int opening_stock) {
        this.opening_stock = opening_stock;
    }

    public double getOpening_value() {
        return opening_value;
    }

    public void setOpening_value(double opening_value) {
        this.opening_value = opening_value;
    }

    public int getInward_stock() {
        return inward_stock;
    }

    public void setInward_stock(int inward_stock) {
        this.inward_stock = inward_stock;
    }

    public double getInward_value() {
        return inward_value;
    }

    public void setInward_value(double inward_value) {
        this.inward_value = inward_value;
    }

    public int getOutward_stock() {
        return outward_stock;
    }

    public void setOutward_stock(int outward_stock) {
        this.outward_stock = outward_stock;
    }

    public double getOutward_value() {
        return outward_value;
    }

    public void setOutward_value(double outward_value) {
        this.outward_value = outward_value;
    }

    public int getLost_stock() {
        return lost_stock;
    }

    public void setLost_stock(int lost_stock) {
        this.lost_stock = lost_stock;
    }

    public double getLost_value() {
        return lost_value;
    }

    public void setLost_value(double lost_value) {
        this.lost_value = lost_value;
    }

    public int getClosing_stock() {
        return closing_stock;
    }

    public void setClosing_stock(int closing_stock) {
        this.closing_stock = closing_stock;
    }

    public double getClosing_value() {
        return closing_value;
    }

    public void setClosing_value(double closing_value) {
        this.closing_value = closing_value;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
