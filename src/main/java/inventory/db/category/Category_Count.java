/*
 * Counts inventory groups and categories by running single-value count queries from InvCategory
 * through one private helper. Both public getTotalCount overloads delegate to count. The helper
 * opens a connection from Kanexon, binds any long parameters in order, reads the first column of
 * the first row, and closes the statement and connection before returning.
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

public class Category_Count {
        
    /**
     * Each count call reassigns the connection and statement held here, so an instance keeps only
     * the handles from its most recent count.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Returns a two-element array with the group count at index 0 and the category count at index
     * 1. Each query runs on its own connection.
     */
    public int[] getTotalCount()
    {
        int totalGroup = 0;
        int totalCategory = 0;   
        
        totalGroup = count(InvCategory.QUERY_COUNT_TOTAL_GROUP);
        totalCategory = count(InvCategory.QUERY_COUNT_TOTAL_CATEGORY);
                
        return new int[] {totalGroup, totalCategory};
    }
    
    public int getTotalCount(long GroupId)
    {        
        int totalCategory = 0;               
        
        totalCategory = count(InvCategory.QUERY_COUNT_TOTAL_CATEGORY_IN_GROUP, GroupId);
                
        return totalCategory;
    }

    /**
     * The varargs values bind to placeholders starting at 1 in the order given, so count(q, 7)
     * sets placeholder 1 to 7. The result is 0 when the query returns no row or throws
     * SQLException, so callers cannot tell a failure from an empty table.
     */
    private int count(String query, long... params)
    {
        int total = 0;
        
        try {
            
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(query);
            for (int i = 0; i < params.length; i++) {
                stmt.setLong(i + 1, params[i]);
            }
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt(1);
            }
        } 
        catch (SQLException ex) {
            System.out.println("INVENTORY_CATEGORY cannot be counted."+ex.toString());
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
        
        return total;
    }

}
