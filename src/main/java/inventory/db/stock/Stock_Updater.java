/*
 * Applies a quantity and value change to one INVENTORY_STOCK row, keyed by item id, batch number
 * and godown id, moving the amount between the closing columns and the outward, inward or lost
 * columns. The key is set at construction. update records the quantity and value in fields,
 * selects a query builder by operation type, and the builder passes its SQL to runQuery, which
 * binds from those fields. runQuery opens a fresh connection for each call, runs the single UPDATE
 * inside a transaction, releases its resources and leaves the result in success for update to
 * return.
 */
package inventory.db.stock;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Stock_Updater {

    public Stock_Updater(long invId, long godownId, String batchNo) {

        this.invId = invId;
        this.godownId = godownId;
        this.batchNo = batchNo;

    }

    public Stock_Updater(long invId, long godownId, String batchNo, boolean insertOpeningBlank) {

        this.invId = invId;
        this.godownId = godownId;
        this.batchNo = batchNo;

    }

    /**
     * The fields must be set before the builder runs, because runQuery reads qnty and value from
     * them. addClosing true always raises CLOSING_STOCK and false always lowers it. For example,
     * update(3, 30.0, OUTWARD, false) adds 3 and 30.0 to OUTWARD and subtracts them from CLOSING.
     * Any operationType other than 1, 2 or 3 skips every query and returns false.
     */
    public boolean update(int qnty, double value, int operationType, boolean addClosing) {

        this.qnty = qnty;
        this.value = value;
        success = false;

        String TEXT = "";

        if (addClosing) {
            TEXT = qnty + " ITEMS WILL BE ADDED TO GODOWN " + godownId;
        } else {
            TEXT = qnty + " ITEMS WILL BE SUBTRACTED FROM GODOWN " + godownId;
        }

        System.out.println("" + TEXT);

        switch (operationType) {

            case OUTWARD:
                outward(addClosing);
                break;

            case INWARD:
                inward(addClosing);
                break;

            case LOST:
                lost(addClosing);
                break;

        }

        return success;
    }

//ADD TO OUTWARD AND REMOVE FROM CLOSING
    private void outward(boolean SUM_OR_SUBSTRACT) {

        String query1 = "UPDATE INVENTORY_STOCK SET  "
                + "OUTWARD_STOCK = OUTWARD_STOCK + ? , "
                + "OUTWARD_VALUE = OUTWARD_VALUE + ?, "
                + " CLOSING_STOCK = CLOSING_STOCK - ? , "
                + "CLOSING_VALUE = CLOSING_VALUE - ? "
                + " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

        String query2 = "UPDATE INVENTORY_STOCK SET  "
                + "OUTWARD_STOCK = OUTWARD_STOCK - ? , "
                + "OUTWARD_VALUE = OUTWARD_VALUE - ?, "
                + " CLOSING_STOCK = CLOSING_STOCK + ? , "
                + "CLOSING_VALUE = CLOSING_VALUE + ? "
                + " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

        // true selects query2, which reverses an outward movement by lowering OUTWARD and raising
        // CLOSING.
        String query = SUM_OR_SUBSTRACT ? query2 : query1;

        runQuery(query);
    }

//ADD TO INWARD AND CLOSING
    private void inward(boolean SUM_OR_SUBSTRACT) {

        String query2 = "UPDATE INVENTORY_STOCK SET  "
                + "INWARD_STOCK = INWARD_STOCK + ? , "
                + "INWARD_VALUE = INWARD_VALUE + ?, "
                + " CLOSING_STOCK = CLOSING_STOCK + ? , "
                + "CLOSING_VALUE = CLOSING_VALUE + ? "
                + " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

        String query1 = "UPDATE INVENTORY_STOCK SET  "
                + "INWARD_STOCK = INWARD_STOCK - ? , "
                + "INWARD_VALUE = INWARD_VALUE - ?, "
                + " CLOSING_STOCK = CLOSING_STOCK - ? , "
                + "CLOSING_VALUE = CLOSING_VALUE - ? "
                + " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

        // Both inward forms change INWARD and CLOSING in the same direction, unlike the outward
        // and lost queries.
        String query = SUM_OR_SUBSTRACT ? query2 : query1;

        runQuery(query);
    }

//ADD TO LOST AND REMOVE FROM CLOSING
    private void lost(boolean SUM_OR_SUBSTRACT) {

        String query2 = "UPDATE INVENTORY_STOCK SET  "
                + "LOST_STOCK = LOST_STOCK - ? , "
                + "LOST_VALUE = LOST_VALUE - ?, "
                + " CLOSING_STOCK = CLOSING_STOCK + ? , "
                + "CLOSING_VALUE = CLOSING_VALUE + ? "
                + " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

        String query1 = "UPDATE INVENTORY_STOCK SET  "
                + "LOST_STOCK = LOST_STOCK + ? , "
                + "LOST_VALUE = LOST_VALUE + ?, "
                + " CLOSING_STOCK = CLOSING_STOCK - ? , "
                + "CLOSING_VALUE = CLOSING_VALUE - ? "
                + " WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? ";

        // true selects query2, which lowers LOST and raises CLOSING; false moves the amount from
        // CLOSING into LOST.
        String query = SUM_OR_SUBSTRACT ? query2 : query1;

        runQuery(query);
    }

    private void runQuery(String query) {

        try {

            conn = new Kanexon().db();
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(query);

            // qnty fills placeholders 1 and 3 and value fills 2 and 4. Any query used here needs
            // its SET terms in the order stock, value, stock, value, followed by the three key
            // placeholders.
            stmt.setInt(1, qnty);
            stmt.setDouble(2, value);

            stmt.setInt(3, qnty);
            stmt.setDouble(4, value);

            stmt.setLong(5, invId);
            stmt.setString(6, batchNo);
            stmt.setLong(7, godownId);

            stmt.executeUpdate();

            // The row count from executeUpdate is ignored, so a key that matches no row still
            // commits and reports success.
            conn.commit();
            success = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK: Failed to insert " + ex.toString());
            try {
                if (conn != null) {
                    // An error during rollback is swallowed, and success keeps the false value set
                    // in update.
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (conn != null) {
                    try {
                        // close sits in a finally so the connection is closed even if restoring
                        // autocommit fails.
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
        }

    }

    /**
     * Connection and statement are fields so the finally block can reach them; every runQuery call
     * overwrites them.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    long invId = 0,
            godownId = 1;
    String batchNo = "N/A";

    int qnty = 0;
    double value = 0;
    boolean success = false;

    public static final int OUTWARD = 1,
            INWARD = 2,
            LOST = 3;

}
