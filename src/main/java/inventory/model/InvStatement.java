/*
 * Holds one row of the stock statement view: an item id, an item value, an IOType label, a stock
 * count and a date kept as a long. It has no SQL of its own beyond the view name.
 */
package inventory.model;

public class InvStatement {

    public static final String VIEW_NAME = "VIEW_STOCK_STATEMENT";

    private long itemId = 0;
    private double itemValue = 0;
    /**
     * Defaults to "N/A", so an unset row still has a non-null label.
     */
    private String IOType = "N/A";
    /**
     * Kept as an int, so quantities here are whole numbers.
     */
    private int stock = 0;
    private long longdate = 0;


    public long getItemId() {
        return itemId;
    }

    public double getItemValue() {
        return itemValue;
    }

    public String getIOType() {
        return IOType;
    }

    public int getStock() {
        return stock;
    }

    public long getLongdate() {
        return longdate;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public void setIOType(String IOType) {
        this.IOType = IOType;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }
}
