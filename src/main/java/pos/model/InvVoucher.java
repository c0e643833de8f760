/*
 * Holds one voucher line's item id, io type and sub-unit quantity; each setter carries the @Column
 * name of the result column it is tied to, and the getters return what was set.
 */
package pos.model;

import app.db.schema.Column;

/** Stand-in for the POS module's voucher-line model: the columns of VIEW_INV_VOUCHER this module maps. */
public class InvVoucher {

    /**
     * Until set, the fields read 0, an empty string and 0 rather than null.
     */
    private long itemId = 0;
    private String ioType = "";
    private int ioQntySubUnit = 0;

    @Column(name = "ITEM_ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Column(name = "IO_TYPE")
    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    @Column(name = "IO_QNTY_SUB_UNIT")
    public void setIoQntySubUnit(int ioQntySubUnit) {
        this.ioQntySubUnit = ioQntySubUnit;
    }

    public long getItemId() {
        return itemId;
    }

    public String getIoType() {
        return ioType;
    }

    public int getIoQntySubUnit() {
        return ioQntySubUnit;
    }
}
