/*
 * Reads stock movement rows from the VIEW_STOCK_IO database view and turns them into StockIO
 * objects. Each public loader gets a connection from Kanexon().db() and binds its filters into a
 * prepared query. It then either hands the result set to one of the three addTo* mappers or maps
 * aggregated rows inline, and closes the result set, statement and connection in finally. The
 * connection, statement and result set are instance fields shared by every loader, so calls on one
 * instance must not overlap. An SQLException is printed to standard output rather than thrown, so
 * callers get a list that may be empty or partial.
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

public class Stock_IO_Loader {

    /**
     * Holds the connection of whichever loader ran last; every loader reassigns it before use and
     * closes it in its own finally block, so it must not be kept or reused between calls.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    /**
     * The finally blocks close whatever this refers to; if a later call fails before executeQuery,
     * this still points at the earlier, already closed result set, and closing a closed ResultSet
     * is a no-op under JDBC.
     */
    ResultSet rs = null;
    Statement stmtt = null;
    /**
     * Prepared statement of the current query; like rs, the finally blocks close whatever it
     * refers to when they run.
     */
    PreparedStatement stmt = null;

    /**
     * Returns every view row for one item whose LONGDATE lies between datFrom and datTo with both
     * ends included, highest ID first. For example, datFrom 100 and datTo 200 keep rows dated 100,
     * 150 and 200 and drop 201. Unlike loadAll, rows with IO_TYPE 'N/A' are not filtered out here.
     */
    public ArrayList<StockIO> getIO(long itemId, long datFrom, long datTo) {
        ArrayList<StockIO> list = new ArrayList<>();
        // The order of the placeholders (item, from, to) must match the setLong indexes below,
        // which count from 1 as JDBC requires.
        final String QUERY = "SELECT * FROM VIEW_STOCK_IO WHERE ITEM_ID = ?  AND (LONGDATE >= ? AND LONGDATE <= ?) ORDER BY ID DESC ";
        try {
            // The connection is obtained for this call and closed in the finally block below.
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(QUERY);
            stmt.setLong(1, itemId);
            stmt.setLong(2, datFrom);
            stmt.setLong(3, datTo);
            rs = stmt.executeQuery();
            // addToList fills the same list object it is given, so if it throws partway through,
            // the rows mapped before the failure stay in list and are returned after the catch.
            list = addToList(list, rs);

        } catch (SQLException ex) {
            // The error is only printed; control falls through to return the list as it stands.
            System.out.println("Error: Class: Stock_IO_Loader. Method: getIO(): " + ex.toString());
        } finally {
            // Closes in reverse order of opening, each close in its own try so that a failure
            // closing the result set still lets the statement and connection close; close errors
            // are ignored.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Narrows to one item, batch and godown within an inclusive date range and drops rows whose
     * IO_TYPE is 'N/A'. Under SQL comparison rules IO_TYPE != 'N/A' is also not true when IO_TYPE
     * is NULL, so those rows are dropped as well. With no ORDER BY, rows come back in whatever
     * order the database returns.
     */
    public ArrayList<StockIO> loadItemIOBy_Date(long dateFrom, long dateTo, long invId, String batchNo, long godownId) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE ITEM_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? AND IO_TYPE != ? AND(LONGDATE >= ? AND LONGDATE <= ? )";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, invId);
            // If batchNo is bound as SQL NULL, BATCH_NO = NULL never holds and the result is
            // empty.
            stmt.setString(2, batchNo);
            stmt.setLong(3, godownId);
            // The excluded IO type is bound as a parameter here, while getInOut writes the same
            // test as a literal in its SQL.
            stmt.setString(4, "N/A");
            stmt.setLong(5, dateFrom);
            stmt.setLong(6, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Error: Class: Stock_IO_Loader. Method: loadItemIOBy_Date: " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }

        return list;
    }

    /**
     * Uses the same item, batch, godown and date filter as loadItemIOBy_Date, but requires an
     * exact VCH_TYPE match instead of excluding IO_TYPE 'N/A'. Rows of every IO type for that
     * voucher type are returned, 'N/A' included.
     */
    public ArrayList<StockIO> loadItem_IO_By_VchType(long dateFrom, long dateTo, long invId, String batchNo, long godownId, String Vchtype) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE ITEM_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? AND VCH_TYPE = ? AND(LONGDATE >= ? AND LONGDATE <= ? )";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, invId);
            stmt.setString(2, batchNo);
            stmt.setLong(3, godownId);
            stmt.setString(4, Vchtype);
            stmt.setLong(5, dateFrom);
            stmt.setLong(6, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Error: Class: Stock_IO_Loader. Method: loadItemIOBy_Date: " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }

        return list;
    }

    /**
     * Returns detail rows for one category, godown and voucher type whose unit value and packing
     * equal the given ints, dated within the inclusive range from dateFrom to dateTo.
     */
    public ArrayList<StockIO> loadItem_IO_By_Category(long dateFrom, long dateTo, long categoryId, int size, int config, long godownId, String Vchtype) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE CATEGORY_ID = ? AND GODOWN_ID = ? AND VCH_TYPE = ? AND UNIT_VALUE = ? AND PACKING = ? AND(LONGDATE >= ? AND LONGDATE <= ? )";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, categoryId);
            stmt.setLong(2, godownId);
            stmt.setString(3, Vchtype);
            // config is bound to UNIT_VALUE and size to PACKING; for example size 750 with config
            // 12 matches rows with PACKING 750 and UNIT_VALUE 12.
            stmt.setInt(4, config);
            stmt.setInt(5, size);
            stmt.setLong(6, dateFrom);
            stmt.setLong(7, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Error: Class: Stock_IO_Loader. Method: loadItemIOBy_Date: " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }

        return list;
    }

    /**
     * Same shape as loadItem_IO_By_Category, filtered by group instead of category. Here the upper
     * date bound is exclusive: with dateTo 200, a row dated exactly 200 is left out, while the
     * category and ML variants include it.
     */
    public ArrayList<StockIO> loadItem_IO_By_Group(long dateFrom, long dateTo, long groupId, int size, int config, long godownId, String Vchtype) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE GROUP_ID = ? AND GODOWN_ID = ? AND VCH_TYPE = ? AND UNIT_VALUE = ? AND PACKING = ? AND(LONGDATE >= ? AND LONGDATE < ? )";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, groupId);
            stmt.setLong(2, godownId);
            stmt.setString(3, Vchtype);
            // As in the category loader, config goes to UNIT_VALUE (index 4) and size to PACKING
            // (index 5).
            stmt.setInt(4, config);
            stmt.setInt(5, size);
            stmt.setLong(6, dateFrom);
            stmt.setLong(7, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Error: Class: Stock_IO_Loader. Method: loadItemIOBy_Date: " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }

        return list;
    }

    /**
     * Has no item, category or group filter, so it returns rows for every item in the godown that
     * match the voucher type, unit value and packing within the inclusive date range.
     */
    public ArrayList<StockIO> loadItem_IO_By_ML(long dateFrom, long dateTo, int size, int config, long godownId, String Vchtype) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE GODOWN_ID = ? AND VCH_TYPE = ? AND UNIT_VALUE = ? AND PACKING = ? AND(LONGDATE >= ? AND LONGDATE <= ? )";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, godownId);
            stmt.setString(2, Vchtype);
            // config is matched against UNIT_VALUE (index 3) and size against PACKING (index 4).
            stmt.setInt(3, config);
            stmt.setInt(4, size);
            stmt.setLong(5, dateFrom);
            stmt.setLong(6, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Error: Class: Stock_IO_Loader. Method: loadItemIOBy_Date: " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }

        return list;
    }

    /**
     * Returns the whole history of one item across all dates, batches and godowns, except rows
     * whose IO_TYPE is 'N/A' or NULL, newest LONGDATE first. Rows sharing a LONGDATE have no
     * defined order among themselves.
     */
    public ArrayList<StockIO> loadAll(long inventoryId) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE ITEM_ID = ? AND IO_TYPE != ? ORDER BY LONGDATE DESC ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, inventoryId);
            stmt.setString(2, "N/A");
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Error: Class: Stock_IO_Loader. Method: loadAll(long inventoryId): " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }

        return list;
    }

    /**
     * Returns every view row dated within the inclusive range, whatever the item, ledger or IO
     * type, fully mapped by addToList. The result grows with the width of the range, since nothing
     * else narrows it.
     */
    public ArrayList<StockIO> loadBy_Date(long dateFrom, long dateTo) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Keeps only rows whose IO_TYPE equals IOType within the inclusive range. If IOType is bound
     * as SQL NULL, the equality never holds and the list comes back empty.
     */
    public ArrayList<StockIO> loadBy_Date(long dateFrom, long dateTo, String IOType) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE IO_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Aggregates instead of listing rows. It returns one StockIO per distinct item, name, packing,
     * unit value and IO type in the range, with the sub-unit quantity, BL, LPL and shipped amount
     * summed. For example, item 7 with two 'I' rows of 10 and 5 and one 'O' row of 3 gives two
     * entries: 'I' with 15 and 'O' with 3. Rows with IO_TYPE 'N/A' or NULL are removed before
     * grouping.
     */
    public ArrayList<StockIO> getInOut(long dateFrom, long dateTo) {
        ArrayList<StockIO> list = new ArrayList<>();
        final String QUERY = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, IO_TYPE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(SHIPPED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE IO_TYPE != 'N/A' AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, IO_TYPE ";
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(QUERY);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();

            // Mapped inline because the totals use the aliases QNTY, BL, LPL and AMOUNT, which
            // addToList does not read; only the fields set below are filled on each StockIO.
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setIoType(rs.getString("IO_TYPE"));
                // SUM over only NULL values yields NULL, which getInt and getDouble report as 0,
                // so a missing total and a real zero look the same to callers.
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Totals per item over rows whose IO_TYPE is 'O' or 'TL'. IO_TYPE is not part of the grouping,
     * so both kinds merge into one entry: an item with 'O' rows totalling 4 and 'TL' rows
     * totalling 6 gives QNTY 10. ioType is not set on the results.
     */
    public ArrayList<StockIO> getOut(long dateFrom, long dateTo) {
        ArrayList<StockIO> list = new ArrayList<>();
        // The parentheses around the two IO_TYPE tests keep the OR apart from the date test;
        // without them AND binds first, and 'O' rows of any date would be counted.
        final String QUERY = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(SHIPPED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE (IO_TYPE = 'O' OR IO_TYPE = 'TL')"
                + " AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE ";
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(QUERY);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();

            while (rs.next()) {
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Totals per item over rows whose IO_TYPE is 'I' in the inclusive range, mapped with the same
     * fields as getOut.
     */
    public ArrayList<StockIO> getIn(long dateFrom, long dateTo) {
        ArrayList<StockIO> list = new ArrayList<>();
        final String QUERY = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(SHIPPED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE IO_TYPE = 'I'"
                + " AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE ";
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(QUERY);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();

            // The query has no ORDER BY, so entries arrive in whatever order the database produces
            // for the grouped rows.
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Totals per item for one voucher type in the inclusive range. No IO_TYPE test is applied, so
     * rows of every IO type, 'N/A' included, are summed together into one entry per item, name,
     * packing and unit value.
     */
    public ArrayList<StockIO> LoadByVchType(long dateFrom, long dateTo, String VCH_TYPE) {
        ArrayList<StockIO> list = new ArrayList<>();
        final String QUERY = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(SHIPPED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE VCH_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
                + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE ";
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(QUERY);
            stmt.setString(1, VCH_TYPE);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();

            while (rs.next()) {
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Runs the same inclusive range query as loadBy_Date(long, long) and maps every column through
     * addToList.
     */
    public ArrayList<StockIO> loadBy_Date(long dateFrom, long dateTo, int isGroup) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Sums sub-unit quantity per item and ledger for one IO type in the range; for example, ledger
     * 3 taking item 9 in two rows of 12 and 8 sub-units yields one entry with 20. Because packing,
     * units and unit value are also grouped, rows of one item whose values differ in those columns
     * produce separate entries.
     */
    public ArrayList<StockIO> loadBy_Date_Summary(long dateFrom, long dateTo, String IOType) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT ITEM_ID, LEDGER_ID, LEDGER_NAME, PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_SUB_UNIT FROM  VIEW_STOCK_IO "
                + " WHERE IO_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, LEDGER_ID, LEDGER_NAME, PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            // addToSaleList fits this select because it reads only the grouped ledger and unit
            // columns plus the QNTY_SUB_UNIT alias; addToList would fail on columns such as ID
            // that are not selected.
            list = addToSaleList(list, rs);
        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Sums sub-unit quantity per item over IO_TYPE 'I' rows of one ledger within the inclusive
     * range. The resulting objects carry item and unit fields but no ledger fields.
     */
    public ArrayList<StockIO> loadBy_Date_And_Ledger_Id_Summary(long ledgerId, long dateFrom, long dateTo) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT ITEM_ID, ITEM_NAME, PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_SUB_UNIT FROM VIEW_STOCK_IO "
                + " WHERE IO_TYPE = 'I' AND  LEDGER_ID  = ?"
                + " AND (LONGDATE >= ? AND LONGDATE <= ?) "
                + "GROUP BY  ITEM_ID, ITEM_NAME, PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE  ";
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(query);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            // addToPurchaseList reads ITEM_NAME and PACKING, both selected here; addToSaleList
            // would fail because LEDGER_ID and LEDGER_NAME are not in this select.
            list = addToPurchaseList(list, rs);
        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Returns all detail rows of one ledger in the inclusive range, with every IO type included
     * ('N/A' too), fully mapped by addToList.
     */
    public ArrayList<StockIO> loadBy_Date_And_Ledger_Id(long ledgerId, long dateFrom, long dateTo) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();
        String query = "SELECT * FROM  VIEW_STOCK_IO WHERE LEDGER_ID  = ? AND (LONGDATE >= ? AND LONGDATE <= ?) ";
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(query);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException _e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException _e) {
            }
        }
        return list;
    }

    /**
     * Reads rs from its current position to the end and appends one fully filled StockIO per row
     * to list, then returns that same list, so a caller may pass a list that already holds
     * entries. Every column read below must be present, which SELECT * on VIEW_STOCK_IO provides.
     * A missing column raises SQLException at the first row, and any exception leaves earlier rows
     * already appended. NULL numeric columns come back as 0.
     */
    public ArrayList<StockIO> addToList(ArrayList<StockIO> list, ResultSet rs) throws SQLException {
        while (rs.next()) {
            StockIO io = new StockIO();
            io.setId(rs.getLong("ID"));
            io.setVchType(rs.getString("VCH_TYPE"));
            io.setVchNo(rs.getString("VCH_NO"));
            io.setMasterId(rs.getLong("MASTER_ID"));
            io.setItemId(rs.getLong("ITEM_ID"));
            io.setIoType(rs.getString("IO_TYPE"));
            io.setBatchNo(rs.getString("BATCH_NO"));
            io.setUnit(rs.getString("UNIT"));
            io.setQntyShipped(rs.getInt("QNTY_SHIPPED"));
            io.setQntyBL(rs.getDouble("QNTY_BL"));
            io.setQntyLPL(rs.getDouble("QNTY_LPL"));
            io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
            io.setDiscountAmount(rs.getDouble("DISC_AMOUNT"));
            io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
            io.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));
            // Quantity in units and in sub-units are copied as two separate columns; no conversion
            // between them using UNIT_VALUE or PACKING happens here.
            io.setQntyUnit(rs.getInt("IO_QNTY_UNIT"));
            io.setQntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
            // LONGDATE is copied as the raw long value that the loaders' range filters compare
            // against.
            io.setLongDate(rs.getLong("LONGDATE"));
            io.setLedgerId(rs.getLong("LEDGER_ID"));
            io.setLedgerName(rs.getString("LEDGER_NAME"));
            io.setPacking(rs.getInt("PACKING"));
            io.setCode(rs.getString("CODE"));
            io.setItemName(rs.getString("ITEM_NAME"));
            io.setShortName(rs.getString("SHORT_NAME"));
            io.setGroupId(rs.getLong("GROUP_ID"));
            io.setCategoryId(rs.getLong("CATEGORY_ID"));
            io.setInvType(rs.getString("INV_TYPE"));
            io.setCompanyId(rs.getLong("COMPANY_ID"));
            io.setCategoryName(rs.getString("CATEGORY_NAME"));
            io.setGroupName(rs.getString("GROUP_NAME"));
            io.setItemUnit(rs.getString("ITEM_UNIT"));
            io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
            io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
            list.add(io);
        }
        return list;
    }

    /**
     * Maps only item, unit and summed sub-unit columns, expecting the alias QNTY_SUB_UNIT that
     * loadBy_Date_And_Ledger_Id_Summary produces; ledger, voucher and amount fields stay unset.
     * Like addToList, it appends to the given list and returns it.
     */
    public ArrayList<StockIO> addToPurchaseList(ArrayList<StockIO> list, ResultSet rs) throws SQLException {
        while (rs.next()) {
            StockIO io = new StockIO();
            io.setItemId(rs.getLong("ITEM_ID"));
            io.setItemName(rs.getString("ITEM_NAME"));
            io.setPacking(rs.getInt("PACKING"));
            io.setItemUnit(rs.getString("ITEM_UNIT"));
            io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
            io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
            io.setQntySubUnit(rs.getInt("QNTY_SUB_UNIT"));
            list.add(io);
        }
        return list;
    }

    /**
     * Works like addToPurchaseList but reads ledger id and name instead of item name and packing.
     * It expects the grouped columns and QNTY_SUB_UNIT alias from loadBy_Date_Summary.
     */
    public ArrayList<StockIO> addToSaleList(ArrayList<StockIO> list, ResultSet rs) throws SQLException {
        while (rs.next()) {
            StockIO io = new StockIO();
            io.setItemId(rs.getLong("ITEM_ID"));
            io.setLedgerId(rs.getLong("LEDGER_ID"));
            io.setLedgerName(rs.getString("LEDGER_NAME"));
            io.setItemUnit(rs.getString("ITEM_UNIT"));
            io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
            io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
            io.setQntySubUnit(rs.getInt("QNTY_SUB_UNIT"));
            list.add(io);
        }
        return list;
    }

}
