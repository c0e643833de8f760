/*
 * Bean for one storage-location row, plus the SQL text used to insert, update, list and count
 * those rows. Each setter is paired with its column through @Column. Status lives in IS_ACTIVE,
 * which the active-only list and the count test against 'YES'.
 */
package inventory.model;

import app.db.schema.Column;

public class InvGodown {

    public static final String TABLE_NAME = "INVENTORY_GODOWN";

    /**
     * Binds the values in this order: name, description, IS_ACTIVE, code.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_GODOWN(GODOWN_NAME , DESCRIPTION, IS_ACTIVE, CODE) VALUES ( ? , ? , ?, ?) ";

    /**
     * The binding order differs from the insert: CODE comes before IS_ACTIVE here, and ID is bound
     * last.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_GODOWN SET GODOWN_NAME = ?, DESCRIPTION = ?, CODE = ?, IS_ACTIVE = ? WHERE ID = ? ";

    public static String QUERY_SELECT_ALL = "SELECT * FROM INVENTORY_GODOWN";

    public static String QUERY_SELECT_ACTIVE = "SELECT * FROM INVENTORY_GODOWN WHERE IS_ACTIVE = 'YES'";

    /**
     * Returns ID and CODE for all rows, active or not, in ascending ID order.
     */
    public static String QUERY_GODOWN_LIST_MIN = "SELECT ID, CODE FROM INVENTORY_GODOWN ORDER BY ID ASC ";

    public static String QUERY_SELECT_ALL_BY_ID = "SELECT * FROM INVENTORY_GODOWN WHERE ID = ? ";

    /**
     * Counts only rows whose IS_ACTIVE is exactly 'YES', and returns the count under the column
     * alias TOTAL.
     */
    public static String QUERY_GODOWN_COUNT = "SELECT COUNT(*) AS TOTAL FROM INVENTORY_GODOWN WHERE IS_ACTIVE = 'YES' ";

    private long id = 0;
    private String godownName = "";
    private String description = "";
    private String code = "";
    /**
     * Defaults to empty, not "YES", so a bean inserted without setting it is not matched by the
     * 'YES' filters.
     */
    private String isActive = "";


    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getGodownName() {
        return godownName;
    }

    @Column(name = "GODOWN_NAME")
    public void setGodownName(String godownName) {
        this.godownName = godownName;
    }

    public String getDescription() {
        return description;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCode() {
        return code;
    }

    @Column(name = "CODE")
    public void setCode(String code) {
        this.code = code;
    }
}
