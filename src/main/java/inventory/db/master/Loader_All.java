/*
 * Runs read-only lookups that return lists of ViewInventory rows: latest items, all items, items
 * by group, by category, by text search, and two godown-filtered searches for the sale and POS
 * screens. Each public method opens its own connection, binds its parameters, hands the result set
 * to ViewInventory_DataSetter.getList and then closes its resources. On an SQLException the error
 * is printed and the caller receives the list as it stood, so the result is never null. The
 * connection, statement and result set are instance fields, so concurrent calls on one instance
 * would overwrite each other's handles.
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

public class Loader_All {
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Delegates to runQuery with no parameters.
     */
    public ArrayList<ViewInventory> LoadLatest() {
        return runQuery(ViewInventory.QUERY_LOAD_LATEST);
    }
    
    // Load all items
    public ArrayList<ViewInventory> LoadAll() {
        return runQuery(ViewInventory.QUERY_LOAD_ALL);
    }
    
    /**
     * Shared by the loaders that take no parameters, so the query passed in must have no
     * placeholders.
     */
    private ArrayList<ViewInventory> runQuery(String Query) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(Query);
            rs = stmt.executeQuery();
            
            // Get List 
            list = new ViewInventory_DataSetter().getList(list, rs);
        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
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
        }
        return list;
    }

    // Load all items by group
    public ArrayList<ViewInventory> LoadAllByGroup(long GroupId) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_BY_GROUP_ID);
            // The group id is the only bound parameter.
            stmt.setLong(1, GroupId);
            rs = stmt.executeQuery();
            
            // Get List 
            list = new ViewInventory_DataSetter().getList(list, rs);
           
        } catch (SQLException ex) {
            System.out.println("INVENTORY_BY_CATEGORY cannot be loaded." + ex.toString());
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
        }
        return list;
    }

    // Load all items by category
    public ArrayList<ViewInventory> LoadAllByCategory(long CategoryId) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_BY_CATEGORY_ID);
            // The category id is the only bound parameter.
            stmt.setLong(1, CategoryId);
            rs = stmt.executeQuery();

            // Get List 
            list = new ViewInventory_DataSetter().getList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_BY_CATEGORY cannot be loaded." + ex.toString());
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
        }
        return list;
    }

    public ArrayList<ViewInventory> LoadSearch(String searchText) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_SEARCH);
            // The search text is wrapped in % on both sides, so "rum" is bound as "%rum%". A null
            // searchText becomes the literal string "null" between the wildcards, by Java string
            // concatenation.
            stmt.setString(1, "%"+searchText+"%");
            rs = stmt.executeQuery();
            
            // Get List 
            list = new ViewInventory_DataSetter().getList(list, rs);
           
        } catch (SQLException ex) {
            System.out.println("VIEW INVENTORY cannot be loaded." + ex.toString());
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
        }
        return list;
    }
  
    /**
     * The godown id goes to index 1 and the same prefix pattern goes to indexes 2 and 3. For
     * example, "ab" with godown 5 binds 5, "ab%" and "ab%". The pattern has only a trailing %, so
     * it matches values that start with the text.
     */
    public ArrayList<ViewInventory> getItemsForSale (String searchText, long godownId) {
        String query = ViewInventory.QUERY_SEARCH_IN_COUNTER;
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(query);
            stmt.setLong(1 , godownId);
            stmt.setString(2, searchText+"%");
            stmt.setString(3, searchText+"%");
            rs = stmt.executeQuery();

            // Get List 
            list = new ViewInventory_DataSetter().getList(list, rs);

        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally {
            try {
                // This method and getItemsInPOS close the result set explicitly before the
                // statement.
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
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
     * Takes the same inputs as getItemsForSale but binds them in a different order: the pattern at
     * indexes 1 and 2 and the godown id at index 3, to match QUERY_SEARCH_IN_SALE. Swapping the
     * two queries without swapping the bind order would compare a godown id against text.
     */
    public ArrayList<ViewInventory> getItemsInPOS(String searchText, long godownId) {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            conn = new Kanexon().db();

            stmt = conn.prepareStatement(ViewInventory.QUERY_SEARCH_IN_SALE);
            stmt.setString(1, searchText+"%");
            stmt.setString(2, searchText+"%");
            stmt.setLong(3 , godownId);
            rs = stmt.executeQuery();

            // Get List 
            list = new ViewInventory_DataSetter().getList(list, rs);

        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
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
    
}
