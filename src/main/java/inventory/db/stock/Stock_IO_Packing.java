/*
 * Runs aggregate reports over VIEW_STOCK_IO, summing quantity and money columns for each PACKING
 * and UNIT_VALUE pair among rows whose LONGDATE falls inside an inclusive range. The public
 * methods differ only in their row filter: any IO_TYPE other than 'N/A', IO_TYPE 'O' or 'TL',
 * IO_TYPE 'I', a given VCH_TYPE, or a given IO_TYPE. Every call opens its own connection through
 * Kanexon but keeps the connection, statement and result set in instance fields shared by all
 * methods, so one instance should not run two loads at once. Each method builds and returns a new
 * list, which is empty or partial when a SQLException occurs.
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

/**
 * Keeps no report results between calls; every load overwrites the JDBC fields and leaves them
 * pointing at closed objects when it returns.
 */
public class Stock_IO_Packing {

    /**
     * Returns one StockIO per PACKING and UNIT_VALUE group, ordered by PACKING ascending, over all
     * rows whose IO_TYPE is not 'N/A'. Because an SQL comparison with NULL is never true, rows
     * with a NULL IO_TYPE are left out as well.
     */
    public ArrayList<StockIO> LoadByPacking(long dateFrom, long dateTo) {

        // Both date bounds are inclusive: with dateFrom 100 and dateTo 200, rows at 100 and at 200
        // both count, and a dateFrom greater than dateTo matches nothing. Rows that share a
        // PACKING but differ in UNIT_VALUE form separate groups, so a PACKING value can appear
        // more than once in the result.
        String query = "SELECT PACKING, UNIT_VALUE,  "
                + "SUM(IO_QNTY_SUB_UNIT) AS QNTY,  "
                + "SUM(QNTY_BL) AS BL,  "
                + "SUM(QNTY_LPL) AS LPL,  "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  "
                + "SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT,  "
                + "SUM(DISC_AMOUNT) AS DISC_AMOUNT,  "
                + "SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE IO_TYPE != 'N/A' AND (LONGDATE >= ? AND LONGDATE <= ?)  "
                + "GROUP BY PACKING, UNIT_VALUE  "
                + "ORDER BY PACKING ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();

        try {

            // The connection goes into the shared field so the finally block can still close it if
            // prepareStatement or executeQuery throws.
            conn = (new Kanexon()).db();

            stmt = conn.prepareStatement(query);

            // Placeholder 1 is the lower LONGDATE bound and placeholder 2 the upper one; swapping
            // the arguments matches nothing unless the two values are equal.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);

            rs = stmt.executeQuery();

            // Each result row is one group; a range with no matching rows skips the loop entirely
            // and leaves the list empty.
            while (rs.next()) {

                StockIO io = new StockIO();

                // The labels read here are the AS aliases from the query, so renaming an alias
                // means changing the matching label. Group keys and QNTY are read as int and the
                // other sums as double; under JDBC a NULL sum reads back as 0.
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                // QNTY is SUM(IO_QNTY_SUB_UNIT); two rows of 5 and 3 in the same group come back
                // as one StockIO with 8.
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));

                io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
                io.setDiscountAmount(rs.getDouble("DISC_AMOUNT"));
                io.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            // The failure is only printed to standard output, so the caller receives whatever rows
            // were gathered before the exception, often none, and cannot tell this apart from a
            // range with no data. Every method here prints the same message text.
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            // Each close sits in its own try so a failing close does not skip the ones after it;
            // close errors are discarded.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        // The list is never null, even after an exception.
        return list;

    }

    /**
     * Performs the same aggregation as the two-argument LoadByPacking, limited to rows whose
     * IO_TYPE is 'O' or 'TL'; a NULL IO_TYPE matches neither value.
     */
    public ArrayList<StockIO> LoadOut(long dateFrom, long dateTo) {

        String query = "SELECT PACKING, UNIT_VALUE,  "
                + "SUM(IO_QNTY_SUB_UNIT) AS QNTY,  "
                + "SUM(QNTY_BL) AS BL,  "
                + "SUM(QNTY_LPL) AS LPL,  "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  "
                + "SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT,  "
                + "SUM(DISC_AMOUNT) AS DISC_AMOUNT,  "
                + "SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE (IO_TYPE = 'O' OR IO_TYPE = 'TL') AND (LONGDATE >= ? AND LONGDATE <= ?)  "
                + "GROUP BY PACKING, UNIT_VALUE  "
                + "ORDER BY PACKING ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();

        try {

            conn = (new Kanexon()).db();

            stmt = conn.prepareStatement(query);

            // Binds the dates in the same order as the other loads: lower bound first, upper bound
            // second.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);

            rs = stmt.executeQuery();

            while (rs.next()) {

                StockIO io = new StockIO();

                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));

                io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
                io.setDiscountAmount(rs.getDouble("DISC_AMOUNT"));
                io.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return list;

    }

