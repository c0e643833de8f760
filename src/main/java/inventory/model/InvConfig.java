/*
 * Carries one item's packing and unit settings, tied to the item through invId, together with the
 * SQL text used to store and load them. None of its setters carry a column annotation, unlike the
 * category and godown beans. Rows are written and read by INV_ID, and the soft delete works by row
 * ID.
 */
package inventory.model;

public class InvConfig {

    public static final String TABLE_NAME = "INVENTORY_CONFIG";

    /**
     * INV_ID binds first, then the ten settings in field order ending with SUB_UNIT_VALUE; ID is
     * not among the columns written.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_CONFIG(INV_ID , PACKING , STRENGTH , L_PROOF , LPL_IN_UNIT , BL_IN_UNIT , LPL_IN_SUB_UNIT , BL_IN_SUB_UNIT , UNIT , SUB_UNIT , SUB_UNIT_VALUE) VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";

    /**
     * Keyed by INV_ID rather than ID, so the ten SET values bind first and the item id last; every
     * config row for that item receives the same values.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_CONFIG SET PACKING  = ?, STRENGTH = ?, L_PROOF = ?, LPL_IN_UNIT = ?, BL_IN_UNIT = ?, LPL_IN_SUB_UNIT = ?, BL_IN_SUB_UNIT = ?, UNIT = ?, SUB_UNIT = ?, SUB_UNIT_VALUE = ? WHERE INV_ID = ? ";

    /**
     * Soft delete by row ID, setting IS_ACTIVE to 'N'; the bean has no field for that column, and
     * the insert does not write it.
     */
    public static String QUERY_DELETE = "UPDATE INVENTORY_CONFIG SET IS_ACTIVE = 'N' WHERE ID = ?";

    /**
     * Looks rows up by owning item, while QUERY_LOAD_BY_ID uses the row's own key.
     */
    public static String QUERY_LOAD_BY_INVENTORY = "SELECT * FROM INVENTORY_CONFIG WHERE INV_ID = ?";

    public static String QUERY_LOAD_BY_ID = "SELECT * FROM INVENTORY_CONFIG WHERE ID = ?";

    private long id = 0;
    private long invId = 0;
    /**
     * A whole number here, whereas the pricing bean keeps packing as a String, so moving a value
     * between them needs a conversion.
     */
    private int packing = 0;
    private double strength = 0.0;
    private double lProof = 0.0;
    private double lplInUnit = 0.0;
    private double blInUnit = 0.0;
    private double lplInSubUnit = 0.0;
    private double blInSubUnit = 0.0;
    private String unit = "";
    private String subUnit = "";
    /**
     * Defaults to 0 like the other numeric settings, so an unset bean stores zeros rather than
     * nulls.
     */
    private int subUnitValue = 0;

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

    public double getlProof() {
        return lProof;
    }

    public void setlProof(double lProof) {
        this.lProof = lProof;
    }

    public double getLplInUnit() {
        return lplInUnit;
    }

    public void setLplInUnit(double lplInUnit) {
        this.lplInUnit = lplInUnit;
    }

    public double getBlInUnit() {
        return blInUnit;
    }

    public void setBlInUnit(double blInUnit) {
        this.blInUnit = blInUnit;
    }

    public double getLplInSubUnit() {
        return lplInSubUnit;
    }

    public void setLplInSubUnit(double lplInSubUnit) {
        this.lplInSubUnit = lplInSubUnit;
    }

    public double getBlInSubUnit() {
        return blInSubUnit;
    }

    public void setBlInSubUnit(double blInSubUnit) {
        this.blInSubUnit = blInSubUnit;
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

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }
}
