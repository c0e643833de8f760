/*
 * Builds per-group stock movement summaries from VIEW_STOCK_IO over an inclusive LONGDATE range,
 * producing one StockIO per combination of GROUP_ID, GROUP_NAME, PACKING and UNIT_VALUE. The
 * methods differ only in their row filter: all types except 'N/A', outward types 'O' and 'TL',
 * inward type 'I', a given VCH_TYPE, or a given IO_TYPE. Each one opens a connection through
 * Kanexon's db(), binds its arguments, and fills StockIO objects with the group fields and four
 * sums: sub-unit quantity, BL, LPL and shipped amount. Connection, statement and result set live
 * in shared instance fields that every method reassigns and closes, so calls on one instance must
 * not overlap. SQL errors are printed and the rows read so far are returned.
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

public class Stock_IO_Group_Loader {


    public Stock_IO_Group_Loader()
    {

    }

    /**
     * Summarises every movement in the inclusive date range except rows whose IO_TYPE is 'N/A',
     * one StockIO per group and packing, in alphabetical order of group name.
     */
    public ArrayList<StockIO> LoadByGroup(long dateFrom , long dateTo)
    {
        // IO_TYPE <> 'N/A' also leaves out rows whose IO_TYPE is NULL, since a comparison with
        // NULL is never true in SQL. Inward and outward rows are summed together, so a group with
        // 100 in and 40 out reports 140, not a net 60.
        String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, "+
                " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "+
                " SUM(QNTY_BL) AS BL, "+
                " SUM(QNTY_LPL) AS LPL, "+
                " SUM(SHIPPED_AMOUNT) AS AMOUNT "+
                " FROM VIEW_STOCK_IO "+
                " WHERE (LONGDATE >= ? AND LONGDATE <= ?) AND IO_TYPE <> 'N/A' "+
                " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE ORDER BY GROUP_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try
        {
            // The connection is held in the shared conn field so the finally block can close it.
            conn =   new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);


            rs = stmt.executeQuery();

            // Rows arrive sorted by GROUP_NAME, and the list keeps that order. A group with two
            // PACKING or UNIT_VALUE values appears twice, next to each other.
            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setGroupId(rs.getLong("GROUP_ID"));
                object.setGroupName(rs.getString("GROUP_NAME"));
                object.setPacking(rs.getInt("PACKING"));
                object.setItemUnitValue(rs.getInt("UNIT_VALUE"));

                // QNTY is read as an int, while BL, LPL and AMOUNT are read as doubles; a NULL sum
                // becomes 0 in either case.
                object.setQntySubUnit(rs.getInt("QNTY"));
                object.setQntyBL(rs.getDouble("BL"));
                object.setQntyLPL(rs.getDouble("LPL"));
                object.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(object);
            }

        }catch (SQLException ex) {
            // The same message is printed by every loader in this class, whatever the filter, and
            // the partly filled list is still returned.
            System.out.println("Cannot load latest sales. " + ex.toString());
        }
        finally
        {
            // The statement is closed first, then the connection, then the result set, each in its
            // own try so one close failure does not skip the rest.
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
            try
            {
                if (rs != null)
                {
                    rs.close();
                }

            } catch (SQLException ex) { }
        }

        return list;
    }

    /**
     * Summarises outward movements, those with IO_TYPE 'O' or 'TL', per group and packing over the
     * inclusive date range, ordered by group name.
     */
    public ArrayList<StockIO> LoadOut(long dateFrom , long dateTo)
    {
        // Both range bounds are printed to standard output on every call, before the query runs.
        System.out.println("From: " + dateFrom);
        System.out.println("To: " + dateTo);
        
        // The OR is wrapped in parentheses so that the date range applies to both types; without
        // them, every 'O' row would pass regardless of date.
        String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, "+
                " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "+
                " SUM(QNTY_BL) AS BL, "+
                " SUM(QNTY_LPL) AS LPL, "+
                " SUM(SHIPPED_AMOUNT) AS AMOUNT "+
                " FROM VIEW_STOCK_IO "+
                " WHERE (IO_TYPE = 'O' OR IO_TYPE = 'TL') AND (LONGDATE >= ? AND LONGDATE <= ?) "+
                " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE ORDER BY GROUP_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try
        {
            conn =   new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);


            rs = stmt.executeQuery();

            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setGroupId(rs.getLong("GROUP_ID"));
                object.setGroupName(rs.getString("GROUP_NAME"));
                object.setPacking(rs.getInt("PACKING"));
                object.setItemUnitValue(rs.getInt("UNIT_VALUE"));

                object.setQntySubUnit(rs.getInt("QNTY"));
                object.setQntyBL(rs.getDouble("BL"));
                object.setQntyLPL(rs.getDouble("LPL"));
                object.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(object);
            }

        }catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException ex) {
                // In this method a failure to close the statement, connection or result set is
                // also printed, whereas the other loaders ignore it.
                System.out.println("" + ex.toString());
            }
            try
            {
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
            try
            {
                if (rs != null)
                {
                    rs.close();
                }

            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }

        return list;
    }

    /**
     * Summarises inward movements, those with IO_TYPE 'I', per group and packing over the
     * inclusive date range, ordered by group name.
     */
    public ArrayList<StockIO> LoadIn(long dateFrom , long dateTo)
    {
        // Only the exact value 'I' matches; other inward-looking codes are not included unless
        // they are literally 'I'.
        String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, "+
                " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "+
                " SUM(QNTY_BL) AS BL, "+
                " SUM(QNTY_LPL) AS LPL, "+
                " SUM(SHIPPED_AMOUNT) AS AMOUNT "+
                " FROM VIEW_STOCK_IO "+
                " WHERE IO_TYPE = 'I' AND (LONGDATE >= ? AND LONGDATE <= ?) "+
                " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE ORDER BY GROUP_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try
        {
            conn =   new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);


            rs = stmt.executeQuery();

            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setGroupId(rs.getLong("GROUP_ID"));
                object.setGroupName(rs.getString("GROUP_NAME"));
                object.setPacking(rs.getInt("PACKING"));
                object.setItemUnitValue(rs.getInt("UNIT_VALUE"));

                object.setQntySubUnit(rs.getInt("QNTY"));
                object.setQntyBL(rs.getDouble("BL"));
                object.setQntyLPL(rs.getDouble("LPL"));
                object.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(object);
            }

        }catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }
        finally
        {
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
            try
            {
                if (rs != null)
                {
                    rs.close();
                }

            } catch (SQLException ex) { }
        }

        return list;
    }

    /**
     * Summarises movements of one voucher type per group and packing over the inclusive date
     * range, filtering on VCH_TYPE instead of IO_TYPE, ordered by group name.
     */
    public ArrayList<StockIO> LoadByVchType(long dateFrom , long dateTo, String VCH_TYPE)
    {
        String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, " +
                " SUM(IO_QNTY_SUB_UNIT) AS QNTY, " +
                " SUM(QNTY_BL) AS BL, " +
                " SUM(QNTY_LPL) AS LPL, " +
                " SUM(SHIPPED_AMOUNT) AS AMOUNT " +
                " FROM VIEW_STOCK_IO " +
                " WHERE VCH_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) " +
                " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE ORDER BY GROUP_NAME ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try
        {
            conn =   new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // The voucher type binds to the first placeholder and the two dates to the second and
            // third, matching their order in the WHERE clause.
            stmt.setString(1, VCH_TYPE);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);


            rs = stmt.executeQuery();

            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setGroupId(rs.getLong("GROUP_ID"));
                object.setGroupName(rs.getString("GROUP_NAME"));
                object.setPacking(rs.getInt("PACKING"));
                object.setItemUnitValue(rs.getInt("UNIT_VALUE"));

                object.setQntySubUnit(rs.getInt("QNTY"));
                object.setQntyBL(rs.getDouble("BL"));
                object.setQntyLPL(rs.getDouble("LPL"));
                object.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(object);
            }

        }catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }
        finally
        {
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
            try
            {
                if (rs != null)
                {
                    rs.close();
                }

            } catch (SQLException ex) { }
        }

        return list;
    }

    /**
     * Overload of LoadByGroup that keeps only rows whose IO_TYPE equals the given string, so
     * passing 'I' gives the same rows as LoadIn.
     */
    public ArrayList<StockIO> LoadByGroup(long dateFrom , long dateTo, String IOType)
    {
        // This query has no ORDER BY, so unlike the other loaders the list comes back in whatever
        // order the database returns the groups.
        String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, SUM(IO_QNTY_SUB_UNIT) AS QNTY, " +
                "SUM(QNTY_BL) AS BL, SUM(QNTY_LPL) AS LPL, SUM(SHIPPED_AMOUNT) AS AMOUNT  " +
                "FROM VIEW_STOCK_IO  " +
                "WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?)" +
                " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE " ;

        ArrayList<StockIO> list = new ArrayList<StockIO>();
        try
        {
            conn =   new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);

            rs = stmt.executeQuery();

            while (rs.next())
            {
                StockIO object = new StockIO();
                object.setGroupId(rs.getLong("GROUP_ID"));
                object.setGroupName(rs.getString("GROUP_NAME"));
                object.setPacking(rs.getInt("PACKING"));
                object.setItemUnitValue(rs.getInt("UNIT_VALUE"));

                object.setQntySubUnit(rs.getInt("QNTY"));
                object.setQntyBL(rs.getDouble("BL"));
                object.setQntyLPL(rs.getDouble("LPL"));
                object.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(object);
            }

        }catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        }
        finally
        {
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
            try
            {
                if (rs != null)
                {
                    rs.close();
                }

            } catch (SQLException ex) { }
        }

        return list;
    }


    long groupId = 0, longdate = 0;
    String groupName = "";
    double inwardBL = 0, inwardLPL = 0;
    double outwardBL = 0, outwardLPL = 0;

    /**
     * Each load method reassigns and closes these shared connection, statement and result-set
     * fields and does not reset them, so each call relies on opening its own fresh ones.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null ;
    PreparedStatement stmt = null;
}
