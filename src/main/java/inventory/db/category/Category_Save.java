/*
 * Writes inventory category rows: insert, update by id, a bulk update of tax settings by parent
 * id, and delete by id. Every method follows one pattern: open a connection from Kanexon, turn off
 * auto-commit, bind parameters to the InvCategory SQL, execute a one-entry batch, commit and
 * return true. On SQLException a method prints a message, rolls back and returns false. Its
 * finally block closes the statement, restores auto-commit and closes the connection. The
 * statement and connection are instance fields, so each call overwrites the previous ones.
 */
package inventory.db.category;

import data.Kanexon;

import inventory.model.InvCategory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Category_Save {
    
    /**
     * Every write method reassigns these handles at its start and closes them at its end. Two
     * writes running at once on one instance would therefore overwrite handles that the first
     * write still has to close.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Binds 15 placeholders in this order: parent id, name, HSN code, the three tax setting
     * strings, the six tax amounts, the active flag and the two statutory ids. The order of the
     * setters must match the SQL text. True means the commit succeeded, and false means the
     * transaction was rolled back.
     */
    public boolean insert(InvCategory cat)
    {                
        boolean ok = false;
         
        try {
 
            conn = new Kanexon().db();            
            // With auto-commit off, the write takes effect only at commit and can be rolled back
            // if any step fails.
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(InvCategory.QUERY_INSERT);
            
            stmt.setLong(1, cat.getP_id());                    
            stmt.setString(2, cat.getCategory_name());
            stmt.setString(3, cat.getHsn_code());
            stmt.setString(4, cat.getApply_tax());
            stmt.setString(5, cat.getTax_type());
            stmt.setString(6, cat.getTaxability());
            stmt.setDouble(7, cat.getIntegrated_tax());
            stmt.setDouble(8, cat.getState_tax());
            stmt.setDouble(9, cat.getCentral_tax());                        
            stmt.setDouble(10, cat.getCess());
            stmt.setDouble(11, cat.getVat());
            stmt.setDouble(12, cat.getTotal_tax());
            stmt.setString(13, cat.getIs_active());
            stmt.setLong(14, cat.getStatutory_id());
            stmt.setLong(15, cat.getStatutory_ledger_id());

            stmt.addBatch();
            // The batch holds a single entry, so this runs exactly one insert, and the commit
            // below makes it permanent.
            stmt.executeBatch();

            conn.commit();
            
            ok = true;
            
        } 
        catch (SQLException ex) {
            System.out.println("finally Faile To Insert on INVENTORY_CATEGORY");
            // A failed rollback is swallowed, so the method still returns false instead of
            // throwing.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } 
        finally {
            try {
                   
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    // The nested finally makes close run even if restoring auto-commit throws.
                    // This returns the connection to its default auto-commit mode before it is
                    // closed.
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
                               
            } catch(SQLException ex) {}                       
        }
        
        return ok;
    }
    
    /**
     * Binds the same columns as insert except the active flag, so 14 values are set. The row id
     * goes last, into placeholder 15.
     */
    public boolean update(InvCategory cat)
    {                
        boolean ok = false;
         
        try {
 
            conn = new Kanexon().db(); 
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(InvCategory.QUERY_UPDATE);
            
            stmt.setLong(1, cat.getP_id());              
            stmt.setString(2, cat.getCategory_name());
            stmt.setString(3, cat.getHsn_code());
            stmt.setString(4, cat.getApply_tax());
            stmt.setString(5, cat.getTax_type());
            stmt.setString(6, cat.getTaxability());
            stmt.setDouble(7, cat.getIntegrated_tax());
            stmt.setDouble(8, cat.getState_tax());
            stmt.setDouble(9, cat.getCentral_tax()); 
            stmt.setDouble(10, cat.getCess());
            stmt.setDouble(11, cat.getVat());
            stmt.setDouble(12, cat.getTotal_tax()); 
            stmt.setLong(13, cat.getStatutory_id());
            stmt.setLong(14, cat.getStatutory_ledger_id());
            
            stmt.setDouble(15, cat.getId());  

            stmt.addBatch();
            stmt.executeBatch();

            conn.commit();
            
            ok = true;
            
        } 
        catch (SQLException ex) {
            System.out.println("finally Faile To update on INVENTORY_CATEGORY");
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } 
        finally {
            try {
                   
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
                               
            } catch(SQLException ex) {}                       
        }
        
        return ok;
    }
    
    /**
     * Copies one category's tax settings onto the rows matched by its parent id. The 12 tax and
     * statutory values bind first, and the parent id goes to placeholder 13. Name, active flag and
     * id are not written. Unlike the other methods, its error message prints the query text rather
     * than the exception.
     */
    public boolean updateCategory(InvCategory cat)
    {
        boolean ok = false;
         
        try {
 
            conn = new Kanexon().db();            
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(InvCategory.QUERY_UPDATE_BY_PARENT_ID);
                        
            stmt.setString(1, cat.getHsn_code());
            stmt.setString(2, cat.getApply_tax());
            stmt.setString(3, cat.getTax_type());
            stmt.setString(4, cat.getTaxability());
            stmt.setDouble(5, cat.getIntegrated_tax());
            stmt.setDouble(6, cat.getState_tax());
            stmt.setDouble(7, cat.getCentral_tax()); 
            stmt.setDouble(8, cat.getCess());
            stmt.setDouble(9, cat.getVat());
            stmt.setDouble(10, cat.getTotal_tax()); 
            stmt.setLong(11, cat.getStatutory_id());
            stmt.setLong(12, cat.getStatutory_ledger_id());
            stmt.setDouble(13, cat.getP_id());
            
            stmt.addBatch();
            
            stmt.executeBatch();

            conn.commit();
            
            ok = true;
            
        } 
        catch (SQLException ex) {
            System.out.println("Error in updating : "+InvCategory.QUERY_UPDATE_BY_PARENT_ID);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } 
        finally {
            try {
                   
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
                                            
            } catch(SQLException ex) {}
                        
        }
        
        return ok;
    }
    
    /**
     * Removes the row with the given id. ok becomes true after the commit even when no row
     * matched, because the batch update counts are not checked.
     */
    public boolean delete(long id)
    {                
        boolean ok = false;
         
        try {
 
            conn = new Kanexon().db();            
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(InvCategory.QUERY_DELETE);
            
            stmt.setLong(1, id);

            stmt.addBatch();

            stmt.executeBatch();

            conn.commit();
            
            ok = true;
            
        } 
        catch (SQLException ex) {
            System.out.println("Faile To Delete on INVENTORY_CATEGORY");
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } 
        finally {
            try {
                   
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
                               
            } catch(SQLException ex) {}                       
        }
        
        return ok;
    }
 
}
