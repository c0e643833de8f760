/*
 * Reads the maximum wholesale and retail discount for one inventory item and batch from
 * INVENTORY_PRICING. Each call opens its own connection, runs one parameterised query, and closes
 * the statement and connection in a finally block. A missing row or a SQLException yields zeros.
 */
package inventory.db.pricing;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DiscountLoader {

    public double[] getDiscount(long invId , String batchNo, long godownId) {
        double ws = 0D;
        double re = 0D;
        String query = "SELECT MAX_WS_DISC, MAX_RE_DISC "
                + "FROM INVENTORY_PRICING "
                + "WHERE INV_ID = ? AND  BATCH_NO = ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, invId);
            stmt.setString(2, batchNo);
            rs = stmt.executeQuery();
            // Only the first matching row is used; with none, the result stays {0.0, 0.0}.
            if (rs.next()) {
                ws = rs.getDouble("MAX_WS_DISC");
                re = rs.getDouble("MAX_RE_DISC");
            } 
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        // Index 0 holds the wholesale discount and index 1 the retail one.
        return new double[] {ws, re};
    }

    /**
     * The JDBC handles are instance fields, replaced on every call.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

}
