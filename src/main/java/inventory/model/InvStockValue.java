/*
 * Keeps an item's stock totals in INVENTORY_STOCK_VALUE: opening, inward, lost, outward and
 * closing, each as a quantity, a separate _SU integer count and a value. The SQL strings cover a
 * full insert, a full update, and narrower updates that change one movement plus closing, or only
 * opening or only closing. Every update filters on INV_ID alone, so it changes every row with that
 * item id. No statement computes closing; the caller works it out and binds it. No setter here
 * carries a @Column annotation.
 */
package inventory.model;

/**
 * Mutable holder: setters store what they are given and derive nothing from the other fields.
 */
public class InvStockValue {
    
    public static final String TABLE_NAME = "INVENTORY_STOCK_VALUE";
    
    
    /**
     * Seventeen placeholders: 1 INV_ID, 2 UNIT_VALUE, then quantity, _SU and value for opening,
     * inward, lost and outward, with closing last at 15 to 17; the table name is written out
     * literally, so changing TABLE_NAME does not change this SQL.
     */
    public static String QUERY_INSERT = 
          "INSERT INTO INVENTORY_STOCK_VALUE("
              + "  INV_ID, UNIT_VALUE, "
              + " OPENING_STOCK, OPENING_STOCK_SU, "
              + " OPENING_VALUE, "
              + " INWARD_STOCK, INWARD_STOCK_SU,"
              + " INWARD_VALUE, "
              + " LOST_STOCK, LOST_STOCK_SU, LOST_VALUE, "
              + " OUTWARD_STOCK, OUTWARD_STOCK_SU, OUTWARD_VALUE, "
              + " CLOSING_STOCK, CLOSING_STOCK_SU, CLOSING_VALUE ) "
          + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    
    /**
     * Also seventeen parameters, but UNIT_VALUE is now 1, the triples fill 2 to 16 and INV_ID
     * moves to 17, so code that binds for the insert cannot be reused unchanged.
     */
    public static String QUERY_UPDATE_BY_INV_ID = 
       "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "UNIT_VALUE = ? , "
        + " OPENING_STOCK = ? , OPENING_STOCK_SU = ? , "
        + " OPENING_VALUE = ? , "
        + " INWARD_STOCK = ? , INWARD_STOCK_SU = ? , INWARD_VALUE = ? , "
        + " LOST_STOCK = ? , LOST_STOCK_SU = ? , LOST_VALUE = ? , "
        + " OUTWARD_STOCK = ? , OUTWARD_STOCK_SU = ? , OUTWARD_VALUE = ? , "
        + " CLOSING_STOCK = ? , CLOSING_STOCK_SU = ? , CLOSING_VALUE  = ? "
        + " WHERE INV_ID = ? ";
     
    
    
    /**
     * Seven parameters: opening triple 1 to 3, closing triple 4 to 6, INV_ID 7; it is protected,
     * unlike the other updates.
     */
    protected static String QUERY_UPDATE_OPENING_ONCREATE = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "OPENING_STOCK = ? , OPENING_STOCK_SU = ? , "
        + " OPENING_VALUE = ? , "
        + " CLOSING_STOCK = ? , CLOSING_STOCK_SU= ? , CLOSING_VALUE = ? "
        + " WHERE INV_ID = ?";
    
    /**
     * Same seven-slot layout as the lost and outward updates: the movement triple 1 to 3, closing
     * 4 to 6, INV_ID 7. For example, binding inward 5, 0 and 250.0 writes those three values, and
     * closing is written exactly as bound in 4 to 6.
     */
    public static String QUERY_UPDATE_INWARD = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "INWARD_STOCK = ? , INWARD_STOCK_SU = ? ,"
        + " INWARD_VALUE = ? , "
        + " CLOSING_STOCK = ? , CLOSING_STOCK_SU= ? , CLOSING_VALUE = ? "
        + " WHERE INV_ID = ?";
    
    
     public static String QUERY_UPDATE_LOST = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "LOST_STOCK = ? , LOST_STOCK_SU = ? ,"
        + " LOST_VALUE = ? , "
        + " CLOSING_STOCK = ? , CLOSING_STOCK_SU= ? , CLOSING_VALUE = ? "
        + " WHERE INV_ID = ?";
    
    public static String QUERY_UPDATE_OUTWARD = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "OUTWARD_STOCK = ? , OUTWARD_STOCK_SU = ? ,"
        + " OUTWARD_VALUE = ? , "
        + " CLOSING_STOCK = ? , CLOSING_STOCK_SU= ? , CLOSING_VALUE = ? "
        + " WHERE INV_ID = ?";
    
    /**
     * Four parameters; closing is left unchanged, so it can disagree with the new opening until a
     * closing or full update follows.
     */
    public static String QUERY_UPDATE_OPENING_ONLY = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "OPENING_STOCK = ? , OPENING_STOCK_SU = ? , "
        + " OPENING_VALUE = ? "
        + "  WHERE INV_ID = ?";
    
