/*
 * Models one stock record for an item batch in a godown: opening, inward, outward, lost and
 * closing quantities, each with a money value, plus item, group, category and godown details. Its
 * SQL strings use positional placeholders to write rows to INVENTORY_STOCK and to read them back,
 * mostly through VIEW_STOCK. Callers must bind parameters in the exact order each column list
 * gives. Each setter carries a @Column name, so code that maps result columns by that annotation
 * can fill an instance from any of the SELECT queries; getters carry no annotation.
 */
package inventory.model;

import app.db.schema.Column;

import conf.Application;

/**
 * Mutable holder with no checks: setters store whatever they receive, including nulls and negative
 * quantities, and nothing here keeps closing figures in step with the other totals.
 */
public class InvStock {
    
    /**
     * Writes and two of the loads use TABLE_NAME; the other loads read VIEW_NAME, whose GROUP_ID
     * and CATEGORY_ID filters show it carries columns the insert never writes.
     */
    public static final String TABLE_NAME = "INVENTORY_STOCK";
    public static final String VIEW_NAME = "VIEW_STOCK";
    
  

    /**
     * Nineteen placeholders bound in column order: 1 PRICING_ID, 2 INV_ID, 3 BATCH_NO, 4
     * GODOWN_ID, 5 to 14 the stock and value pairs in opening, inward, outward, lost, closing
     * order, then 15 to 19 the audit columns and IS_ACTIVE; ID is not listed.
     */
    public static String QUERY_INSERT = 
            "INSERT INTO "+TABLE_NAME+"("
                + "PRICING_ID, INV_ID , BATCH_NO ,  GODOWN_ID , "
                + "OPENING_STOCK , OPENING_VALUE , "
                + "INWARD_STOCK, INWARD_VALUE, "
                + " OUTWARD_STOCK, OUTWARD_VALUE, "
                + "LOST_STOCK, LOST_VALUE, "
                + "CLOSING_STOCK, CLOSING_VALUE, "
                + " CREATE_ON , CREATE_BY , MODIFY_ON , MODIFY_BY , IS_ACTIVE) "
            + " VALUES (? , ? , ? , ? , ? , ? , ? , ? , ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
      
      
      /**
       * Fifteen parameters, with lost (6, 7) before outward (8, 9), unlike the insert order, and
       * INV_ID 14, BATCH_NO 15; because GODOWN_ID is set rather than filtered, every row of that
       * item and batch gets the same godown and figures, while pricing, creation audit and
       * IS_ACTIVE stay untouched.
       */
      public static String QUERY_UPDATE_BY_BATCH = 
           "UPDATE " +TABLE_NAME+
           " SET  "
            + "GODOWN_ID = ? ,  "
            + "OPENING_STOCK = ? , OPENING_VALUE = ? , "
            + "INWARD_STOCK = ? , INWARD_VALUE = ? , "
            + "LOST_STOCK = ? , LOST_VALUE = ? , "
            + "OUTWARD_STOCK = ? , OUTWARD_VALUE = ? , "
            + "CLOSING_STOCK = ? , CLOSING_VALUE = ? ,  "
            + "MODIFY_ON = ? , MODIFY_BY = ?"
            + " WHERE INV_ID = ? AND BATCH_NO = ? ";
      
      /**
       * Eight parameters, with INV_ID, GODOWN_ID and BATCH_NO last in that order; unlike the batch
       * update it also filters on godown, so it reaches one godown's row, and the three stock
       * columns it sets have no field in this class, so their values come straight from the
       * caller.
       */
      protected static   String QUERY_UPDATE_STOCK = 
           "UPDATE " +TABLE_NAME
                 + " SET  "
                    + "UNIT_STOCK = ? , SUB_UNIT_STOCK = ? , STR_STOCK = ? , "
                    + " MODIFY_ON = ? , MODIFY_BY = ?"
                 + " WHERE INV_ID = ?  AND GODOWN_ID = ? AND BATCH_NO = ? ";
      
    
    /**
     * One parameter; an item can have several batches and godowns, so this returns a list of rows
     * rather than a single record.
     */
    public static String QUERY_LOAD_BY_INV_ID = 
         "SELECT * FROM " +VIEW_NAME
            + " WHERE INV_ID = ?";
         
