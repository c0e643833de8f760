/*
 * Reads company name records: all rows, a substring search, and one row by id. Each public method
 * opens its own connection from Kanexon and runs an InvCompanyName query. Columns ID, SHORT_NAME,
 * NAME and IS_ACTIVE are mapped through addToList for lists or setModelData for a single record.
 * The two list loads show SQL errors in a Swing dialog, while the by-id load prints them to
 * standard output. Callers get whatever was built before the error.
 */
package inventory.db.company;

import data.Kanexon;

import inventory.model.InvCompanyName;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class Company_Loader {
    
    /**
     * Each call overwrites these handles. stmtt holds the plain Statement used by loadAllCompany,
     * and stmt holds the prepared statements used by the other loads.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
   
    /**
     * Returns an empty list when the table is empty or the query fails, and the dialog is the only
     * sign of a failure. The result set is opened scrollable and read-only, although addToList
     * only moves forward through it.
     */
    public ArrayList<InvCompanyName> loadAllCompany() {
        
        ArrayList<InvCompanyName> list = new ArrayList<>();
        
        try {
            
            conn = new Kanexon().db();
            
            stmtt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        
            rs = stmtt.executeQuery(InvCompanyName.QUERY_SELECT_ALL);                        
            
            list = addToList(list, rs);
                                           
        } 
        catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ""+ex);
        } 
        finally {
            try {
                
                if (stmtt != null) {
                    stmtt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch(SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch(SQLException ex) {}
        }     
        
        return list;
    }

    /**
     * searchText is wrapped as %text%, the SQL LIKE pattern for a match anywhere in the value. An
     * error leaves the list empty and is reported by a dialog.
     */
    public ArrayList<InvCompanyName> loadSearchResult(String searchText) {
        
        ArrayList<InvCompanyName> list = new ArrayList<>();
        
        try {
            
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(InvCompanyName.QUERY_SEARCH);
            
            stmt.setString(1, "%" + searchText + "%");
            
            rs = stmt.executeQuery();
            
            list = addToList(list, rs);
                                           
        } 
        catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ""+ex);
        } 
        finally {
            try {
                
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch(SQLException ex) {}
        }     
        
        return list;
    }

    /**
     * Starts from a blank InvCompanyName, so an unknown id and an SQL error both return a record
     * with default field values rather than null.
     */
    public InvCompanyName Load_ById(long id)
    {
        InvCompanyName company = new InvCompanyName();
               
        try {
                        
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(InvCompanyName.QUERY_SELECT_ALL_BY_ID);
            
            stmt.setLong(1,  id);

            rs = stmt.executeQuery();

            company = setModelData(company, rs);                               
                                  
        } 
        catch (SQLException ex) {
            System.out.println("INVENTORY_COMPNAY cannot be loaded."+ex.toString());
        } 
        finally {
            try {                
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch(SQLException ex) {}
        }
        
        return company;
    }

    
    
    /**
     * Appends one InvCompanyName per row to the list passed in and returns that same list. Any
     * SQLException propagates to the calling method's catch block.
     */
    private ArrayList<InvCompanyName> addToList(ArrayList<InvCompanyName> list, ResultSet r) throws SQLException {
        while (r.next()) {
            InvCompanyName lg = new InvCompanyName();

            lg.setId(r.getLong("ID"));
            lg.setShortName(r.getString("SHORT_NAME"));
            lg.setCompName(r.getString("NAME"));                       
            lg.setIsActive(r.getString("IS_ACTIVE"));

            list.add(lg);
        }
        return list;
    }
    
    /**
     * Reads only the first row and ignores any others. When there is no row, the passed object
     * comes back unchanged.
     */
    private InvCompanyName setModelData(InvCompanyName company, ResultSet r) throws SQLException {
        if (r.next()) {
            
            company.setId(r.getLong("ID"));             
            company.setCompName(r.getString("NAME"));
            company.setShortName(r.getString("SHORT_NAME"));            
            company.setIsActive(r.getString("IS_ACTIVE"));
        }
        return company;
    }
   
}