    /**
     * Performs the same aggregation, limited to rows whose IO_TYPE is exactly 'I'.
     */
    public ArrayList<StockIO> LoadIn(long dateFrom, long dateTo) {

        String query = "SELECT PACKING, UNIT_VALUE,  "
                + "SUM(IO_QNTY_SUB_UNIT) AS QNTY,  "
                + "SUM(QNTY_BL) AS BL,  "
                + "SUM(QNTY_LPL) AS LPL,  "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  "
                + "SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT,  "
                + "SUM(DISC_AMOUNT) AS DISC_AMOUNT,  "
                + "SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE IO_TYPE = 'I' AND (LONGDATE >= ? AND LONGDATE <= ?)  "
                + "GROUP BY PACKING, UNIT_VALUE  "
                + "ORDER BY PACKING ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();

        try {

            conn = (new Kanexon()).db();

            stmt = conn.prepareStatement(query);

            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);

            rs = stmt.executeQuery();

            while (rs.next()) {

                StockIO io = new StockIO();

                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));

                io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
                io.setDiscountAmount(rs.getDouble("DISC_AMOUNT"));
                io.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return list;

    }

    /**
     * Filters on VCH_TYPE instead of IO_TYPE. The comparison is an equality, so a null VCH_TYPE
     * argument matches no rows, because '= NULL' is never true in SQL.
     */
    public ArrayList<StockIO> LoadByVchType(long dateFrom, long dateTo, String VCH_TYPE) {

        String query = "SELECT PACKING, UNIT_VALUE,  "
                + "SUM(IO_QNTY_SUB_UNIT) AS QNTY,  "
                + "SUM(QNTY_BL) AS BL,  "
                + "SUM(QNTY_LPL) AS LPL,  "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  "
                + "SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT,  "
                + "SUM(DISC_AMOUNT) AS DISC_AMOUNT,  "
                + "SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE VCH_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?)  "
                + "GROUP BY PACKING, UNIT_VALUE  "
                + "ORDER BY PACKING ASC ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();

        try {

            conn = (new Kanexon()).db();

            stmt = conn.prepareStatement(query);

            // VCH_TYPE is bound first because its placeholder comes before the two date
            // placeholders in the WHERE clause, which moves the dates to indexes 2 and 3.
            stmt.setString(1, VCH_TYPE);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);

            rs = stmt.executeQuery();

            while (rs.next()) {

                StockIO io = new StockIO();

                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));

                io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
                io.setDiscountAmount(rs.getDouble("DISC_AMOUNT"));
                io.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return list;

    }

    /**
     * Overload that takes the IO_TYPE value as a parameter. Unlike the other loads, it sums only
     * the quantities and SHIPPED_AMOUNT, and its query has no ORDER BY, so the order of the
     * returned list is whatever order the database produces.
     */
    public ArrayList<StockIO> LoadByPacking(long dateFrom, long dateTo, String IOType) {

        // SHIPPED_AMOUNT is aliased as AMOUNT here, and the getter below reads that alias rather
        // than SHIPPED_AMOUNT.
        String query = "SELECT PACKING, UNIT_VALUE, SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + "SUM(QNTY_BL) AS BL, SUM(QNTY_LPL) AS LPL, SUM(SHIPPED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO "
                + " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) GROUP BY PACKING, UNIT_VALUE ";

        ArrayList<StockIO> list = new ArrayList<StockIO>();

        try {

            conn = (new Kanexon()).db();

            stmt = conn.prepareStatement(query);

            // The type is matched exactly; passing 'I' yields the same groups as LoadIn, but with
            // fewer sums filled in.
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);

            rs = stmt.executeQuery();

            while (rs.next()) {

                StockIO io = new StockIO();

                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));

                // Only the shipped amount is set here; item total, discount and total amount are
                // not assigned by this method, so they keep whatever StockIO holds by default.
                io.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            // As in the other loads, an error leaves the list holding only the rows read before
            // the exception.
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return list;

    }

    long groupId = 0;
    long longdate = 0;
    String groupName = "";
    double inwardBL = 0;
    double inwardLPL = 0;
    double outwardBL = 0;
    double outwardLPL = 0;

    ///db connection
    Connection conn = null;
    DatabaseMetaData md = null;

    /**
     * rs and stmt, together with conn, are reassigned by every load method, so two overlapping
     * calls on one instance would overwrite each other's handles.
     */
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ///db connection

}
