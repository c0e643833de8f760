/*
 * Reads summed stock quantities and values, and whole-store totals, from the database, each call
 * returning plain numbers or an InvStock. The quantity and value sums come from the VIEW_STOCK
 * view; the counts and totals come from query constants held in View_Stock. Every public method
 * follows the same path: open a connection through a new Kanexon, prepare a statement, bind any
 * parameters by position, read at most the first row, then close the result set, statement and
 * connection in finally. The connection, statement and result set live in instance fields shared
 * by all methods, so calls on one instance must run one at a time or one call's handles replace
 * another's. A SQLException is printed and the method returns its default result instead of
 * throwing.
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

public class StockCounter {

    /**
     * Nothing is set up here; each query method opens and closes its own connection, so an idle
     * instance holds no live database resources.
     */
    public StockCounter() {
    }

    /**
     * Sums every movement column for one item, batch and godown. Because the grouping also covers
     * UNIT, SUB_UNIT and SUB_UNIT_VALUE, matching rows that differ in unit form separate groups
     * and only the first returned group is copied. For example, two matching rows with the same
     * unit and closing stock 10 and 5 give one row with CLOSING_STOCK 15.
     */
    public InvStock getTotalSum(long invId, String batchNo, long godownId) {
        InvStock stk = new InvStock();
        // Built on each call. The three placeholders are bound in the order they appear in the
        // WHERE clause: item id, batch number, godown id.
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT INV_ID, BATCH_NO, UNIT, SUB_UNIT, SUB_UNIT_VALUE, "
                + "  SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(INWARD_VALUE) AS INWARD_VALUE, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(LOST_VALUE) AS LOST_VALUE, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
                + " SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                + " FROM VIEW_STOCK WHERE INV_ID = ? AND BATCH_NO = ? AND GODOWN_ID = ? "
                + " GROUP BY INV_ID, BATCH_NO, UNIT, SUB_UNIT, SUB_UNIT_VALUE ";
        try {
            // A new Kanexon supplies the connection, and the finally block below closes it.
            // Assigning it to the shared field is what lets finally reach it.
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            stmt.setLong(1, invId);
            stmt.setString(2, batchNo);
            stmt.setLong(3, godownId);
            rs = stmt.executeQuery();
            // With GROUP BY, no matching rows means no result row, so the InvStock is returned
            // exactly as its constructor left it. With several groups, the query has no ORDER BY,
            // so which one is read first is up to the database.
            if (rs.next()) {
                // Only this method fills the identifying fields (item, batch and units). The
                // grouped methods below set just the ten sums.
                stk.setInvId(rs.getLong("INV_ID"));
                stk.setBatchNo(rs.getString("BATCH_NO"));
                stk.setUnit(rs.getString("UNIT"));
                stk.setSubUnit(rs.getString("SUB_UNIT"));
                stk.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                // Quantity sums are read as int and money sums as double. Per JDBC, a SQL NULL
                // read through getInt or getDouble comes back as 0.
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            // The message carries the query text but not the bound values, so the item, batch and
            // godown that failed do not appear in the output.
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
        } finally {
            // Each close sits in its own try so that a failure closing one handle does not skip
            // the rest. They close in reverse order of opening: result set, statement, connection.
            // Close errors are ignored.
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
        // The caller cannot tell a failed query, or no match, from a real result, since both give
        // back an InvStock object.
        return stk;
    }

    /**
     * Sums the movement columns over every row in one group whose PACKING equals size and whose
     * SUB_UNIT_VALUE equals unit_value. With no GROUP BY, the aggregate always yields one row.
     * When nothing matches, each SUM is SQL NULL and is read as 0.
     */
    public InvStock getTotalSumByGroupAndSize(long group_id,int size, int unit_value) {
        InvStock stk = new InvStock();
        // Only the sums are selected, so the returned InvStock carries no item id, batch or unit.
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT  "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(INWARD_VALUE) AS INWARD_VALUE, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(LOST_VALUE) AS LOST_VALUE, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
                + " SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                + " FROM VIEW_STOCK WHERE GROUP_ID = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ";
        try {
            // Same open, bind, read and close sequence as getTotalSum, with the group id bound as
            // a long and both size figures as ints.
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            stmt.setLong(1, group_id);
            stmt.setInt(2, size);
            stmt.setInt(3, unit_value);
            rs = stmt.executeQuery();
            // This row exists even with no matching stock, so the InvStock is filled with zeros
            // rather than left untouched.
            if (rs.next()) {
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            // Errors leave the InvStock as constructed, just as in the other summary methods.
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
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
        return stk;
    }

    /**
     * Same as getTotalSumByGroupAndSize, except rows are filtered by CATEGORY_ID instead of
     * GROUP_ID. No match yields zero sums, and a SQL error leaves the object as constructed.
     */
    public InvStock getTotalSumByCategoryAndSize(long category_id,int size, int unit_value) {
        InvStock stk = new InvStock();
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT  "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(INWARD_VALUE) AS INWARD_VALUE, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(LOST_VALUE) AS LOST_VALUE, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
                + " SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                + " FROM VIEW_STOCK WHERE CATEGORY_ID = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            // Binding order follows the WHERE clause: category id, then packing, then sub-unit
            // value.
            stmt.setLong(1, category_id);
            stmt.setInt(2, size);
            stmt.setInt(3, unit_value);
            rs = stmt.executeQuery();
            // The ungrouped SUM query always returns exactly one row, so this branch runs whenever
            // the query succeeds.
            if (rs.next()) {
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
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
        return stk;
    }
    
    /**
     * Sums the movement columns across all stock with the given packing and sub-unit value,
     * whatever its group or category. For example, size 500 and unit_value 12 add up every
     * VIEW_STOCK row with PACKING 500 and SUB_UNIT_VALUE 12.
     */
    public InvStock getTotalSumBySize(int size, int unit_value) {
        InvStock stk = new InvStock();
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT  "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(INWARD_VALUE) AS INWARD_VALUE, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(LOST_VALUE) AS LOST_VALUE, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
                + " SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                + " FROM VIEW_STOCK WHERE PACKING = ? AND SUB_UNIT_VALUE = ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            // Only two placeholders here, so the indexes are 1 and 2, not 2 and 3 as in the group
            // and category forms.
            stmt.setInt(1, size);
            stmt.setInt(2, unit_value);
            rs = stmt.executeQuery();
            // One aggregate row comes back even when nothing matches, giving zero sums.
            if (rs.next()) {
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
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
        return stk;
    }
    
    /**
     * Sums the movement columns for rows whose MRP_VALUE equals mrp and whose packing and sub-unit
     * value match. The comparison is plain equality as the database evaluates it, so a price only
     * matches when it equals the stored value.
     */
    public InvStock getTotalSumByMrp(double mrp,int size, int unit_value) {
        InvStock stk = new InvStock();
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT  "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK, "
                + " SUM(OPENING_VALUE) AS OPENING_VALUE, "
                + " SUM(INWARD_STOCK) AS INWARD_STOCK, "
                + " SUM(INWARD_VALUE) AS INWARD_VALUE, "
                + " SUM(LOST_STOCK) AS LOST_STOCK, "
                + " SUM(LOST_VALUE) AS LOST_VALUE, "
                + " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
                + " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
                + " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
                + " SUM(CLOSING_VALUE) AS CLOSING_VALUE "
                + " FROM VIEW_STOCK WHERE MRP_VALUE = ? AND PACKING = ? AND SUB_UNIT_VALUE = ? ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            // The price is bound with setDouble at position 1, ahead of the two size parameters.
            stmt.setDouble(1, mrp);
            stmt.setInt(2, size);
            stmt.setInt(3, unit_value);
            rs = stmt.executeQuery();
            // As with the other ungrouped sums, a successful query always yields a row, and
            // missing data reads as 0.
            if (rs.next()) {
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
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
        return stk;
    }

    /**
     * Returns the TOTAL column of the first row from View_Stock.QUERY_TOTAL_ITEM. It returns 0
     * both when no row comes back and when the query fails, so callers cannot tell the two apart
     * from the result.
     */
    public int getTotalItems() {
        int total = 0;
        try {
            conn = new Kanexon().db();
            // The SQL lives in View_Stock and takes no parameters, since nothing is bound before
            // executing.
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_ITEM);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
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
        return total;
    }

    /**
     * Same pattern as getTotalItems, using View_Stock.QUERY_TOTAL_GROUP and its TOTAL column. It
     * returns 0 on no row or on error.
     */
    public int getTotalGroups() {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_GROUP);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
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
        return total;
    }

    /**
     * Same pattern again with View_Stock.QUERY_TOTAL_CATEGORY. The printed message text is
     * identical to the one in the two count methods above.
     */
    public int getTotalCategory() {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_CATEGORY);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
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
        return total;
    }

    /**
     * Returns a three-element array in fixed order: index 0 is INWARD, 1 is OUTWARD and 2 is
     * CLOSING. For example, a row of 1200.5, 300 and 900.5 gives {1200.5, 300.0, 900.5}. The array
     * always has length 3, and it is all zeros on error or when no row comes back.
     */
    public double[] getInOutClosingValues() {
        double inward = 0;
        double outward = 0;
        double closing = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // Column labels must match the aliases in
                // View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES exactly, or getDouble throws and the
                // method falls back to zeros.
                inward = rs.getDouble("INWARD");
                outward = rs.getDouble("OUTWARD");
                closing = rs.getDouble("CLOSING");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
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
        return new double[]{inward, outward, closing};
    }

    /**
     * Reads the OPENING column from View_Stock.QUERY_TOTAL_OPENING. It returns 0 when there is no
     * row or the query fails.
     */
    public double getTotalOpeningValue() {
        double opening = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_OPENING);
            rs = stmt.executeQuery();
            if (rs.next()) {
                opening = rs.getDouble("OPENING");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK OPENING VALUE cannot be loaded." + ex.toString());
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
        return opening;
    }

    /**
     * Reads the CLOSING column from View_Stock.QUERY_TOTAL_CLOSING. It returns 0 when there is no
     * row or the query fails.
     */
    public double getTotalClosingValue() {
        // Despite its name, this local holds the closing total.
        double opening = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_CLOSING);
            rs = stmt.executeQuery();
            if (rs.next()) {
                opening = rs.getDouble("CLOSING");
            }
        } catch (SQLException ex) {
            // The text matches getTotalOpeningValue's message, so the printed line alone does not
            // show which of the two methods failed.
            System.out.println("INVENTORY_STOCK OPENING VALUE cannot be loaded." + ex.toString());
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
        return opening;
    }

    /**
     * An overload of the no-argument form that limits the totals to one category or one group.
     * isCategory chooses the query constant, and id is bound to its first parameter. For example,
     * id 7 with isCategory true runs the by-category query for category 7. The result order is the
     * same {inward, outward, closing}.
     */
    public double[] getInOutClosingValues(long id, boolean isCategory) {
        double inward = 0;
        double outward = 0;
        double closing = 0;
        // The flag only chooses which SQL runs. Both constants must accept the id as parameter 1
        // and return INWARD, OUTWARD and CLOSING columns.
        String query = isCategory ? View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_CATEGORY : View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_GROUP;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            if (rs.next()) {
                inward = rs.getDouble("INWARD");
                outward = rs.getDouble("OUTWARD");
                closing = rs.getDouble("CLOSING");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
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
        // A new array is built on every call, so callers may change it freely.
        return new double[]{inward, outward, closing};
    }
    
     /**
      * Like getInOutClosingValues(long, boolean), but also filtered by packing size. The chosen
      * constant must take the id at position 1 and the size at position 2.
      */
     public double[] getInOutClosingValuesByPacking(long id, boolean isCategory,int size) {
        double inward = 0;
        double outward = 0;
        double closing = 0;
        String query = isCategory ? View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_CATEGORY_SIZE : View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_GROUP_SIZE;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, id);
            // size goes into the second placeholder of whichever query the flag selected.
            stmt.setInt(2, size);
            rs = stmt.executeQuery();
            if (rs.next()) {
                inward = rs.getDouble("INWARD");
                outward = rs.getDouble("OUTWARD");
                closing = rs.getDouble("CLOSING");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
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
        // Returns {inward, outward, closing}, or zeros on error or when there is no row.
        return new double[]{inward, outward, closing};
    }

    /**
     * Each call reassigns these fields, and they are not reset to null after closing, so between
     * calls they point at closed objects. If a later call fails before replacing them, its finally
     * closes the old ones again, which JDBC treats as having no effect.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
