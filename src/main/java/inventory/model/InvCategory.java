/*
 * Holds one category row as a mutable bean, together with the SQL text that callers bind and run
 * against the category table and its view. The group queries select rows whose GROUP_ID is 1, and
 * the category queries select rows whose GROUP_ID is above 1, so one view serves both levels. Each
 * setter carries @Column naming the column it is paired with, and the getters carry none. The
 * update keyed by P_ID pushes one set of tax settings to every row that names the bound id as its
 * parent.
 */
package inventory.model;

import app.db.schema.Column;

public class InvCategory {

    public static final String TABLE_NAME = "INVENTORY_CATEGORY";
    public static final String VIEW_NAME = "VIEW_INVENTORY_CATEGORY";

    /**
     * Placeholders bind in the listed column order, P_ID first and STATUTORY_LEDGER_ID fifteenth;
     * ID is not among the columns written.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_CATEGORY(P_ID , CATEGORY_NAME , HSN_CODE , APPLY_TAX , TAX_TYPE , TAXABILITY , INTEGRATED_TAX , STATE_TAX , CENTRAL_TAX , CESS , VAT , TOTAL_TAX , IS_ACTIVE, STATUTORY_ID, STATUTORY_LEDGER_ID) VALUES ( ?, ?, ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";

    /**
     * Binds fourteen SET values and then the row's ID as the fifteenth placeholder; IS_ACTIVE is
     * not written, so an update leaves a soft-deleted row marked 'NO'.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_CATEGORY SET P_ID = ?, CATEGORY_NAME  = ?, HSN_CODE  = ?, APPLY_TAX  = ?, TAX_TYPE  = ?, TAXABILITY  = ?, INTEGRATED_TAX  = ?, STATE_TAX  = ?, CENTRAL_TAX  = ?, CESS  = ?, VAT  = ?, TOTAL_TAX = ?, STATUTORY_ID = ?, STATUTORY_LEDGER_ID = ? WHERE ID = ? ";

    /**
     * Writes the same twelve tax columns to every row whose P_ID equals the thirteenth
     * placeholder, so binding a parent's id copies its tax settings to all of its children in one
     * statement; if no rows match, nothing changes.
     */
    public static String QUERY_UPDATE_BY_PARENT_ID = "UPDATE INVENTORY_CATEGORY SET HSN_CODE  = ?, APPLY_TAX  = ?, TAX_TYPE  = ?, TAXABILITY  = ?, INTEGRATED_TAX  = ?, STATE_TAX  = ?, CENTRAL_TAX  = ?, CESS  = ?, VAT  = ?, TOTAL_TAX = ?, STATUTORY_ID = ?, STATUTORY_LEDGER_ID = ? WHERE P_ID = ? ";

    /**
     * Soft delete: the row stays and only IS_ACTIVE becomes 'NO'; none of the queries in this
     * class filter on IS_ACTIVE themselves.
     */
    public static String QUERY_DELETE = "UPDATE INVENTORY_CATEGORY SET IS_ACTIVE = 'NO' WHERE ID = ?";

    public static String QUERY_SELECT_ALL_GROUPS = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID = 1 ORDER BY CATEGORY_NAME ASC";

    /**
     * Lists the categories under one group by binding that group's GROUP_ID, sorted by name.
     */
    public static String QUERY_SELECT_CATEGORIES = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID = ? ORDER BY CATEGORY_NAME ASC";

    public static String QUERY_SELECT_CATEGORIES_NO_FILTER = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID > 1 ORDER BY CATEGORY_NAME ASC";

    /**
     * The placeholder stands alone after LIKE, so the caller supplies any wildcards: binding
     * "Bev%" matches names starting with Bev, while binding "Bev" matches only that exact name.
     */
    public static String QUERY_SEARCH_GROUP = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID = 1 AND CATEGORY_NAME LIKE ? ";

    public static String QUERY_SEARCH_CATEGORY = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID >1 AND CATEGORY_NAME LIKE ? ";

    /**
     * Unlike the other selects, this one reads the base table by primary key rather than the view.
     */
    public static String QUERY_LOAD_BY_ID = "SELECT * FROM INVENTORY_CATEGORY WHERE ID = ? ";

