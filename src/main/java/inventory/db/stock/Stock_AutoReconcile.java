/*
 * Recomputes the inward, outward and lost quantities and values in INVENTORY_STOCK from the
 * movement rows in VIEW_STOCK_IO, then the closing stock and closing value from those totals and
 * the costs in VIEW_INVENTORY. The no-argument reconcile runs fixed SQL over every stock row,
 * while the overloads taking an item and batch run parameterised versions scoped to one item,
 * batch and godown. Each step opens its own connection, runs one update in a manual transaction,
 * commits and closes, sharing the conn and stmt fields to do so. Steps must run in the order given
 * because the closing figures read the totals written before them.
 */
package inventory.db.stock;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Stock_AutoReconcile {
    
    /**
     * Sums inward sub-unit quantities for each row's item, batch and godown. There is no outer
     * WHERE, so every stock row is updated, and a row with no 'I' movements gets NULL because SUM
     * over no rows is NULL.
     */
    String STOCK_INWARD = "UPDATE INVENTORY_STOCK STK " +
            "SET INWARD_STOCK = " + 
            "(SELECT SUM(IO_QNTY_SUB_UNIT) " +
            "FROM VIEW_STOCK_IO IO WHERE " +
            " IO.ITEM_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID" +
            " AND IO.IO_TYPE = 'I') ";
    
    /**
     * Same matching as STOCK_INWARD but totals SHIPPED_AMOUNT, so inward value is the summed
     * movement amount rather than quantity times a cost.
     */
    String VALUE_INWARD = "UPDATE INVENTORY_STOCK STK " +
            "SET INWARD_VALUE = " +
            "(SELECT SUM(SHIPPED_AMOUNT) " +
            "FROM VIEW_STOCK_IO IO WHERE " +
            " IO.ITEM_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID" +
            " AND IO.IO_TYPE = 'I') ";
    
    String STOCK_OUTWARD = "UPDATE INVENTORY_STOCK STK " +
            "SET OUTWARD_STOCK = " +
            "(SELECT SUM(IO_QNTY_SUB_UNIT) " +
            "FROM VIEW_STOCK_IO IO WHERE " +
            " IO.ITEM_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID" +
            " AND IO.IO_TYPE = 'O') ";
    
    String VALUE_OUTWARD = "UPDATE INVENTORY_STOCK STK " +
            "SET OUTWARD_VALUE = " +
            "(SELECT SUM(SHIPPED_AMOUNT) " +
            "FROM VIEW_STOCK_IO IO WHERE " +
            " IO.ITEM_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID" +
            " AND IO.IO_TYPE = 'O') ";
    
    /**
     * Movements of type 'TL' are what this class counts as lost stock.
     */
    String STOCK_LOST = "UPDATE INVENTORY_STOCK STK " +
            "SET LOST_STOCK = " +
            "(SELECT SUM(IO_QNTY_SUB_UNIT) " +
            "FROM VIEW_STOCK_IO IO WHERE " +
            " IO.ITEM_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID" +
            " AND IO.IO_TYPE = 'TL') ";
    
    String VALUE_LOST = "UPDATE INVENTORY_STOCK STK " +
            "SET LOST_VALUE = " +
            "(SELECT SUM(SHIPPED_AMOUNT) " +
            "FROM VIEW_STOCK_IO IO WHERE " +
            " IO.ITEM_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID " +
            " AND IO.IO_TYPE = 'TL') ";
    
    /**
     * Turns the NULLs left by the bulk sums back into zero. This must run before STOCK_CLOSING,
     * since one NULL term makes the whole closing sum NULL. The value column is reset only on rows
     * whose quantity column is NULL.
     */
    String REMOVE_NULL_IN = "UPDATE INVENTORY_STOCK " +
            "SET INWARD_STOCK = 0, " +
            "INWARD_VALUE = 0 " +
            "WHERE INWARD_STOCK IS NULL";
    
    String REMOVE_NULL_OUT = "UPDATE INVENTORY_STOCK " +
            "SET OUTWARD_STOCK = 0, " +
            "OUTWARD_VALUE = 0 " +
            "WHERE OUTWARD_STOCK IS NULL";
    
    String REMOVE_NULL_LOST = "UPDATE INVENTORY_STOCK " +
            "SET LOST_STOCK = 0, " +
            "LOST_VALUE = 0 " +
            "WHERE LOST_STOCK IS NULL";
    
    /**
     * Example: opening 100 + inward 50 - lost 5 - outward 30 gives closing 115. Applies to every
     * row in the table.
     */
    String STOCK_CLOSING = "UPDATE INVENTORY_STOCK " +
            "SET CLOSING_STOCK = OPENING_STOCK + INWARD_STOCK - LOST_STOCK - OUTWARD_STOCK";
    
    /**
     * Reads CLOSING_STOCK through VIEW_INVENTORY, so it depends on STOCK_CLOSING having been
     * committed first. Example: closing 40 with COST_WITH_TAX 120 and SUB_UNIT_VALUE 12 gives 40 *
     * 10 = 400. A row with no match in the view gets NULL.
     */
    String VALUE_CLOSING = "UPDATE INVENTORY_STOCK STK " +
            "SET CLOSING_VALUE = " +
            "(SELECT IO.CLOSING_STOCK * (IO.COST_WITH_TAX / IO.SUB_UNIT_VALUE) " +
            "FROM VIEW_INVENTORY IO " + 
            "WHERE IO.INV_ID = STK.INV_ID " +
            " AND IO.BATCH_NO = STK.BATCH_NO " +
            " AND IO.GODOWN_ID = STK.GODOWN_ID " +
            " ) ";
    
    /**
     * Reassigned by every query method, so the methods here run one after another on a single
     * instance and must not overlap.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Each runQuery commits on its own, so a failing step is rolled back alone and the later steps
     * still run on whatever earlier steps left.
     */
    public void reconcile() {
        
        System.out.println("Reconciling inward");
        runQuery(STOCK_INWARD);
        System.out.println("Reconciling outward");
        runQuery(STOCK_OUTWARD);
        System.out.println("Reconciling lost");
        runQuery(STOCK_LOST);
        System.out.println("Reconciling inward value");
        runQuery(VALUE_INWARD);
        System.out.println("Reconciling outward value");
        runQuery(VALUE_OUTWARD);
        System.out.println("Reconciling lost value");
        runQuery(VALUE_LOST);
        System.out.println("Removing null values");
        // Null cleanup sits between the sums and the closing update for the reason given on
        // REMOVE_NULL_IN.
        runQuery(REMOVE_NULL_IN);
        runQuery(REMOVE_NULL_OUT);
        runQuery(REMOVE_NULL_LOST);
        System.out.println("Updating closing stock");
        runQuery(STOCK_CLOSING);
        System.out.println("Updating closing value");
        runQuery(VALUE_CLOSING);
    }
    
    /**
     * Reconciles the same item and batch at godown IDs 1 and 2 in turn, each through the
     * three-argument overload.
     */
    public void reconcile(long itemId, String batchNo) {
        
        reconcile(itemId, batchNo, 1);
        reconcile(itemId, batchNo, 2);
    }
    
    public void reconcile(long itemId, String batchNo, long godownId) {
        
        // COALESCE makes an item with no movements of the given type store 0 instead of NULL,
        // which is why this path has no null-cleanup step. Parameters 1 to 4 filter the movements,
        // 5 to 7 pick the single stock row to update.
        String in = "UPDATE INVENTORY_STOCK STK " +
                "SET INWARD_STOCK = " +
                "(SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) " +
                "FROM VIEW_STOCK_IO IO WHERE" +
                " IO.ITEM_ID = ? " + //1
                " AND IO.BATCH_NO = ? " + //2
                " AND IO.GODOWN_ID = ? " + //3
                " AND IO.IO_TYPE = ? ) " + //4
                " WHERE STK.INV_ID = ? " + //5
                " AND STK.BATCH_NO = ? " + //6
                " AND STK.GODOWN_ID = ? "; //7
        
        String out = "UPDATE INVENTORY_STOCK STK " + 
            "SET OUTWARD_STOCK = " +
            "(SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) " + 
            "FROM VIEW_STOCK_IO IO WHERE" +
            " IO.ITEM_ID = ? " + //1 
            " AND IO.BATCH_NO = ? " + //2
            " AND IO.GODOWN_ID = ? " + //3
            " AND IO.IO_TYPE = ? ) " + //4
            " WHERE STK.INV_ID = ? " + //5
            " AND STK.BATCH_NO = ? " + //6
            " AND STK.GODOWN_ID = ? "; //7
        
        String lost = "UPDATE INVENTORY_STOCK STK " + 
            "SET LOST_STOCK = " +
            "(SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) " + 
            "FROM VIEW_STOCK_IO IO WHERE" +
            " IO.ITEM_ID = ? " + //1
            " AND IO.BATCH_NO = ? " + //2
            " AND IO.GODOWN_ID = ? " + //3
            " AND IO.IO_TYPE = ? ) " + //4
            " WHERE STK.INV_ID = ? " + //5
            " AND STK.BATCH_NO = ? " + //6
            " AND STK.GODOWN_ID = ? "; //7
       
        // Stock_Save.saveStockToGodown is called before any update, so whatever it does with the
        // stock row is in place before the counts are rewritten.
        checkItem(itemId, batchNo, godownId);
        runQuery(in, itemId, batchNo, godownId, "I");
        runQuery(out, itemId, batchNo, godownId, "O");
        runQuery(lost, itemId, batchNo, godownId, "TL");
        // Closing stock is computed after all three counts are committed, and closing value after
        // closing stock, for the same reason as in the bulk path.
        updateClosing(itemId, batchNo, godownId);
        updateClosingValue(itemId, batchNo, godownId);
    }
    
    private void checkItem(long itemId, String batchNo, long godownId) {
        Stock_Save sts = new Stock_Save();
        sts.saveStockToGodown(itemId, batchNo, godownId);
    }
    
    /**
     * Runs one parameterless update in its own transaction and prints how many rows it changed.
     * Errors are printed and swallowed, so callers never see a failure.
     */
    private void runQuery(String query) {
        try {
            conn = new Kanexon().db();
            // Auto-commit is turned off so the update can be rolled back in the catch block if it
            // fails.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            final int rows = stmt.executeUpdate();
            conn.commit();
            System.out.println("Reconciled " + rows + " updated");
        } catch (SQLException ex) {
            System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
            // Some drivers chain the underlying cause as the next exception, so it is printed too.
            if (ex.getNextException() != null) System.out.println("" + ex.getNextException().toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            // Auto-commit is restored before the connection is closed, then statement and
            // connection are closed each in its own try so one failure does not skip the rest.
            try {
                if (conn != null) conn.setAutoCommit(true);
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
        }
    }
    
    /**
     * The query must have seven placeholders laid out as in the three-argument reconcile: item,
     * batch, godown and type for the subquery, then item, batch and godown for the outer WHERE.
     */
    private void runQuery(String query, long itemId, String batchNo, long godownId, 
            String ioType) {
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            
            // Set the params
            stmt.setLong(1, itemId);
            stmt.setString(2, batchNo);          
            stmt.setLong(3, godownId);
            stmt.setString(4, ioType);
            // Set second params
            stmt.setLong(5, itemId);
            stmt.setString(6, batchNo);
            stmt.setLong(7, godownId);
            
            stmt.executeUpdate();
            conn.commit();
            
            System.out.println("Reconciled " + ioType + " : " + itemId + " at godown " + godownId);
        } catch (SQLException ex) {
            System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
            if (ex.getNextException() != null) System.out.println("" + ex.getNextException().toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            try {
                if (conn != null) conn.setAutoCommit(true);
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
        }
    }
    
    /**
     * Recomputes CLOSING_STOCK for one item, batch and godown from the totals already committed by
     * the three runQuery calls. Uses the same open, commit, rollback and close pattern as
     * runQuery.
     */
    private void updateClosing(long itemId, String batchNo, long godownId) {
        
        String closing = "UPDATE INVENTORY_STOCK SET CLOSING_STOCK = " +
                " OPENING_STOCK + INWARD_STOCK - LOST_STOCK - OUTWARD_STOCK " +
                " WHERE INV_ID = ? " +
                " AND BATCH_NO = ? " +
                " AND GODOWN_ID = ? ";
        
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(closing);
            
            stmt.setLong(1, itemId);
            stmt.setString(2, batchNo);
            stmt.setLong(3, godownId);
            
            final int rows = stmt.executeUpdate();
            conn.commit();
            System.out.println("Reconciled " + rows + " updated");
        } catch (SQLException ex) {
            System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
            if (ex.getNextException() != null) System.out.println("" + ex.getNextException().toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            try {
                if (conn != null) conn.setAutoCommit(true);
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
        }
    }
    
    private void updateClosingValue(long itemId, String batchNo, long godownId) {
        
        // The subquery reads the view with the closing stock just committed by updateClosing; if
        // the view has no matching row, CLOSING_VALUE becomes NULL.
        String closing_value = "UPDATE INVENTORY_STOCK STK " +
                "SET CLOSING_VALUE = " +
                "(SELECT IO.CLOSING_STOCK * (IO.COST_WITH_TAX / IO.SUB_UNIT_VALUE) " +
                "FROM VIEW_INVENTORY IO " + 
                "WHERE IO.INV_ID = ? " + 
                " AND IO.BATCH_NO = ? " +
                " AND IO.GODOWN_ID = ?) " +
                "WHERE STK.INV_ID = ? " +
                " AND STK.BATCH_NO = ? " + 
                " AND STK.GODOWN_ID = ? " ;
        
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(closing_value);
            
            stmt.setLong(1, itemId);
            stmt.setString(2, batchNo);
            stmt.setLong(3, godownId);
            // Placeholders 4 to 6 repeat the key so only the stock row matching the subquery is
            // updated.
            stmt.setLong(4, itemId);
            stmt.setString(5, batchNo);
            stmt.setLong(6, godownId);
            
            final int rows = stmt.executeUpdate();
            conn.commit();
            System.out.println("Reconciled " + rows + " updated");
        } catch (SQLException ex) {
            System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
            if (ex.getNextException() != null) System.out.println("" + ex.getNextException().toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            try {
                if (conn != null) conn.setAutoCommit(true);
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
            }
        }
    }
}
