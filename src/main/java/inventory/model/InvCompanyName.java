/*
 * Holds one INVENTORY_COMPANY row and the SQL texts used for it. Company_Save binds getCompName,
 * getShortName and getIsActive to NAME, SHORT_NAME and IS_ACTIVE, in that order.
 */
package inventory.model;

public class InvCompanyName {

    public static final String TABLE_NAME = "INVENTORY_COMPANY";

    public static String QUERY_SELECT_ALL = "SELECT * FROM INVENTORY_COMPANY ";

    public static String QUERY_SELECT_ALL_BY_ID = "SELECT * FROM INVENTORY_COMPANY WHERE ID = ? ";

    /**
     * The caller puts any LIKE wildcards into the bound value; for example, "%steel%" matches
     * names containing steel.
     */
    public static String QUERY_SEARCH = "SELECT * FROM INVENTORY_COMPANY WHERE NAME LIKE ? ";

    public static String QUERY_INSERT = "INSERT INTO INVENTORY_COMPANY(NAME , SHORT_NAME, IS_ACTIVE) VALUES ( ? , ? , ? ) ";

    public static String QUERY_UPDATE = "UPDATE INVENTORY_COMPANY SET NAME = ?, SHORT_NAME = ?, IS_ACTIVE = ? WHERE ID = ? ";

    private long id = 0;
    private String compName = "";
    private String shortName = "";
    /**
     * New companies are active unless set otherwise; the flag is stored as text.
     */
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