    /**
     * Matches the name exactly across groups and categories alike; an empty result means no row in
     * the view has that name.
     */
    public static String QUERY_CHECK_IF_CATEGORY_EXISTS = "SELECT ID FROM VIEW_INVENTORY_CATEGORY WHERE CATEGORY_NAME = ? ";

    public static String QUERY_COUNT_TOTAL_GROUP = "SELECT COUNT(*) FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID = 1 ";

    public static String QUERY_COUNT_TOTAL_CATEGORY = "SELECT COUNT(*) FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID > 1 ";

    /**
     * Counts the categories in one group; binding 1 counts the groups themselves, the same as
     * QUERY_COUNT_TOTAL_GROUP.
     */
    public static String QUERY_COUNT_TOTAL_CATEGORY_IN_GROUP = "SELECT COUNT(*) FROM VIEW_INVENTORY_CATEGORY WHERE GROUP_ID = ? ";

    private long id = 0;
    private long p_id = 0;
    private String category_name = "";
    private String hsn_code = "";
    private String apply_tax = "";
    private String tax_type = "";
    private String taxability = "";
    private double integrated_tax = 0;
    private double state_tax = 0;
    private double central_tax = 0;
    private double cess = 0;
    private double vat = 0;
    /**
     * Stored as given; nothing in this class adds up the component rates, so it matches them only
     * if the caller sets it that way.
     */
    private double total_tax = 0;
    private long statutory_id = 0; //STATUTORY ID
    private long statutory_ledger_id = 0; // LEDGER ID
    /**
     * New objects start as "YES"; QUERY_DELETE changes the stored value to 'NO'.
     */
    private String is_active = "YES";
    /**
     * Package-private, and no insert or update here writes these columns; they are set through the
     * GROUP_ID and GROUP_NAME setters.
     */
    long groupId = 0;
    String groupName = "";


    public long getId() {
        return id;
    }

    public long getP_id() {
        return p_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getHsn_code() {
        return hsn_code;
    }

    public String getApply_tax() {
        return apply_tax;
    }

    public String getTax_type() {
        return tax_type;
    }

    public String getTaxability() {
        return taxability;
    }

    public double getIntegrated_tax() {
        return integrated_tax;
    }

    public double getState_tax() {
        return state_tax;
    }

    public double getCentral_tax() {
        return central_tax;
    }

    public double getCess() {
        return cess;
    }

    public double getVat() {
        return vat;
    }

    public double getTotal_tax() {
        return total_tax;
    }

    public String getIs_active() {
        return is_active;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "P_ID")
    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    @Column(name = "HSN_CODE")
    public void setHsn_code(String hsn_code) {
        this.hsn_code = hsn_code;
    }

    @Column(name = "APPLY_TAX")
    public void setApply_tax(String apply_tax) {
        this.apply_tax = apply_tax;
    }

    @Column(name = "TAX_TYPE")
    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    @Column(name = "TAXABILITY")
    public void setTaxability(String taxability) {
        this.taxability = taxability;
    }

    @Column(name = "INTEGRATED_TAX")
    public void setIntegrated_tax(double integrated_tax) {
        this.integrated_tax = integrated_tax;
    }

    @Column(name = "STATE_TAX")
    public void setState_tax(double state_tax) {
        this.state_tax = state_tax;
    }

    @Column(name = "CENTRAL_TAX")
    public void setCentral_tax(double central_tax) {
        this.central_tax = central_tax;
    }

    @Column(name = "CESS")
    public void setCess(double cess) {
        this.cess = cess;
    }

    @Column(name = "VAT")
    public void setVat(double vat) {
        this.vat = vat;
    }

    @Column(name = "TOTAL_TAX")
    public void setTotal_tax(double total_tax) {
        this.total_tax = total_tax;
    }

    @Column(name = "IS_ACTIVE")
    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public long getStatutory_id() {
        return statutory_id;
    }

    @Column(name = "STATUTORY_ID")
    public void setStatutory_id(long statutory_id) {
        this.statutory_id = statutory_id;
    }

    public long getStatutory_ledger_id() {
        return statutory_ledger_id;
    }

    @Column(name = "STATUTORY_LEDGER_ID")
    public void setStatutory_ledger_id(long statutory_ledger_id) {
        this.statutory_ledger_id = statutory_ledger_id;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * This value decides the level in every filter above: 1 for groups, above 1 for categories.
     */
    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
