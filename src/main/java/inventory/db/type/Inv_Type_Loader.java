/*
 * Reads every inventory type row into a list of InvType models. LoadAll runs the select-all query
 * on a fresh connection and passes the result set to addToList, which appends one model per row.
 * Failures are printed, and the list is returned with whatever was read before the error.
 */
package inventory.db.type;

import data.Kanexon;

import inventory.model.InvType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Inv_Type_Loader {
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Never returns null. An error or an empty table gives an empty list, and a failure partway
     * through reading gives a partial one.
     */
    public ArrayList<InvType> LoadAll(){
        ArrayList<InvType> list = new ArrayList<>();
        try{
            Kanexon jdbc = new Kanexon();
            conn = jdbc.db();
            stmt = conn.prepareStatement(InvType.QUERY_SELECT_ALL);
            
            rs = stmt.executeQuery();
            // addToList mutates this same list, so rows added before an exception stay in it.
            list = addToList(list, rs);
            
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded."+ex.toString());
        }finally{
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
        return list;
    }
    
    /**
     * Appends to the given list in place and returns that same list. Each row produces a new
     * InvType holding its ID, NAME and IS_ACTIVE values.
     */
    public ArrayList<InvType> addToList(ArrayList<InvType> list, ResultSet resultSet) throws SQLException {
        while (resultSet.next()) {
            InvType view = new InvType();
            view.setId(resultSet.getLong("ID"));
            view.setName(resultSet.getString("NAME"));
            view.setIsActive(resultSet.getString("IS_ACTIVE"));
            
            list.add(view);
            
        }
        return list;
    }
}
