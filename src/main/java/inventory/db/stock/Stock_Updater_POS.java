/*
 * Runs the same kind of single-row INVENTORY_STOCK UPDATE, but composes the SQL from string
 * fragments and executes it through DbUpdater with a callback. Each public method picks an ADD or
 * SUBTRACT fragment by BILLED and hands it to runIO. runIO binds the parameters and returns the
 * shared success field.
 */
package inventory.db.stock;

import app.db.query.DbUpdater;
import app.db.query.OnUpdate;

public class Stock_Updater_POS {

    public Stock_Updater_POS(long itemId, long godownId, String batchNo) {

        this.itemId = itemId;
        this.godownId = godownId;
        this.batchNo = batchNo;

    }

    /**
     * The methods are synchronized because runIO resets and then reads the single success field.
     * BILLED true adds to INWARD and CLOSING; false subtracts from both.
     */
    public synchronized boolean updateInward(int qnty, double value, boolean BILLED) {

        String query = BILLED ? QUERY + INWARD_ADD + WHERE : QUERY + INWARD_SUBTRACT + WHERE;

        return runIO(query, qnty, value);
    }

    /**
     * BILLED true adds to OUTWARD and takes from CLOSING; false reverses that.
     */
    public synchronized boolean updateOutward(int qnty, double value, boolean BILLED) {

        String query = BILLED ? QUERY + OUTWARD_ADD + WHERE : QUERY + OUTWARD_SUBTRACT + WHERE;

        return runIO(query, qnty, value);
    }

    /**
     * BILLED true adds to LOST and takes from CLOSING; false reverses that.
     */
    public synchronized boolean updateLost(int qnty, double value, boolean BILLED) {
        String query = BILLED ? QUERY + LOST_ADD + WHERE : QUERY + LOST_SUBTRACT + WHERE;

        return runIO(query, qnty, value);
    }

    private boolean runIO(String query, int qnty, double value) {

        // Reset here so a call whose callback never reports returns false rather than an earlier
        // result.
        success = false;

        DbUpdater updater = new DbUpdater()
                .setQuery(query)
                .bindParam(qnty)
                .bindParam(value)
                .bindParam(qnty)
                .bindParam(value)
                .bindParam(itemId)
                .bindParam(batchNo)
                .bindParam(godownId);

        updater.execute(new OnUpdate.OnExecuteOK() {
            @Override
            public void success(boolean ok) {
                success = ok;
                System.out.println("Stock updated: ItemID: " + itemId);
            }

        });

        // This is true only if execute has already run the callback with ok true before returning.
        return success;
    }

    String QUERY = "UPDATE INVENTORY_STOCK SET ";
    String WHERE = " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

    /**
     * Every fragment lists stock, value, stock, value in that order to match the first four
     * bindParam calls. The leading spaces keep each fragment separated from QUERY and WHERE once
     * joined.
     */
    String OUTWARD_ADD = " OUTWARD_STOCK = OUTWARD_STOCK + ? , OUTWARD_VALUE = OUTWARD_VALUE + ?,  CLOSING_STOCK = CLOSING_STOCK - ? , CLOSING_VALUE = CLOSING_VALUE - ? ";
    String OUTWARD_SUBTRACT = " OUTWARD_STOCK = OUTWARD_STOCK - ? , OUTWARD_VALUE = OUTWARD_VALUE - ?,  CLOSING_STOCK = CLOSING_STOCK + ? , CLOSING_VALUE = CLOSING_VALUE + ? ";

    String INWARD_ADD = " INWARD_STOCK = INWARD_STOCK + ? , INWARD_VALUE = INWARD_VALUE + ?,  CLOSING_STOCK = CLOSING_STOCK + ? , CLOSING_VALUE = CLOSING_VALUE + ? ";
    String INWARD_SUBTRACT = " INWARD_STOCK = INWARD_STOCK - ? , INWARD_VALUE = INWARD_VALUE - ?,  CLOSING_STOCK = CLOSING_STOCK - ? , CLOSING_VALUE = CLOSING_VALUE - ? ";

    String LOST_SUBTRACT = "  LOST_STOCK = LOST_STOCK - ? , LOST_VALUE = LOST_VALUE - ?,   CLOSING_STOCK = CLOSING_STOCK + ? , CLOSING_VALUE = CLOSING_VALUE + ? ";
    String LOST_ADD = " LOST_STOCK = LOST_STOCK + ? , LOST_VALUE = LOST_VALUE + ?,  CLOSING_STOCK = CLOSING_STOCK - ? , CLOSING_VALUE = CLOSING_VALUE - ? ";

    long itemId = 0,
            godownId = 0;

    String batchNo = "N/A";
    boolean success = true;
}
