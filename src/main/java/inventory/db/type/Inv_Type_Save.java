/*
 * Saves inventory types. It extends InvType, so the values written are the object's own name and
 * active flag, set through the inherited setters before calling insert, update or delete. Each
 * method gets a connection, disables auto-commit, binds parameters, runs a one-statement batch and
 * commits, returning true only after the commit. On SQLException it prints a fixed message, rolls
 * back and returns false. The finally block closes the statement, restores auto-commit and closes
 * the connection.
 */
package inventory.db.type;

import data.Kanexon;

import inventory.model.InvType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inv_Type_Save extends InvType {
    
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Binds the name and then the active flag. No id is bound.
     */
    public boolean insert(){
        boolean ok = false;
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvType.QUERY_INSERT);
            stmt.setString(1, this.getName());
            stmt.setString(2, this.getIsActive());
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        }catch(SQLException ex){
            // Only a fixed message is printed here, not the exception, so the cause is not shown
            // in the output.
            System.out.println("Error!! INVENTORY_TYPE cannot be saved ! ");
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
                        // The inner finally ensures close runs even if restoring auto-commit
                        // throws.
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
     * Writes only the object's name. The id argument, not the object's own id, is bound as
     * parameter 2.
     */
    public boolean update(long id){
        boolean ok = false;
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvType.QUERY_UPDATE);
            stmt.setString(1, this.getName());
            stmt.setLong(2, id);
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        }catch(SQLException ex){
            System.out.println("Error!! INVENTORY_TYPE cannot be saved ! ");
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
     * Binds the object's current active flag and the given id to InvType.QUERY_DEL, so that flag
     * must hold the wanted value before the call.
     */
    public boolean delete(long id){
        boolean ok = false;
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvType.QUERY_DEL);
            stmt.setString(1, this.getIsActive());
            stmt.setLong(2, id);
            
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        }catch(SQLException ex){
            System.out.println("Error!! INVENTORY_TYPE cannot be saved ! ");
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
                        // Same cleanup order as insert: restore auto-commit first, then close
                        // regardless.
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
