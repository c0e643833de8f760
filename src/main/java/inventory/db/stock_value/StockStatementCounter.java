/*
 * Computes the total stock value for a date range with one aggregate query on
 * VIEW_STOCK_STATEMENT. getValue opens a connection, binds the range into COUNT_VALUE, reads the
 * TOTAL column, and closes the result set, statement and connection in its finally block. These
 * handles sit in instance fields that each call overwrites.
 */
package inventory.db.stock_value;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stock Ledger Statment Counter
 */
public class StockStatementCounter {   
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public void getStock(long dateFrom, long dateTo)  {
       
    }
    
    /**
     * Sums item value times stock over the statement rows within the date range.
     */
    public double getValue(long dateFrom, long dateTo)  {
        double result = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(COUNT_VALUE);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            // SUM without GROUP BY gives one row. Over no matching rows that row holds SQL NULL,
            // which getDouble reads as 0. For example, rows with 2.5 × 4 and 10 × 1 give 20.0.
            if (rs.next()) {
                result = rs.getDouble("TOTAL");
            } 
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        return result;
    }
    
    /**
     * Both date bounds are inclusive and are bound as dateFrom, then dateTo.
     */
    String COUNT_VALUE = "SELECT SUM(ITEM_VALUE * STOCK) AS TOTAL FROM VIEW_STOCK_STATEMENT "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ?";
    
}