    /**
     * Group and category lookups work the same way: one parameter, and every view row in that
     * group or category comes back.
     */
    public static String QUERY_LOAD_BY_GROUP_ID = 
         "SELECT * FROM " +VIEW_NAME
            + " WHERE GROUP_ID = ?";
         
    public static String QUERY_LOAD_BY_CATEGORY_ID = 
         "SELECT * FROM " +VIEW_NAME
            + " WHERE CATEGORY_ID = ?";
    /**
     * Reads the base table rather than the view, like QUERY_LOAD_ID, so view-only columns are not
     * part of its result.
     */
    public static String QUERY_LOAD_BY_PRICING_ID = 
         "SELECT * FROM " +TABLE_NAME
            + " WHERE PRICING_ID = ?";
    
    
    /**
     * INV_ID binds first and BATCH_NO second; godown is not filtered, so a batch held in two
     * godowns yields two rows.
     */
    public static String QUERY_LOAD_BY_BATCH = 
         "SELECT * FROM " +VIEW_NAME
                    + " WHERE INV_ID = ? AND BATCH_NO = ? ";
    
    /**
     * Looks up by ID, the one key column the insert never supplies.
     */
    public static String QUERY_LOAD_ID = 
        "SELECT * FROM " +TABLE_NAME
           + " WHERE ID = ?";
    
    
   /**
    * Stays 0 until a load sets it, since no statement here writes ID.
    */
   private long id = 0;
   private long pricingId = 0;
   
   private long InvId = 0;
   /**
    * A batchless record still carries "N/A", so BATCH_NO is never null on insert and
    * QUERY_LOAD_BY_BATCH can match it with that same text.
    */
   private String BatchNo = "N/A";
   
   /**
    * Defaults to godown 1 when the caller sets none.
    */
   private long godownId = 1;
   private String godownName = "";
   
   /**
    * Quantities are whole ints while each matching value is a double.
    */
   private int openingStock = 0;
   private double openingValue = 0.0;
   
   private int inwardStock = 0;
   private double inwardValue = 0.0;
   
   private int outwardStock = 0;
   private double outwardValue = 0.0;
   
   private int lostStock = 0;
   private double lostValue = 0.0;
   
   private int closingStock = 0;
   private double closingValue = 0.0;
   
   
   
   
   /**
    * Timestamps are epoch milliseconds taken when the object is built, so an instance saved later
    * still carries its construction time unless setModifyOn is called; Application.USERNAME is
    * likewise read once, at construction.
    */
   private long createOn = System.currentTimeMillis();     
   private String createBy = Application.USERNAME;
            
   private long ModifyOn = System.currentTimeMillis();      
   private String MOdifyBy = Application.USERNAME;   
   
   /**
    * A text flag, "YES" by default, bound as IS_ACTIVE on insert; no update here changes it.
    */
   private String isActive = "YES";
   
   
   
   
   
   /**
    * No statement in this class writes these unit fields; they arrive only through their setters.
    */
   private String unit = "";
   private String subUnit = "";
   private int subUnitValue = 0;
   
   
   private String itemCode = "";
   private String itemName = "";
   private int packing = 0;
   private double itemValue = 0.0;
   
   private long groupId = 0;
   private long categoryId = 0;
   
   private String groupName = "";
   private String categoryName = "";
   
   /**
    * Filled from the MRP_VALUE column, as its setter's annotation shows.
    */
   private double mrp = 0.0;
   
   /**
    * Comes from an ITEM_COUNT result column; no write statement here includes it.
    */
   private int itemCount = 0;

  
   /* GETTER */
   
