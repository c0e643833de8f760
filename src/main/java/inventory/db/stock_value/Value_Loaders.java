/*
 * Loads rows of the stock view into View_Stock objects, filtered by group, category, size, unit
 * value, MRP, inventory id or search text, and counts items, groups or categories. Each public
 * method opens its own connection and prepares a query constant held on View_Stock. It binds its
 * arguments in placeholder order and maps the rows through AddToList (all rows) or setModel (first
 * row only). The connection, statement and result set live in instance fields that every call
 * overwrites and then closes in its finally block. On SQLException the error is printed and the
 * default value built before the try is returned.
 */
package inventory.db.stock_value;

import data.Kanexon;

import inventory.model.View_Stock;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Stock View Loader
 *
 */
public class Value_Loaders {

    /**
     * These are per-call JDBC handles. setModel and AddToList read columns through rs, so rs must
     * hold the result set being mapped.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    
    public ArrayList<View_Stock> getZeroStock() {
        // Starts empty, so a failed query returns an empty list rather than null.
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            // A new connection is taken on every call and closed in finally, so no connection is
            // held between calls.
            conn = new Kanexon().db();
            // This query takes no parameters, so nothing is bound before execution.
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_ALL_ZERO_STOCK);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            // Closes in the reverse order of opening. Each close has its own try, so a failure on
            // one handle still lets the later ones close; close errors are dropped.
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
        // If mapping throws partway through, items still holds the rows appended before the
        // failure, because AddToList adds into this same list.
        return items;
    }

    public ArrayList<View_Stock> getAllBy_Group(long groupId) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_GROUP);
            // The group id fills the query's only placeholder.
            stmt.setLong(1, groupId);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    public ArrayList<View_Stock> getAll_By_Group(long groupId, int size, int unitValue) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_GROUP_SIZE);
            // Binds group id, size, then unit value, so QUERY_LOAD_BY_GROUP_SIZE must list its
            // placeholders in that order.
            stmt.setLong(1, groupId);
            stmt.setInt(2, size);
            stmt.setInt(3, unitValue);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    public ArrayList<View_Stock> getAll_By_Size(int ml, int size) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_SIZE);
            // ml is bound first and size second. Swapping the arguments at a call site changes the
            // filter without raising any error.
            stmt.setInt(1, ml);
            stmt.setInt(2, size);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    public ArrayList<View_Stock> getAll_By_Mrp(double mrp, int size, int unitValue) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_MRP);
            // MRP is bound to placeholder 1 with setDouble, then size and unit value to
            // placeholders 2 and 3.
            stmt.setDouble(1, mrp);
            stmt.setInt(2, size);
            stmt.setInt(3, unitValue);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    public View_Stock getByInventoryId(long inventoryId) {
        // When no row matches or the query fails, this blank View_Stock is returned instead of
        // null.
        View_Stock item = new View_Stock();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_INV_ID);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            // If a column read throws partway through setModel, item keeps the fields already set,
            // and that partly filled object is returned.
            item = setModel(item, rs);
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
        return item;
    }

    public ArrayList<View_Stock> getAllBy_Category(long categoryId) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_CATEGORY);
            // The category id fills the only placeholder.
            stmt.setLong(1, categoryId);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    public ArrayList<View_Stock> getAllBy_Category_Size(long categoryId, int size, int unitValue) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_LOAD_BY_CATEGORY_SIZE);
            // The int size and unit value are widened and bound with setLong. The order is
            // category id, size, unit value.
            stmt.setLong(1, categoryId);
            stmt.setLong(2, size);
            stmt.setLong(3, unitValue);
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    public ArrayList<View_Stock> getSearchResult(String str) {
        ArrayList<View_Stock> items = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_SEARCH);
            // Wraps the text in % on both sides; for example, "oil" is bound as "%oil%". By string
            // concatenation, a null str is bound as "%null%".
            stmt.setString(1, "%" + str + "%");
            rs = stmt.executeQuery();
            items = AddToList(items, rs);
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
        return items;
    }

    /**
     * Total count: 1 = items, 2 = groups, 3 = categories.
     */
    public int getTotal(int totalType) {
        // Stays 0 when the query fails or returns no row.
        int result = 0;
        String query = "";
        // Picks the count query: 1 for items, 2 for groups, 3 for categories. Any other value
        // matches no case and leaves query unchanged from its initial value.
        switch (totalType) {
            case 1:
                query = View_Stock.QUERY_TOTAL_ITEM;
                break;
            case 2:
                query = View_Stock.QUERY_TOTAL_GROUP;
                break;
            case 3:
                query = View_Stock.QUERY_TOTAL_CATEGORY;
                break;
            default:
                break;
        }
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // Reads only the TOTAL column of the first row.
                result = rs.getInt("TOTAL");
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
        return result;
    }

