/*
 * Writes Inv_Tax records. insert adds a row from the model's fields, and update rewrites the tax
 * values bound with the model's pricing id. Both methods follow the same sequence: get a
 * connection, turn off auto-commit, bind parameters in the order the query's placeholders expect,
 * execute a one-statement batch, commit, and report success as a boolean. On SQLException the
 * message is printed, the transaction is rolled back and false is returned. The finally block
 * closes the statement, restores auto-commit and closes the connection.
 */
package inventory.db.tax;

import data.Kanexon;

import inventory.model.Inv_Tax;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inv_Tax_Save {
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public boolean insert(Inv_Tax tax){
        // ok becomes true only after commit returns, so a failure at any earlier step yields
        // false.
        boolean ok = false;
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            // With auto-commit off, the batch and the commit form one transaction, so the rollback
            // in the catch can undo a partial write.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(Inv_Tax.QUERY_INSERT);
            // Indexes must follow the placeholder order of Inv_Tax.QUERY_INSERT: the model's id is
            // not bound, the pricing id is second and IS_ACTIVE is last at 14.
            stmt.setLong(1, tax.getInvId());
            stmt.setLong(2, tax.getPricingId());
            stmt.setLong(3, tax.getVatLedgerId());
            stmt.setDouble(4, tax.getVatPercentage());
            stmt.setDouble(5, tax.getVatInUnit());
            stmt.setDouble(6, tax.getVatInSubUnit());
            stmt.setDouble(7, tax.getAdvLavyInUnit());
            stmt.setDouble(8, tax.getAdvLavyInSubUnit());
            stmt.setString(9, tax.getFeesType());
            stmt.setDouble(10, tax.getFeesInUnit());
            stmt.setDouble(11, tax.getFeesInSubunit());
            stmt.setDouble(12, tax.getgFeesInUnit());
            stmt.setDouble(13, tax.getgFeesInSubUnit());
            stmt.setString(14, tax.getIsActive());
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        }catch(SQLException ex){
            System.out.println(ex.toString());
            System.out.println("Error!! INVENTORY_TAX cannot be saved ! ");
            // rollback has its own try, so a failure there is swallowed and the finally block
            // still runs.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) {
                    // The inner finally closes the connection even when restoring auto-commit
                    // throws.
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException ex) {
            }
        }
        return ok;
    }
    
    
    /**
     * Binds eleven tax values and then the pricing id last as parameter 12. The id, inventory id
     * and active flag are not bound. The executeBatch counts are not checked, so a pricing id that
     * matches no row still returns true.
     */
    public boolean update(Inv_Tax tax){
        boolean ok = false;
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(Inv_Tax.QUERY_UPDATE);
            stmt.setLong(1, tax.getVatLedgerId());
            stmt.setDouble(2, tax.getVatPercentage());
            stmt.setDouble(3, tax.getVatInUnit());
            stmt.setDouble(4, tax.getVatInSubUnit());
            stmt.setDouble(5, tax.getAdvLavyInUnit());
            stmt.setDouble(6, tax.getAdvLavyInSubUnit());
            stmt.setString(7, tax.getFeesType());
            stmt.setDouble(8, tax.getFeesInUnit());
            stmt.setDouble(9, tax.getFeesInSubunit());
            stmt.setDouble(10, tax.getgFeesInUnit());
            stmt.setDouble(11, tax.getgFeesInSubUnit());
            stmt.setLong(12, tax.getPricingId());
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        }catch(SQLException ex){
            System.out.println(ex.toString());
            System.out.println("Error!! INVENTORY_TAX cannot be saved ! ");
            // Same rollback handling as insert: it is swallowed on failure so cleanup always
            // follows.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) {
                    try {
                        // The connection is shared through the instance field, so auto-commit is
                        // reset before close in case the connection is reused.
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException ex) {
            }
        }
        return ok;
    }
}
