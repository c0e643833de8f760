/*
 * Loads a single inventory master row by its id into an InvMaster. LoadById runs the lookup query
 * and hands the result set to setModelData, which copies the first row's columns into the model.
 * When no row matches or an SQLException occurs, the caller gets the blank InvMaster created at
 * the start rather than null.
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

public class Inventory_Master_Loader {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Never returns null. A missing row leaves every field at whatever new InvMaster() sets, so
     * callers must check a field such as the id to tell "not found" apart from a real row.
     */
    public InvMaster LoadById(long id) {
        InvMaster model = new InvMaster();

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvMaster.QUERY_LOAD_BY_ID);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();

            // Set model data
            model = setModelData(model, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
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
        return model;
    }

    private InvMaster setModelData(InvMaster model, ResultSet r) throws SQLException {

        // Only the first row is read, and any further rows are ignored. If there is no row, the
        // model is returned untouched.
        if (r.next()) {
            model.setId(r.getLong("ID"));
            model.setCode(r.getString("CODE"));
            model.setName(r.getString("NAME"));
            model.setShortName(r.getString("SHORT_NAME"));
            model.setGroupId(r.getLong("GROUP_ID"));
            model.setCategoryId(r.getLong("CATEGORY_ID"));
            model.setCompanyId(r.getLong("COMPANY_ID"));
            model.setInvType(r.getString("INV_TYPE"));
            model.setDescription(r.getString("DESCRIPTION"));
            model.setCreateOn(r.getLong("CREATE_ON"));
            model.setModifyOn(r.getLong("MODIFY_ON"));
            model.setCreateBy(r.getString("CREATE_BY"));
            model.setModifyBy(r.getString("MODIFY_BY"));
            model.setIsActive(r.getString("IS_ACTIVE"));

        }
        return model;
    }
}
