/*
 * Reads stock rows from the VIEW_STOCK view and from aggregate queries held on View_Stock and
 * InvStock, and turns each result row into an InvStock for the caller. Every public method follows
 * the same path: it opens a connection with new Kanexon().db(), prepares one statement, binds any
 * filter values, runs it, maps the ResultSet, and closes the result set, statement and connection
 * in a finally block. XStockDataSetter.getList maps the filtered row lists, while the grouped and
 * summed queries are mapped by hand here. The connection, statement and result set live in
 * instance fields that each call overwrites. A SQLException is printed and not rethrown, so
 * callers get an empty or partly filled list rather than an error.
 */
package inventory.db.stock;

import data.Kanexon;

import inventory.model.InvStock;
import inventory.model.View_Stock;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * This class is the list loader for InvStock 
 */
public class Stock_ListLoader {  
    
    //load the stock of a group, leaving out zero stock unless asked for
    public ArrayList<InvStock> loadAllByGroup(long groupId, boolean showZeroStock){
        // The list starts empty, so a failure before the mapper runs still returns an empty list,
        // never null.
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query...        
        String QUERY_LOAD_ALL = "SELECT * FROM VIEW_STOCK WHERE GROUP_ID = ? ORDER BY NAME ASC, PACKING ASC ";
        // With showZeroStock false, the filter CLOSING_STOCK > 0 drops both zero and negative
        // rows: closing stocks of 5, 0 and -2 leave only the row with 5. Both texts sort by NAME,
        // then PACKING.
        String QUERY_LOAD_ALL_BUT_ZERO = "SELECT * FROM VIEW_STOCK WHERE GROUP_ID = ? AND CLOSING_STOCK > 0 ORDER BY NAME ASC, PACKING ASC ";
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            // The ternary picks the query text. Both texts have a single placeholder, so the one
            // setLong below fits either branch.
            stmt = conn.prepareStatement(showZeroStock? QUERY_LOAD_ALL : QUERY_LOAD_ALL_BUT_ZERO);
            
            //send the parameters
            stmt.setLong(1, groupId);
            // Parameter index 1 is the GROUP_ID placeholder, the only value bound before the query
            // runs.
            rs = stmt.executeQuery();
            
            // The ResultSet must still be open while the mapper reads it, because the finally
            // block below closes it right after. The same false flag is passed by every filtered
            // loader in this class.
            list = new XStockDataSetter().getList(rs, false);
               
        } catch (SQLException ex) {
            // Only SQLException is caught here. The message goes to standard output and the method
            // goes on to return whatever list it holds. Any other exception, such as a runtime
            // error from the mapper, skips this block and propagates after the finally block has
            // closed the resources.
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
        } finally {
            // Each resource is closed in its own try, so a failure closing one still lets the
            // others close, and close errors are dropped. The result set closes first, then the
            // statement, then the connection, which is the reverse of the order they were opened
            // in.
            try {
                // The null check covers a fresh instance whose call failed before executeQuery.
                // Because rs is a field, a later failed call may find the previous call's result
                // set here, and closing an already closed ResultSet has no effect under JDBC.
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
              
        // Returns the mapped rows, or the empty list from the start if loading failed before the
        // mapper ran.
        return list;
    }
                    
    /**
     * Loads one group's rows whose PACKING and SUB_UNIT_VALUE both match exactly, sorted by name
     * and then packing. Rows with zero or negative closing stock are kept, because this query has
     * no CLOSING_STOCK filter.
     */
    public ArrayList<InvStock> loadAllByGroup(long groupId, int packing, int sub_unit_value){
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query...        
        String QUERY_LOAD_ALL = "SELECT * FROM VIEW_STOCK WHERE GROUP_ID = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC, PACKING ASC ";
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL);
            
            //send the parameters
            stmt.setLong(1, groupId);
            // The int packing and sub-unit values are widened to long by setLong. The placeholders
            // are bound in the same order as the WHERE clause: group id, packing, sub-unit value.
            stmt.setLong(2, packing);
            stmt.setLong(3, sub_unit_value);
            
            rs = stmt.executeQuery();
            
            // An empty result gives an empty list, and a failure here leaves the starting empty
            // list in place.
            list = new XStockDataSetter().getList(rs, false);
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
                    
    /**
     * Loads every row, across all groups and categories, whose MRP_VALUE equals mrp and whose
     * PACKING and SUB_UNIT_VALUE match. The SQL equality on the price is exact, so a stored 49.5
     * matches 49.5 but not 49.50001.
     */
    public ArrayList<InvStock> loadAllByMrp(double mrp, int packing, int sub_unit_value){
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query...        
        String QUERY_LOAD_ALL = "SELECT * FROM VIEW_STOCK WHERE MRP_VALUE = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC, PACKING ASC ";
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL);
            
            //send the parameters
            stmt.setDouble(1, mrp);
            // Unlike the group and category variants, packing and sub-unit value are bound with
            // setInt here. The values sent are the same ints either way.
            stmt.setInt(2, packing);
            stmt.setInt(3, sub_unit_value);
            
            rs = stmt.executeQuery();
            
            list = new XStockDataSetter().getList(rs, false);
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
                    
    /**
     * Filters on size alone, meaning packing plus sub-unit value, with no group, category or price
     * condition, so matching rows come from the whole view.
     */
    public ArrayList<InvStock> loadAllBySize(int packing, int sub_unit_value){
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query...        
        String QUERY_LOAD_ALL = "SELECT * FROM VIEW_STOCK WHERE PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC, PACKING ASC ";
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL);
            
            //send the parameters
            stmt.setInt(1, packing);
            stmt.setInt(2, sub_unit_value);
            // The placeholder order is packing first, then sub-unit value, matching the WHERE
            // clause.
            rs = stmt.executeQuery();
            
            list = new XStockDataSetter().getList(rs, false);
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
                    
    /**
     * This has the same shape as the group-and-size loader but filters on CATEGORY_ID. Parameters
     * are bound as category id, packing, sub-unit value.
     */
    public ArrayList<InvStock> loadAllByCategory(long category_id, int packing, int sub_unit_value){
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query...        
        String QUERY_LOAD_ALL = "SELECT * FROM VIEW_STOCK WHERE CATEGORY_ID = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ORDER BY NAME ASC, PACKING ASC ";
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL);
            
            //send the parameters
            stmt.setLong(1, category_id);
            stmt.setLong(2, packing);
            stmt.setLong(3, sub_unit_value);
            
            rs = stmt.executeQuery();
            
            list = new XStockDataSetter().getList(rs, false);
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
                    
    /**
     * Collapses the view into one row per item identity. Rows that share INV_ID, NAME, PACKING,
     * BATCH_NO, UNIT, SUB_UNIT, SUB_UNIT_VALUE and ITEM_VALUE are merged, and their five stock
     * columns are summed. For example, two rows of the same item and batch with closing stock 5
     * and 3 come back as one InvStock with closing stock 8.
     */
    public ArrayList<InvStock> loadSummary(){
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query...        
        String QUERY_LOAD_ALL_SUMMARY = "SELECT "
                + " INV_ID, NAME, PACKING, BATCH_NO,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK "
                + " FROM VIEW_STOCK "
                + " GROUP BY "
                + " INV_ID, NAME, PACKING, "
                + " BATCH_NO , "
                + " UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE ORDER BY NAME ASC, PACKING ASC";
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            // No parameters are bound because the summary text has no placeholders. It still runs
            // through a PreparedStatement stored in the shared stmt field.
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            
            rs = stmt.executeQuery();
            
            // Rows are mapped by hand because the query returns only the grouping and summed
            // columns. InvStock fields not set below keep whatever a new InvStock holds.
            while( rs.next() ){
                InvStock o = new InvStock();
                
                o.setInvId(rs.getLong("INV_ID"));
                o.setItemName(rs.getString("NAME"));
                o.setPacking(rs.getInt("PACKING"));
                o.setBatchNo(rs.getString("BATCH_NO"));
                o.setUnit(rs.getString("UNIT"));
                o.setSubUnit(rs.getString("SUB_UNIT"));
                o.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                o.setItemValue(rs.getDouble("ITEM_VALUE"));
                
                // The database has already added these totals; each is read here as an int with no
                // further arithmetic in Java.
                o.setOpeningStock(rs.getInt("OPENING_STOCK"));
                o.setInwardStock(rs.getInt("INWARD_STOCK"));
                o.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                o.setLostStock(rs.getInt("LOST_STOCK"));
                o.setClosingStock(rs.getInt("CLOSING_STOCK"));
                
                // If a SQLException occurs partway through the loop, the rows added so far stay in
                // the list and are returned.
                list.add(o);
            }
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
    
    /**
     * Returns the same per-item totals as loadSummary, but only for items whose summed closing
     * stock is at or below zero. With negativeOnly true, items at exactly zero are left out too:
     * an item with rows of 2 and -2 sums to 0, so it appears only when negativeOnly is false.
     * Neither text has an ORDER BY, so the database decides the row order.
     */
    public ArrayList<InvStock> loadNegative(boolean negativeOnly){
        ArrayList<InvStock> list = new ArrayList<>();
                
        //query... 
        
        //zero and negative
        String QUERY_LOAD_ALL = "SELECT "
                + " INV_ID, NAME, PACKING, BATCH_NO,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK "
                + " FROM VIEW_STOCK "
                + " GROUP BY  "
                + " INV_ID, NAME, PACKING, "
                + " BATCH_NO , "
                + " UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE "
                + " HAVING SUM(CLOSING_STOCK) <= 0 ";
        
        
        //negative only
        String QUERY_LOAD_NEGATIVE = "SELECT "
                + " INV_ID, NAME, PACKING, BATCH_NO,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK "
                + " FROM VIEW_STOCK "
                + " GROUP BY  "
                + " INV_ID, NAME, PACKING, "
                + " BATCH_NO , "
                + " UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE "
                + " HAVING SUM(CLOSING_STOCK) < 0 ";
        
        
        try {
            
            //make the prepared statement...
            conn = new Kanexon().db();
            // negativeOnly true picks the strict HAVING SUM(CLOSING_STOCK) < 0, while false picks
            // the text using <= 0.
            stmt = conn.prepareStatement(negativeOnly? QUERY_LOAD_NEGATIVE : QUERY_LOAD_ALL);
            
            rs = stmt.executeQuery();
            
            // This mapping mirrors loadSummary column for column. A column renamed in either query
            // needs the same change in the getter call that reads it.
            while( rs.next() ){
                InvStock o = new InvStock();
                
                o.setInvId(rs.getLong("INV_ID"));
                o.setItemName(rs.getString("NAME"));
                o.setPacking(rs.getInt("PACKING"));
                o.setBatchNo(rs.getString("BATCH_NO"));
                o.setUnit(rs.getString("UNIT"));
                o.setSubUnit(rs.getString("SUB_UNIT"));
                o.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                o.setItemValue(rs.getDouble("ITEM_VALUE"));
                
                o.setOpeningStock(rs.getInt("OPENING_STOCK"));
                o.setInwardStock(rs.getInt("INWARD_STOCK"));
                o.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                o.setLostStock(rs.getInt("LOST_STOCK"));
                o.setClosingStock(rs.getInt("CLOSING_STOCK"));
                
                list.add(o);
            }
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
    
    //get by group id
    public ArrayList<InvStock> getByGroupId(long group_id){
        ArrayList<InvStock> list;
        
        // runQuery binds group_id as the single long parameter at index 1, so
        // InvStock.QUERY_LOAD_BY_GROUP_ID needs exactly that one placeholder.
        list = runQuery(InvStock.QUERY_LOAD_BY_GROUP_ID, group_id);
                
        return list;
    }
    
    //get by category id
    public ArrayList<InvStock> getByCategoryId(long category_id){
        ArrayList<InvStock> list;
        
        // Takes the same path as the group lookup, using the category query constant and
        // category_id.
        list = runQuery(InvStock.QUERY_LOAD_BY_CATEGORY_ID, category_id);
                
        return list;
    }
      
    //run queries
    private ArrayList<InvStock> runQuery(String QUERY, long param){
        // Shared body for single-key lookups. It accepts any query with one long placeholder whose
        // result columns XStockDataSetter reads. A failure prints a message and yields an empty
        // list.
        ArrayList<InvStock> list = new ArrayList<>();
        
        try {
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY);
            
            //send the parameters
            stmt.setLong(1, param);
            rs = stmt.executeQuery();
            // A query that matches no rows yields an empty list, just as in the filtered loaders
            // above.
            list = new XStockDataSetter().getList(rs, false);
               
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
              
        return list;
    }
   
    /**
     * Returns the stock by group
     * @return 
     */
    public ArrayList<InvStock> getStockByGroup(){
        // Reads per-group closing-stock figures from View_Stock.QUERY_CLOSEING_STOCK_BY_GROUP.
        // Each row becomes one InvStock carrying the stock columns, closing value, packing,
        // sub-unit value and group fields.
        ArrayList<InvStock> list = new ArrayList<>();
        
        try {
            //make the prepared statement...
            conn = new Kanexon().db();
            // The query constant is used as it stands; no parameters are bound.
            stmt = conn.prepareStatement(View_Stock.QUERY_CLOSEING_STOCK_BY_GROUP);
            
            rs = stmt.executeQuery();
            
            while( rs.next() ){
                InvStock o = new InvStock();
                                
                o.setOpeningStock(rs.getInt("OPENING_STOCK"));
                o.setInwardStock(rs.getInt("INWARD_STOCK"));
           
                o.setLostStock(rs.getInt("LOST_STOCK"));
                o.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                o.setClosingStock(rs.getInt("CLOSING_STOCK"));                
                // CLOSING_VALUE is read only by these four grouped loaders; the row-list and
                // summary methods never set it.
                o.setClosingValue(rs.getDouble("CLOSING_VALUE"));
                                
                o.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                o.setPacking(rs.getInt("PACKING"));
                
                o.setGroupId(rs.getLong("GROUP_ID"));
                o.setGroupName(rs.getString("GROUP_NAME"));
                // The TOTAL column is stored in the InvStock id field, so callers of this method
                // read that figure from the id and not from a row key.
                o.setId(rs.getLong("TOTAL"));
                
                list.add(o);
                
            }
            
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
        
        return list;
    }
    
    /**
     * Returns the stock by category
     * @return 
     */
    public ArrayList<InvStock> getStockByCategory(){
        // Same flow as getStockByGroup, reading View_Stock.QUERY_CLOSEING_STOCK_BY_CATEGORY, with
        // one InvStock per returned row.
        ArrayList<InvStock> list = new ArrayList<>();
        
        try {
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_CLOSEING_STOCK_BY_CATEGORY);
            
            rs = stmt.executeQuery();
            
            while( rs.next() ){
                InvStock o = new InvStock();
                
                o.setOpeningStock(rs.getInt("OPENING_STOCK"));
                o.setInwardStock(rs.getInt("INWARD_STOCK"));
             
                o.setLostStock(rs.getInt("LOST_STOCK"));
                o.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                o.setClosingStock(rs.getInt("CLOSING_STOCK"));
                o.setClosingValue(rs.getDouble("CLOSING_VALUE"));

                o.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                o.setPacking(rs.getInt("PACKING"));
                
                o.setCategoryId(rs.getLong("CATEGORY_ID"));
                // GROUP_NAME is read as well as the category fields, so the category query must
                // return a GROUP_NAME column or getString throws and the list stops growing.
                o.setGroupName(rs.getString("GROUP_NAME"));
                o.setCategoryName(rs.getString("CATEGORY_NAME"));
                // As in the group loader, TOTAL is carried in the id field.
                o.setId( rs.getLong("TOTAL") );
                
                list.add(o);
                
            }
            
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
        
        return list;
    }
    
    /**
     * Returns the stock by MRP
     * @return 
     */
    public ArrayList<InvStock> getStockByMrp(){
        // Same flow again, reading View_Stock.QUERY_CLOSEING_STOCK_BY_MRP.
        ArrayList<InvStock> list = new ArrayList<>();
        
        try {
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_CLOSEING_STOCK_BY_MRP);
            
            rs = stmt.executeQuery();
            
            while( rs.next() ){
                InvStock o = new InvStock();
                
                o.setOpeningStock(rs.getInt("OPENING_STOCK"));
                o.setInwardStock(rs.getInt("INWARD_STOCK"));
             
                o.setLostStock(rs.getInt("LOST_STOCK"));
                o.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                o.setClosingStock(rs.getInt("CLOSING_STOCK"));
                o.setClosingValue(rs.getDouble("CLOSING_VALUE"));
                
                o.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                o.setPacking(rs.getInt("PACKING"));
                
                // MRP_VALUE goes into the mrp field. These rows carry no group or category fields.
                o.setMrp(rs.getDouble("MRP_VALUE"));              
                o.setId( rs.getLong("TOTAL") );
                
                list.add(o);
                
            }
            
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
        
        return list;
    }

    /**
     * Returns the stock by Size
     * @return 
     */
    public ArrayList<InvStock> getStockBySize(){
        // Same flow using View_Stock.QUERY_CLOSEING_STOCK_BY_SIZE.
        ArrayList<InvStock> list = new ArrayList<>();
        
        try {
            //make the prepared statement...
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_CLOSEING_STOCK_BY_SIZE);
            
            rs = stmt.executeQuery();
            
            while( rs.next() ){
                InvStock o = new InvStock();
                                
                o.setOpeningStock(rs.getInt("OPENING_STOCK"));
                o.setInwardStock(rs.getInt("INWARD_STOCK"));
             
                o.setLostStock(rs.getInt("LOST_STOCK"));
                o.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                o.setClosingStock(rs.getInt("CLOSING_STOCK"));
                o.setClosingValue(rs.getDouble("CLOSING_VALUE"));
                
                // Only PACKING is read here, not SUB_UNIT_VALUE, so each InvStock's sub-unit value
                // stays at whatever a new InvStock holds.
                o.setPacking(rs.getInt("PACKING"));
                               
                // TOTAL again goes into the id field.
                o.setId( rs.getLong("TOTAL") );
                
                list.add(o);
                
            }
            
        } catch (SQLException ex) {
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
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
        
        // Returns the rows read so far, which is empty if the connection or query failed.
        return list;
    }
    
    //make the connections
    Connection conn = null;
    DatabaseMetaData md = null;
    /**
     * conn, stmt and rs are shared by every loader. Each call assigns them, and its finally block
     * closes them without resetting them to null, so after a call they hold closed objects.
     */
    ResultSet rs = null;
    Statement stmtt = null;
    /**
     * Holds the current call's prepared statement from prepareStatement until the close in
     * finally.
     */
    PreparedStatement stmt = null;        
        
}