    /**
     * Two parameters: the value first, then INV_ID; opening quantities stay as they are.
     */
    public static String QUERY_UPDATE_OPENING_VALUE_ONLY = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "OPENING_VALUE = ?"
        + " WHERE INV_ID = ?";
    
    
     /**
      * Four parameters, the closing triple then INV_ID, with no other column touched.
      */
     public static String QUERY_UPDATE_CLOSING_ONLY = 
     "UPDATE INVENTORY_STOCK_VALUE"
       + " SET  "
        + "CLOSING_STOCK = ? , CLOSING_STOCK_SU= ? , CLOSING_VALUE = ? "
        + " WHERE INV_ID = ?";
    
     
     
    public static String QUERY_UPDATE_CLOSING = ""; 
    
    
   /**
    * One parameter; unlike the others, this SELECT name lacks the QUERY_ prefix.
    */
   public static String LOAD_BY_INV_ID = 
      "SELECT * FROM INVENTORY_STOCK_VALUE "
      + " WHERE INV_ID = ?";
    
    
    /**
     * Not among the inserted columns, so it stays 0 unless set from a loaded row.
     */
    private long id = 0;
    
    private long inv_id = 0;
    /**
     * Defaults to 1 rather than 0.
     */
    private int unit_value = 1;
    
    
    /**
     * Each stock quantity is a double, while its _SU count is an int.
     */
    private double opening_stock = 0.0;
    private int opening_stock_su = 0;
    private double opening_value = 0.0;
    
    
    private double inward_stock = 0.0;
    private int inward_stock_su = 0;
    private double inward_value = 0.0;
    
    
    private double lost_stock = 0.0;
    private int lost_stock_su = 0;
    private double lost_value = 0.0;
    
    
    
    private double outward_stock = 0.0;
    private int outward_stock_su = 0;
    private double outward_value = 0.0;
    
    
    private double closing_stock = 0.0;
    private int closing_stock_su = 0;
    private double closing_value = 0.0;

    public long getId() {
        return id;
    }

    public long getInv_id() {
        return inv_id;
    }

    public int getUnit_value() {
        return unit_value;
    }

    public double getOpening_stock() {
        return opening_stock;
    }

    public int getOpening_stock_su() {
        return opening_stock_su;
    }

    public double getOpening_value() {
        return opening_value;
    }

    public double getInward_stock() {
        return inward_stock;
    }

    public int getInward_stock_su() {
        return inward_stock_su;
    }

    public double getInward_value() {
        return inward_value;
    }

    public double getOutward_stock() {
        return outward_stock;
    }

    public int getOutward_stock_su() {
        return outward_stock_su;
    }

    public double getOutward_value() {
        return outward_value;
    }

    public double getClosing_stock() {
        return closing_stock;
    }

    public int getClosing_stock_su() {
        return closing_stock_su;
    }

    public double getClosing_value() {
        return closing_value;
    }


    
    public void setId(long id) {
        this.id = id;
    }

    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    public void setUnit_value(int unit_value) {
        this.unit_value = unit_value;
    }

    public void setOpening_stock(double opening_stock) {
        this.opening_stock = opening_stock;
    }

    public void setOpening_stock_su(int opening_stock_su) {
        this.opening_stock_su = opening_stock_su;
    }

    public void setOpening_value(double opening_value) {
        this.opening_value = opening_value;
    }

    public void setInward_stock(double inward_stock) {
        this.inward_stock = inward_stock;
    }

    public void setInward_stock_su(int inward_stock_su) {
        this.inward_stock_su = inward_stock_su;
    }

    public void setInward_value(double inward_value) {
        this.inward_value = inward_value;
    }

    public void setOutward_stock(double outward_stock) {
        this.outward_stock = outward_stock;
    }

    public void setOutward_stock_su(int outward_stock_su) {
        this.outward_stock_su = outward_stock_su;
    }

    public void setOutward_value(double outward_value) {
        this.outward_value = outward_value;
    }

    public void setClosing_stock(double closing_stock) {
        this.closing_stock = closing_stock;
    }

    public void setClosing_stock_su(int closing_stock_su) {
        this.closing_stock_su = closing_stock_su;
    }

    public void setClosing_value(double closing_value) {
        this.closing_value = closing_value;
    }

    public double getLost_stock() {
        return lost_stock;
    }

    public void setLost_stock(double lost_stock) {
        this.lost_stock = lost_stock;
    }

    public int getLost_stock_su() {
        return lost_stock_su;
    }

    public void setLost_stock_su(int lost_stock_su) {
        this.lost_stock_su = lost_stock_su;
    }

    public double getLost_value() {
        return lost_value;
    }

    public void setLost_value(double lost_value) {
        this.lost_value = lost_value;
    }
    
    
}
