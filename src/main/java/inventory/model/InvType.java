/*
 * Holds one INVENTORY_TYPE row and its SQL texts. A row is removed softly, by QUERY_DEL setting
 * IS_ACTIVE. QUERY_SELECT_ALL has no WHERE clause, so it returns active and inactive rows alike.
 */
package inventory.model;

public class InvType {

    public static final String TABLE_NAME = "INVENTORY_TYPE";

    public static String QUERY_INSERT = "INSERT INTO INVENTORY_TYPE(NAME, IS_ACTIVE) VALUES (?, ?) ";

    /**
     * Changes only NAME; the active flag changes only through QUERY_DEL.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_TYPE SET NAME = ? WHERE ID = ? ";

    public static String QUERY_DEL = "UPDATE INVENTORY_TYPE SET IS_ACTIVE = ? WHERE ID = ? ";

    public static String QUERY_SELECT_ALL = "SELECT * FROM INVENTORY_TYPE ";

    private long id = 0;
    private String name = "";
    private String isActive = "YES";

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
