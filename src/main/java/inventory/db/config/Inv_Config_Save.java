/*
 * Writes an InvConfig to the database, either as a new row or as changes to an existing one. Both
 * methods take a connection from Kanexon, turn off auto-commit, bind the config's fields to a
 * prepared statement, run it as a one-entry batch and commit. Any SQLException rolls back and the
 * method returns false; true means the commit went through. In finally the statement is closed and
 * auto-commit is restored before the connection is closed.
 */
package inventory.db.config;

import data.Kanexon;

import inventory.model.InvConfig;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inv_Config_Save {
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    
    PreparedStatement stmt = null;
    
    public boolean insert(InvConfig config)
    {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            // With manual commit the write is all-or-nothing: if binding or execution fails, the
            // rollback in the catch block discards it.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvConfig.QUERY_INSERT);
            // Eleven values in QUERY_INSERT order, starting with the inventory id; the config's
            // own id is never bound here.
            stmt.setLong(1, config.getInvId());
            stmt.setInt(2, config.getPacking());
            stmt.setDouble(3, config.getStrength());
            stmt.setDouble(4, config.getlProof());
            stmt.setDouble(5, config.getLplInUnit());
            stmt.setDouble(6, config.getBlInUnit());
            stmt.setDouble(7, config.getLplInSubUnit());
            stmt.setDouble(8, config.getBlInSubUnit());
            stmt.setString(9, config.getUnit());
            stmt.setString(10, config.getSubUnit());
            stmt.setInt(11, config.getSubUnitValue());
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
            
        } catch (SQLException ex) {
           System.out.println("Error!! INVENTORY_CONFIG cannot be saved ! ");
            // Rollback errors are ignored, so the method still reaches cleanup and returns false.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally
        {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) {
                    // The nested finally closes the connection even when restoring auto-commit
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
    
    public boolean update(InvConfig config)
    {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvConfig.QUERY_UPDATE);            
            // The same values as insert minus the inventory id, which moves to the last
            // placeholder.
            stmt.setInt(1, config.getPacking());
            stmt.setDouble(2, config.getStrength());
            stmt.setDouble(3, config.getlProof());
            stmt.setDouble(4, config.getLplInUnit());
            stmt.setDouble(5, config.getBlInUnit());
            stmt.setDouble(6, config.getLplInSubUnit());
            stmt.setDouble(7, config.getBlInSubUnit());
            stmt.setString(8, config.getUnit());
            stmt.setString(9, config.getSubUnit());
            stmt.setInt(10, config.getSubUnitValue());
            // The inventory id is bound to the final placeholder, and getId() is never bound, so
            // the config's own id plays no part in the update.
            stmt.setLong(11, config.getInvId());
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
            
        } catch (SQLException ex) {
           System.out.println("Error!! INVENTORY_CONFIG cannot be update ! " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally
        {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) {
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
}