    public long getId() {
        return id;
    }

    public long getInvId() {
        return InvId;
    }

    public String getBatchNo() {
        return BatchNo;
    }



    public long getCreateOn() {
        return createOn;
    }

    public String getCreateBy() {
        return createBy;
    }

    public long getModifyOn() {
        return ModifyOn;
    }

    public String getMOdifyBy() {
        return MOdifyBy;
    }

    public String getIsActive() {
        return isActive;
    }

    /* SETTER */

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "INV_ID")
    public void setInvId(long InvId) {
        this.InvId = InvId;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String BatchNo) {
        this.BatchNo = BatchNo;
    }



    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long ModifyOn) {
        this.ModifyOn = ModifyOn;
    }

    @Column(name = "MODIFY_BY")
    public void setMOdifyBy(String MOdifyBy) {
        this.MOdifyBy = MOdifyBy;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
   
    

   


    public long getPricingId() {
        return pricingId;
    }

    @Column(name = "PRICING_ID")
    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    public String getUnit() {
        return unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public int getSubUnitValue() {
        return subUnitValue;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Column(name = "SUB_UNIT")
    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    @Column(name = "SUB_UNIT_VALUE")
    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }

    public long getGodownId() {
        return godownId;
    }

    public int getOpeningStock() {
        return openingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    public int getInwardStock() {
        return inwardStock;
    }

    public double getInwardValue() {
        return inwardValue;
    }

    public int getOutwardStock() {
        return outwardStock;
    }

    public double getOutwardValue() {
        return outwardValue;
    }

    public int getLostStock() {
        return lostStock;
    }

    public double getLostValue() {
        return lostValue;
    }

    public int getClosingStock() {
        return closingStock;
    }

    public double getClosingValue() {
        return closingValue;
    }

    @Column(name = "GODOWN_ID")
    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    @Column(name = "OPENING_STOCK")
    public void setOpeningStock(int openingStock) {
        this.openingStock = openingStock;
    }

    @Column(name = "OPENING_VALUE")
    public void setOpeningValue(double openingValue) {
        this.openingValue = openingValue;
    }

    @Column(name = "INWARD_STOCK")
    public void setInwardStock(int inwardStock) {
        this.inwardStock = inwardStock;
    }

    @Column(name = "INWARD_VALUE")
    public void setInwardValue(double inwardValue) {
        this.inwardValue = inwardValue;
    }

    @Column(name = "OUTWARD_STOCK")
    public void setOutwardStock(int outwardStock) {
        this.outwardStock = outwardStock;
    }

    @Column(name = "OUTWARD_VALUE")
    public void setOutwardValue(double outwardValue) {
        this.outwardValue = outwardValue;
    }

    @Column(name = "LOST_STOCK")
    public void setLostStock(int lostStock) {
        this.lostStock = lostStock;
    }

    @Column(name = "LOST_VALUE")
    public void setLostValue(double lostValue) {
        this.lostValue = lostValue;
    }

    @Column(name = "CLOSING_STOCK")
    public void setClosingStock(int closingStock) {
        this.closingStock = closingStock;
    }

    @Column(name = "CLOSING_VALUE")
    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }

    public String getGodownName() {
        return godownName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPacking() {
        return packing;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Column(name = "GODOWN_NAME")
    public void setGodownName(String godownName) {
        this.godownName = godownName;
    }

    /**
     * Item code and name map to the short columns CODE and NAME, not to names with an item prefix.
     */
    @Column(name = "CODE")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @Column(name = "NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getItemValue() {
        return itemValue;
    }

    @Column(name = "ITEM_VALUE")
    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public double getMrp() {
        return mrp;
    }

    @Column(name = "MRP_VALUE")
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public int getItemCount() {
        return itemCount;
    }

    @Column(name = "ITEM_COUNT")
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
   
   
   
   
}
