/*
 * Loads one inventory master record by id into an InvMaster. Each call opens its own connection
 * from new Kanexon().db(), runs InvMaster.QUERY_LOAD_BY_ID, and hands the result set to
 * setModelData, which copies the first row's columns. On SQLException the message is printed and
 * the freshly constructed model is returned, so callers get an unpopulated object rather than an
 * exception or null.
 */
package inventory.db.master;

import data.Kanexon;

import inventory.model.InvMaster;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inv_Master_Loader {

    /**
     * Each call reassigns these fields, so one instance should serve one call at a time.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public InvMaster LoadById(long id) {
        InvMaster master = new InvMaster();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvMaster.QUERY_LOAD_BY_ID);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            master = setModelData(master, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        }finally{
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
        return master;
    }

    /**
     * Reads only the first row. If the result set is empty, master is returned untouched and keeps
     * its constructor defaults.
     */
    private InvMaster setModelData(InvMaster master, ResultSet r)throws SQLException{
        if (r.next()) {
            master.setId(r.getLong("ID"));
            master.setCode(r.getString("CODE"));
            master.setName(r.getString("NAME"));
            master.setGroupId(r.getLong("GROUP_ID"));
            master.setCategoryId(r.getLong("CATEGORY_ID"));
            master.setCompanyId(r.getLong("COMPANY_ID"));
            master.setDescription(r.getString("DESCRIPTION"));
            // Per JDBC, getLong returns 0 for SQL NULL, so a missing timestamp shows up as 0.
            master.setCreateOn(r.getLong("CREATE_ON"));
            master.setModifyOn(r.getLong("MODIFY_ON"));
            master.setCreateBy(r.getString("CREATE_BY"));
            master.setModifyBy(r.getString("MODIFY_BY"));
            master.setIsActive(r.getString("IS_ACTIVE"));
        }
        return master;
    }
}
