/*
 * Reads rows from the VIEW_INVENTORY view into lists of ViewInventory. allItems returns every raw
 * row and maps them with ViewInventory_DataSetter. getItemList, getloadByGodown and searchList run
 * grouped queries that total CLOSING_STOCK per item, batch and MRP, and all three share setList
 * for the mapping. Each call opens and closes its own connection. On SQLException it prints the
 * error and returns the list it has, which stays empty if the query failed and may hold rows
 * already mapped if mapping failed partway.
 */
package inventory.db.master;

import data.Kanexon;

import inventory.model.ViewInventory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class InventoryListLoader {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet r = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    ArrayList<ViewInventory> list;

    public ArrayList<ViewInventory> allItems() {
        // SELECT * returns every view column, so mapping goes through
        // ViewInventory_DataSetter.getList rather than setList, which expects only the grouped
        // columns.
        String query = "SELECT * FROM VIEW_INVENTORY";
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            r = stmt.executeQuery();
            list = new ViewInventory_DataSetter().getList(list, r);
        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally{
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
        }
        return list;
    }

    /**
     * Groups by every selected non-aggregate column. Rows that differ only in columns not
     * selected, such as GODOWN_ID, collapse into one. For example, the same item, batch and MRP
     * with stock 10 in one godown and 5 in another yields one row with CLOSING_STOCK 15.
     */
    String LOAD_ALL = "SELECT INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, "
                    + "CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP, SUM(CLOSING_STOCK) AS CLOSING_STOCK "
                    + "FROM VIEW_INVENTORY GROUP BY INV_ID, CODE, NAME, PACKING, "
                    + "UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, "
                    + "CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP ";

    public ArrayList<ViewInventory> getItemList() {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(LOAD_ALL);
            r = stmt.executeQuery();
            // setList adds to the list it is given and returns that same list.
            list = setList(list, r);
        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally{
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
        }
        return list;
    }

    /**
     * The WHERE filter runs before GROUP BY, so only the chosen godown's stock is summed. The
     * single placeholder is bound to godownId.
     */
    String LOAD_ALL_BY_GODOWN = "SELECT INV_ID, CODE, NAME, PACKING, UNIT, "
                    + "SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, "
                    + "CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP, "
                    + "SUM(CLOSING_STOCK) AS CLOSING_STOCK "
                    + "FROM VIEW_INVENTORY WHERE GODOWN_ID = ?  GROUP BY INV_ID, "
                    + "CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, "
                    + "GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME, "
                    + " BATCH_NO, MRP ";

    public ArrayList<ViewInventory> getloadByGodown(long godownId) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(LOAD_ALL_BY_GODOWN);
            stmt.setLong(1, godownId);
            r = stmt.executeQuery();
            list = setList(list, r);
        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally{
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
        }
        return list;
    }

    /**
     * Prefix search on code or name. The filter applies before grouping, so each match still gets
     * summed stock per item, batch and MRP.
     */
    String SEARCH = "SELECT INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, "
                    + "SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, "
                    + "CATEGORY_NAME,  BATCH_NO, MRP, SUM(CLOSING_STOCK) AS CLOSING_STOCK "
                    + "FROM VIEW_INVENTORY WHERE CODE LIKE ? "
                    + "OR NAME LIKE ? "
                    + "GROUP BY INV_ID, CODE, NAME, PACKING, "
                    + "UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, "
                    + "CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP ";

    public ArrayList<ViewInventory> searchList(String str) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(SEARCH);
            // Appending % turns the input into a prefix pattern, so "PAR" matches any code or name
            // starting with PAR. A % or _ inside str also acts as a wildcard, and a null str
            // becomes the pattern "null%" through string concatenation.
            stmt.setString(1, str + "%");
            stmt.setString(2, str + "%");
            r = stmt.executeQuery();
            list = setList(list, r);
        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally{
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
        }
        return list;
    }

    /**
     * Reads columns by name, so every query passed here must select these columns and alias the
     * stock sum as CLOSING_STOCK. Per JDBC, SQL NULL numeric values come back as 0.
     */
    private ArrayList<ViewInventory> setList(ArrayList<ViewInventory> list, ResultSet r) throws SQLException{
        while (r.next()) {
            ViewInventory view = new ViewInventory();
            view.setItemId(r.getLong("INV_ID"));
            view.setItemCode(r.getString("CODE"));
            view.setItemName(r.getString("NAME"));
            view.setPacking(r.getInt("PACKING"));
            view.setGroupId(r.getLong("GROUP_ID"));
            view.setGroupName(r.getString("GROUP_NAME"));
            view.setCategoryId(r.getLong("CATEGORY_ID"));
            view.setCategoryName(r.getString("CATEGORY_NAME"));
            view.setUnit(r.getString("UNIT"));
            view.setSubUnit(r.getString("SUB_UNIT"));
            view.setSubUnitValue(r.getInt("SUB_UNIT_VALUE"));
            view.setBatchNo(r.getString("BATCH_NO"));
            view.setMRP(r.getDouble("MRP"));
            // Current stock is the summed CLOSING_STOCK from the grouped query, not a single view
            // row's value.
            view.setCurrentStock(r.getInt("CLOSING_STOCK"));
            list.add(view);
        }
        return list;
    }

}