    /**
     * Copies the first row, if any, into stock and returns the same object; with no row, stock
     * comes back unchanged. r only advances the cursor, and the columns are read through the field
     * rs, which getByInventoryId has just set to that same result set. Any rows after the first
     * are ignored.
     */
    private View_Stock setModel(View_Stock stock, ResultSet r) throws SQLException {
        if (r.next()) {
            stock.setId(rs.getLong("ID"));
            stock.setInv_id(rs.getLong("INV_ID"));
            stock.setUnit_value(rs.getInt("UNIT_VALUE"));
            stock.setOpening_stock(rs.getInt("OPENING_STOCK"));
            stock.setOpening_value(rs.getDouble("OPENING_VALUE"));
            stock.setInward_stock(rs.getInt("INWARD_STOCK"));
            stock.setInward_value(rs.getDouble("INWARD_VALUE"));
            stock.setOutward_stock(rs.getInt("OUTWARD_STOCK"));
            stock.setOutward_value(rs.getDouble("OUTWARD_VALUE"));
            stock.setLost_stock(rs.getInt("LOST_STOCK"));
            stock.setLost_value(rs.getDouble("LOST_VALUE"));
            stock.setClosing_stock(rs.getInt("CLOSING_STOCK"));
            stock.setClosing_value(rs.getDouble("CLOSING_VALUE"));
            stock.setCode(rs.getString("CODE"));
            stock.setName(rs.getString("NAME"));
            stock.setUnit(rs.getString("UNIT"));
            stock.setPacking(rs.getInt("PACKING"));
            stock.setSubUnit(rs.getString("SUB_UNIT"));
            stock.setGroup_id(rs.getLong("GROUP_ID"));
            stock.setGroup_name(rs.getString("GROUP_NAME"));
            stock.setCategory_id(rs.getLong("CATEGORY_ID"));
            stock.setCategory_name(rs.getString("CATEGORY_NAME"));
        }
        return stock;
    }

    /**
     * Creates one new View_Stock per row and appends it to items, then returns the same list, so
     * the rows keep the query's order. As in setModel, r moves the cursor while values come from
     * the field rs.
     */
    private ArrayList<View_Stock> AddToList(ArrayList<View_Stock> items, ResultSet r) throws SQLException {
        while (r.next()) {
            View_Stock stock = new View_Stock();
            // Each setter reads one named column. A column missing from the query's select list
            // makes the getter throw SQLException, which the calling public method catches and
            // prints.
            stock.setId(rs.getLong("ID"));
            stock.setInv_id(rs.getLong("INV_ID"));
            // The unit value here comes from the SUB_UNIT_VALUE column, whereas setModel reads
            // UNIT_VALUE. The queries feeding each mapper must supply their own column.
            stock.setUnit_value(rs.getInt("SUB_UNIT_VALUE"));
            stock.setOpening_stock(rs.getInt("OPENING_STOCK"));
            stock.setOpening_value(rs.getDouble("OPENING_VALUE"));
            stock.setInward_stock(rs.getInt("INWARD_STOCK"));
            stock.setInward_value(rs.getDouble("INWARD_VALUE"));
            stock.setOutward_stock(rs.getInt("OUTWARD_STOCK"));
            stock.setOutward_value(rs.getDouble("OUTWARD_VALUE"));
            stock.setLost_stock(rs.getInt("LOST_STOCK"));
            stock.setLost_value(rs.getDouble("LOST_VALUE"));
            stock.setClosing_stock(rs.getInt("CLOSING_STOCK"));
            stock.setClosing_value(rs.getDouble("CLOSING_VALUE"));
            stock.setCode(rs.getString("CODE"));
            stock.setName(rs.getString("NAME"));
            stock.setUnit(rs.getString("UNIT"));
            stock.setPacking(rs.getInt("PACKING"));
            stock.setSubUnit(rs.getString("SUB_UNIT"));
            stock.setGroup_id(rs.getLong("GROUP_ID"));
            stock.setGroup_name(rs.getString("GROUP_NAME"));
            stock.setCategory_id(rs.getLong("CATEGORY_ID"));
            stock.setCategory_name(rs.getString("CATEGORY_NAME"));
            items.add(stock);
        }
        return items;
    }
}
