/*
 * Reads summed stock movement figures from the VIEW_STOCK_IO view and turns each grouped result
 * row into a StockIO object. Every public method follows the same path: build a fixed SQL string,
 * get a connection from Kanexon's db(), bind the parameters, copy each row's columns into a new
 * StockIO, then close the handles in the finally block. The methods differ only in their WHERE
 * filter, their GROUP BY columns and which StockIO setters they call. The connection, statement
 * and result set are instance fields that every call overwrites, so an instance holds only the
 * handles of its latest call, and the methods can be called in any order.
 */
package inventory.db.stock;

import data.Kanexon;

import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Stock_IO_Category_Loader {
    long groupId = 0;
    long longdate = 0;
    String groupName = "";
    double inwardBL = 0;
    double inwardLPL = 0;
    double outwardBL = 0;
    double outwardLPL = 0;
    /**
     * Each load method reassigns these three handles and closes them in its finally block. They
     * are not set back to null afterwards, so after a call they still point at closed objects.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Sums quantity, BL, LPL and shipped amount for every movement whose IO_TYPE is not 'N/A' and
     * whose LONGDATE lies in the inclusive range dateFrom to dateTo. Results are sorted by
     * category name. If dateFrom is greater than dateTo, no row matches and the returned list is
     * empty.
     */
    public ArrayList<StockIO> LoadByCategory(long dateFrom, long dateTo){
        // PACKING and UNIT_VALUE are in the GROUP BY, so a category stocked in two packings yields
        // two rows. For example, packings 12 and 24 for one category give two StockIO entries,
        // each with its own sums.
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE,  SUM(IO_QNTY_SUB_UNIT) AS QNTY,  SUM(QNTY_BL) AS BL,  SUM(QNTY_LPL) AS LPL,  SUM(SHIPPED_AMOUNT) AS AMOUNT "
            + " FROM VIEW_STOCK_IO "
            + " WHERE IO_TYPE != 'N/A' AND (LONGDATE >= ? AND LONGDATE <= ?) "
            + " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE "
            + " ORDER BY CATEGORY_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Parameter indexes follow the placeholder order, with 1 as the lower bound and 2 as
            // the upper. Both are compared to LONGDATE as plain longs, so callers must pass values
            // in the same encoding the view stores.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                si.setGroupName(rs.getString("GROUP_NAME"));
                // getInt and getDouble return 0 for SQL NULL, so a NULL packing, unit value or sum
                // arrives as 0 instead of failing. getString returns null for a NULL name.
                si.setPacking(rs.getInt("PACKING"));
                si.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                si.setQntySubUnit(rs.getInt("QNTY"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                si.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(si);
            }
        } catch (SQLException ex) {
            // Any SQLException is only printed, including one thrown midway through the loop. The
            // method still returns the list, which then holds only the rows read before the
            // failure, possibly none.
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            // Each close sits in its own try, so a failure closing one handle does not stop the
            // others from being closed. Errors raised while closing are dropped.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        return list;
    
    }
    
    /**
     * Uses the same columns, grouping and ordering as the two-argument LoadByCategory, but sums
     * only rows whose IO_TYPE is 'O' or 'TL'. The parentheses around the OR keep the date range
     * applying to both types.
     */
    public ArrayList<StockIO> LoadOut(long dateFrom, long dateTo){
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE,  SUM(IO_QNTY_SUB_UNIT) AS QNTY,  SUM(QNTY_BL) AS BL,  SUM(QNTY_LPL) AS LPL,  SUM(SHIPPED_AMOUNT) AS AMOUNT "
            + " FROM VIEW_STOCK_IO "
            + " WHERE (IO_TYPE = 'O' OR IO_TYPE = 'TL') AND (LONGDATE >= ? AND LONGDATE <= ?) "
            + " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE "
            + "ORDER BY CATEGORY_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Same binding as in LoadByCategory: index 1 is the lower LONGDATE bound and index 2
            // the upper, both inclusive.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                si.setGroupName(rs.getString("GROUP_NAME"));
                si.setPacking(rs.getInt("PACKING"));
                si.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                si.setQntySubUnit(rs.getInt("QNTY"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                si.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(si);
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        return list;
    
    }
    
    /**
     * Same shape as LoadOut, with the filter narrowed to rows whose IO_TYPE is exactly 'I'.
     */
    public ArrayList<StockIO> LoadIn(long dateFrom, long dateTo){
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE,  SUM(IO_QNTY_SUB_UNIT) AS QNTY,  SUM(QNTY_BL) AS BL,  SUM(QNTY_LPL) AS LPL,  SUM(SHIPPED_AMOUNT) AS AMOUNT "
            + " FROM VIEW_STOCK_IO "
            + " WHERE IO_TYPE = 'I' AND (LONGDATE >= ? AND LONGDATE <= ?) "
            + " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE "
            + "ORDER BY CATEGORY_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            // An empty range or no 'I' rows leaves the loop body unrun, so an empty list is
            // returned rather than null.
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                si.setGroupName(rs.getString("GROUP_NAME"));
                si.setPacking(rs.getInt("PACKING"));
                si.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                si.setQntySubUnit(rs.getInt("QNTY"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                si.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(si);
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        return list;
    
    }
    
    /**
     * Filters on VCH_TYPE instead of IO_TYPE, so a row of any IO_TYPE, including 'N/A', is counted
     * when its voucher type matches. The voucher type is bound as a parameter, not joined into the
     * SQL text.
     */
    public ArrayList<StockIO> LoadByVchType(long dateFrom, long dateTo, String VCH_TYPE){
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE,  SUM(IO_QNTY_SUB_UNIT) AS QNTY,  SUM(QNTY_BL) AS BL,  SUM(QNTY_LPL) AS LPL,  SUM(SHIPPED_AMOUNT) AS AMOUNT "
            + " FROM VIEW_STOCK_IO "
            + " WHERE VCH_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
            + " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE "
            + "ORDER BY CATEGORY_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            
            // The voucher type takes index 1 here, which shifts the date bounds to indexes 2 and 3
            // to match the placeholder order in the query.
            stmt.setString(1, VCH_TYPE);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                si.setGroupName(rs.getString("GROUP_NAME"));
                si.setPacking(rs.getInt("PACKING"));
                si.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                si.setQntySubUnit(rs.getInt("QNTY"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                si.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(si);
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        return list;
    
    }
    
    /**
     * Groups by category alone, so all packings, unit values and group names of a category merge
     * into one row. IOType must equal the stored IO_TYPE exactly. There is no ORDER BY, so rows
     * come back in whatever order the database returns.
     */
    public ArrayList<StockIO> LoadByCategory(long dateFrom, long dateTo, String IOType){
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME,  SUM(IO_QNTY_SUB_UNIT) AS QNTY, SUM(QNTY_BL) AS BL, SUM(QNTY_LPL) AS LPL "
            + "FROM VIEW_STOCK_IO "
            + " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
            + "GROUP BY CATEGORY_ID, CATEGORY_NAME ";
        

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                // Only id, name and the three sums are set. Group name, packing, unit value and
                // shipped amount are not selected, so those StockIO fields keep whatever a new
                // StockIO starts with.
                si.setQntySubUnit(rs.getInt("QNTY"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                list.add(si);
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        return list;
    
    }
    
    /**
     * Sits between the two LoadByCategory forms. It groups by category, packing and unit value but
     * not by group name, and filters on a single IO_TYPE. No ORDER BY is applied.
     */
    public ArrayList<StockIO> LoadByCategoryWithPacking(long dateFrom, long dateTo, String IOType){
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE,   SUM(IO_QNTY_SUB_UNIT) AS QNTY, SUM(QNTY_BL) AS BL, SUM(QNTY_LPL) AS LPL,  SUM(SHIPPED_AMOUNT) AS AMOUNT "
            + "FROM VIEW_STOCK_IO "
            + " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
            + "GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                si.setPacking(rs.getInt("PACKING"));
                si.setQntySubUnit(rs.getInt("QNTY"));
                // Unit value is read after quantity here, unlike in the other loaders. Each setter
                // takes its value by column name, so the order of these calls does not change the
                // result.
                si.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                si.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(si);
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        return list;
    
    }
    
    /**
     * Totals the movements that belong to one master record, with no date or IO_TYPE filter,
     * giving one row per category and group pair. A masterId that matches nothing returns an empty
     * list.
     */
    public ArrayList<StockIO> LoadByMasterId(long masterId){
        // Shipped amount, packing and unit value are not selected, so those fields of each StockIO
        // are left unset.
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_ID, GROUP_NAME, SUM(IO_QNTY_SUB_UNIT) AS QNTY, SUM(QNTY_BL) AS BL, SUM(QNTY_LPL) AS LPL FROM VIEW_STOCK_IO "
            + " WHERE MASTER_ID = ? "
            + "GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_ID, GROUP_NAME ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, masterId);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO si = new StockIO();
                 // Unlike the date-based loaders, this one fills in the group id, because GROUP_ID
                 // is both selected and grouped on here.
                 si.setGroupId(rs.getLong("GROUP_ID"));
                si.setGroupName(rs.getString("GROUP_NAME"));
                si.setCategoryId(rs.getLong("CATEGORY_ID"));
                si.setCategoryName(rs.getString("CATEGORY_NAME"));
                si.setQntySubUnit(rs.getInt("QNTY"));
                si.setQntyBL(rs.getDouble("BL"));
                si.setQntyLPL(rs.getDouble("LPL"));
                list.add(si);
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {}
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {}
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {}
        }
        // Either way the caller receives a list, never null: an empty list on no match, or a
        // partial list after a printed SQL error.
        return list;
    
    }
    
    
}
