/*
 * Persists godown records, taking the godown's own values from this object because the class
 * extends InvGodown. Callers fill it through the inherited setters, then call insert for a new row
 * or update with the target ID. updateIsActive changes one row's IS_ACTIVE value by ID without
 * using this object's fields. insert and update run in a manual transaction with a one-entry
 * batch, roll back and return false on SQLException, and restore auto-commit before closing the
 * connection.
 */
package inventory.db.godown;

import app.db.query.DbQuery;
import app.db.query.DbUpdater;

import data.Kanexon;

import inventory.model.InvGodown;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class Godown_Save extends InvGodown
{
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    
    PreparedStatement stmt = null;
    
    public void updateIsActive(long godownId, String isActive)
    {   
        // Maps from column name to value: col holds the value to set, and param holds the ID that
        // selects the row; DbQuery builds the statement for table INVENTORY_GODOWN from both.
        Map col = new HashMap<>();
        col.put("IS_ACTIVE", isActive);
        
        Map param = new HashMap<>();
        param.put("ID", godownId);
        
        DbQuery query = new DbQuery("INVENTORY_GODOWN").build(col, param);
        
        DbUpdater upd = new DbUpdater().setQuery(query.getQuery())
                .bindParam(query.getColumnValues())
                .bindParam(query.getParamValues());
        upd.execute();
    }
    
    public boolean insert()
    {
        boolean ok = false;
        try {
            conn  = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvGodown.QUERY_INSERT);
            // Placeholder order is name, description, active flag, code; no ID is bound.
            stmt.setString(1, this.getGodownName());
            stmt.setString(2, this.getDescription());
            stmt.setString(3, this.getIsActive());
            stmt.setString(4, this.getCode());
            
            stmt.addBatch();
            stmt.executeBatch();
            // Reached only if the batch ran without SQLException, and ok is set after the commit,
            // so a failed commit returns false.
            conn.commit();
            
            ok = true;
            
        } catch (SQLException ex) {
            System.out.println("Error!! INVENTORY_GODOWN cannot be saved ! "+ ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally
        {
            try {
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
                // Cleanup failures are only printed; they never change the returned ok.
                System.out.println("INVENTORY_GODOWN Failed to close the resources. "+ex.toString());
            }
            try {
                if(conn != null) {
                   try {
                       // The nested finally still closes the connection if restoring auto-commit
                       // throws.
                       conn.setAutoCommit(true);
                   } finally {
                       conn.close();
                   }
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_GODOWN Failed to close the resources. "+ex.toString());
            }
            
        }
        return ok;        
    }
    
    public boolean update(long id)
    {
        boolean ok = false;
        try {
            conn  = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvGodown.QUERY_UPDATE);
            stmt.setString(1, this.getGodownName());
            stmt.setString(2, this.getDescription());
            // Here code comes third, so QUERY_UPDATE's placeholder order differs from
            // QUERY_INSERT's.
            stmt.setString(3, this.getCode());
            // The fourth placeholder always receives the literal YES, whatever this object's
            // getIsActive() returns.
            stmt.setString(4, "YES");
            // The id passed in is bound last, not this object's inherited id.
            stmt.setLong(5, id);
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            
            ok = true;
            
        } catch (SQLException ex) {
            System.out.println("Error!! INVENTORY_GODOWN cannot be update ! "+ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally
        {
            try {
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
                System.out.println("INVENTORY_GODOWN Failed to close the resources. "+ex.toString());
            }
            try {
                if(conn != null) {
                   try {
                       conn.setAutoCommit(true);
                   } finally {
                       conn.close();
                   }
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_GODOWN Failed to close the resources. "+ex.toString());
            }
            
        }
        return ok;        
    }
}
