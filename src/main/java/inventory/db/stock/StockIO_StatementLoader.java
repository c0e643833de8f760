/*
 * Reads stock movement rows from VIEW_STOCK_IO over a connection obtained from Kanexon's db().
 * Each method opens a connection, binds a LONGDATE bound to a prepared query, maps the rows into
 * new StockIO objects, and closes the result set, statement and connection in finally. The JDBC
 * handles live in instance fields, so concurrent calls on one instance would overwrite each
 * other's handles.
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

public class StockIO_StatementLoader extends StockIO {

    /**
     * All three query methods assign and close these fields.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public StockIO_StatementLoader() {
    }

    /**
     * Both date bounds are inclusive. Row mapping is done by Stock_IO_Loader.addToList, whose
     * returned list replaces the local one.
     */
    public ArrayList<StockIO> selectAll(long fromDate, long toDate) {
        String query = "SELECT * FROM VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ?";
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try {

            conn = (new Kanexon()).db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, fromDate);
            stmt.setLong(2, toDate);
            rs = stmt.executeQuery();
            list = new Stock_IO_Loader().addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            // Each close has its own try, so a failure closing one handle does not skip the rest.
            // Handles close in reverse order of opening.
            try {
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return list;

    }

    /**
     * Returns one row per distinct combination of the grouped columns, so each item has one row
     * per IO_TYPE. For example, two rows of the same item and type with quantities 6 and 18 in
     * range come back as one row with 24.
     */
    public ArrayList<StockIO> statementSummary(long fromDate, long toDate) {
        String query = "SELECT ITEM_ID, CODE, ITEM_NAME, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE,  SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY FROM VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ?  GROUP BY ITEM_ID, CODE, ITEM_NAME, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try {

            conn = (new Kanexon()).db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, fromDate);
            stmt.setLong(2, toDate);
            rs = stmt.executeQuery();

            while (rs.next()) {
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setCode(rs.getString("CODE"));
                io.setItemName(rs.getString("ITEM_NAME"));

                io.setIoType(rs.getString("IO_TYPE"));

                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setUnitValue(rs.getInt("UNIT_VALUE"));
                // IO_QNTY is the SUM alias, not the raw IO_QNTY_SUB_UNIT column that
                // getOpeningList reads.
                io.setIoQntySubUnit(rs.getInt("IO_QNTY"));
                list.add(io);

            }

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return list;

    }

    /**
     * The bound is strict, so rows at exactly toDate fall outside this list but inside a selectAll
     * call with that value as fromDate. Rows come back unsummed.
     */
    public ArrayList<StockIO> getOpeningList(long toDate) {
        String query = "SELECT ITEM_ID, IO_QNTY_SUB_UNIT, IO_TYPE FROM VIEW_STOCK_IO WHERE LONGDATE < ? ";
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try {

            conn = (new Kanexon()).db();
            stmt = conn.prepareStatement(query);            
            stmt.setLong(1, toDate);
            rs = stmt.executeQuery();

            while (rs.next()) {
                // Only item id, type and quantity are set, and the other StockIO fields keep their
                // defaults.
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setIoQntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
                list.add(io);
            }

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return list;

    }    
    


}
