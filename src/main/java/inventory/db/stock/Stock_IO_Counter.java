/*
 * Reads stock movement rows from the database views VIEW_STOCK_IO and VIEW_STOCK_STATEMENT and
 * returns aggregated totals for one item, one godown, one batch, one master record or one movement
 * type. Each method builds a parameterised SQL query, opens its own connection through Kanexon's
 * db(), binds the arguments in placeholder order, and copies the result rows into StockIO objects
 * or plain numbers. Every method stores its connection, statement and result set in the shared
 * instance fields and closes them in its finally block, so one call on an instance must finish
 * before another starts on it. SQL errors are printed, and whatever was read up to that point is
 * returned.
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

public class Stock_IO_Counter {



    /**
     * Totals one item's movements whose LONGDATE lies in the inclusive range dtFrom to dtTo,
     * giving one StockIO per distinct movement type and unit combination; returns an empty list
     * when nothing matches or the query fails before the first row.
     */
    public ArrayList<StockIO> getIOSum(long itemId, long dtFrom, long dtTo)
    {
        ArrayList<StockIO> list = new ArrayList<StockIO>();

        String query = "SELECT ITEM_ID, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, " +
                " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY, SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT" +
                " FROM VIEW_STOCK_IO " +

                " WHERE ITEM_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) " +

                " GROUP BY ITEM_ID, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE" +
                " ";

        try {
            // The new connection goes into the shared conn field, where the finally block below
            // looks for it.
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setLong(2, dtFrom);
            stmt.setLong(3, dtTo);
            rs = stmt.executeQuery();

            // Each grouped row becomes a new StockIO that holds only the grouped columns and the
            // two sums; any other StockIO fields keep their defaults.
            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setItemId(rs.getLong("ITEM_ID"));
                object.setIoType(rs.getString("IO_TYPE"));

                object.setItemUnit(rs.getString("ITEM_UNIT"));
                object.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                object.setUnitValue(rs.getInt("UNIT_VALUE"));
                // The summed sub-unit quantity is read as an int. A NULL sum comes back as 0, as
                // JDBC's getInt does for SQL NULL.
                object.setIoQntySubUnit(rs.getInt("IO_QNTY"));
                object.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));

                list.add(object);

            }

        } catch (SQLException ex) {
            // On failure the message is printed and the method still returns the list, which keeps
            // any rows added before the error.
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());

        }

        finally
        {
            // The result set, statement and connection are closed in that order, each in its own
            // try, so a failure closing one still lets the later ones close.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }

            } catch (SQLException ex) { }

        }

        return list;

    }


    /**
     * Same totals as the three-argument overload, but limited to one godown and split further by
     * BATCH_NO, so one item type with two batches gives two objects.
     */
    public ArrayList<StockIO> getIOSum(long itemId, long  godownId, long dtFrom, long dtTo)
    {
        ArrayList<StockIO> list = new ArrayList<StockIO>();

        String query = "SELECT ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, " +
                " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY, SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT" +
                " FROM VIEW_STOCK_IO " +

                " WHERE ITEM_ID = ? AND GODOWN_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) " +

                " GROUP BY ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE" +
                " ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Binding follows the placeholder order item, godown, from, to; adding a condition to
            // the WHERE clause shifts every later index.
            stmt.setLong(1, itemId);
            stmt.setLong(2, godownId);
            stmt.setLong(3, dtFrom);
            stmt.setLong(4, dtTo);
            rs = stmt.executeQuery();

            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setItemId(rs.getLong("ITEM_ID"));
                object.setBatchNo(rs.getString("BATCH_NO"));
                object.setIoType(rs.getString("IO_TYPE"));
                object.setItemUnit(rs.getString("ITEM_UNIT"));
                object.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                object.setUnitValue(rs.getInt("UNIT_VALUE"));
                object.setIoQntySubUnit(rs.getInt("IO_QNTY"));
                object.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));

                list.add(object);

            }

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());

        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }

            } catch (SQLException ex) { }

        }

        return list;

    }


    /**
     * Sums the STOCK column of VIEW_STOCK_STATEMENT for one item over the inclusive LONGDATE range
     * and returns it as an int.
     */
    public int getIOStockSum(long itemId, long datFrom, long datTo)
    {
        int total = 0;

        // Without GROUP BY, the aggregate always returns exactly one row. When no rows match, SUM
        // is NULL, which getInt turns into 0, so an unknown item and a zero balance both give 0.
        String query = "SELECT SUM(STOCK) AS TOTAL FROM VIEW_STOCK_STATEMENT " +

                " WHERE ITEM_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) " +

                " ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setLong(2, datFrom);
            stmt.setLong(3, datTo);
            rs = stmt.executeQuery();

            if (rs.next())
            {
                total = rs.getInt("TOTAL");
            }

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_STATEMENT cannot be loaded." + ex.toString());

        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }

            } catch (SQLException ex) { }

        }

        return total;

    }


    /**
     * Totals one item's movements for an exact batch and godown over all dates, since no LONGDATE
     * condition is applied; batchNo is compared as a string.
     */
    public ArrayList<StockIO> getIOSum(long itemId, String batchNo, long godownId)
    {
        ArrayList<StockIO> list = new ArrayList<StockIO>();

        String query = "SELECT ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, " +
                " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY, SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT" +
                " FROM VIEW_STOCK_IO " +

                " WHERE ITEM_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? " +
                " GROUP BY ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE" +
                " ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setString(2, batchNo);
            stmt.setLong(3, godownId);
            rs = stmt.executeQuery();

            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setItemId(rs.getLong("ITEM_ID"));
                object.setBatchNo(rs.getString("BATCH_NO"));
                object.setIoType(rs.getString("IO_TYPE"));

                object.setItemUnit(rs.getString("ITEM_UNIT"));
                object.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                // The unit value and quantity go through setItemUnitValue and setQntySubUnit here,
                // the setters Stock_IO_Group_Loader also uses, not through setUnitValue and
                // setIoQntySubUnit as in the two overloads above.
                object.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                object.setQntySubUnit(rs.getInt("IO_QNTY"));
                object.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));

                list.add(object);

            }

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());

        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }

            } catch (SQLException ex) { }

        }

        return list;

    }

    /**
     * Sums the QNTY_BL and QNTY_LPL columns of every VIEW_STOCK_IO row with the given MASTER_ID,
     * with no date or type filter.
     */
    public double [] getBLAndLPL__byMasterId(long masterId)
    {
        double bl = 0, lpl = 0;

        String query = "SELECT SUM(QNTY_BL) AS TOTAL_BL , SUM(QNTY_LPL) AS TOTAL_LPL  FROM VIEW_STOCK_IO WHERE MASTER_ID = ? ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, masterId);
            rs = stmt.executeQuery();

            if (rs.next())
            {
                bl = rs.getDouble("TOTAL_BL");
                lpl = rs.getDouble("TOTAL_LPL");
            }

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_IO cannot be loaded." + ex.toString());

        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }

            } catch (SQLException ex) { }

        }

        // Index 0 holds the BL total and index 1 holds the LPL total. Both are 0 when nothing
        // matches, because a NULL SUM reads as 0.0, and both stay 0 when the query fails.
        return new double[] { bl, lpl };

    }

    public double getValueByDuration(long datFrom, long datTo, String IOType)
    {
        double d = 0;

        String query = "SELECT  SUM(SHIPPED_AMOUNT) AS TOTAL FROM VIEW_STOCK_IO" +
                " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, datFrom);
            stmt.setLong(3, datTo);
            rs = stmt.executeQuery();

            // The ungrouped SUM yields one row, so this loop body runs once and the last value
            // read is the total.
            while (rs.next())
            {
                d = rs.getDouble("TOTAL");
            }

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());

        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) { }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }

            } catch (SQLException ex) { }

        }

        return d;

    }
    
    
    /**
     * These fields hold the state shared across method calls. conn, stmt and rs are reassigned by
     * each query method and closed in its finally block, and they are not reset to null
     * afterwards.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null ;
    PreparedStatement stmt = null;

}
