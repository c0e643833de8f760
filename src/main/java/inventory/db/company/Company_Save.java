/*
 * Saves the company fields inherited from InvCompanyName to INVENTORY_COMPANY. insert uses the
 * three-parameter INSERT, and update uses the UPDATE whose fourth parameter is the row ID. Both
 * return true only when executeUpdate finished without an SQLException. Fill the fields through
 * the inherited setters before calling either.
 */
package inventory.db.company;

import data.Kanexon;

import inventory.model.InvCompanyName;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Company_Save extends InvCompanyName
{
    Connection conn = null;
    PreparedStatement stmt = null;

    public boolean insert()
    {
        return save(InvCompanyName.QUERY_INSERT, 0);
    }

    public boolean update(long id)
    {
        return save(InvCompanyName.QUERY_UPDATE, id);
    }

    private boolean save(String query, long id)
    {
        boolean ok = false;
        try {
            conn  = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, this.getCompName());
            stmt.setString(2, this.getShortName());
            stmt.setString(3, this.getIsActive());
            // An id of 0 or less binds no fourth parameter, which is what insert relies on. update
            // must be given a positive id, or its WHERE ID = ? stays unbound and the save fails.
            if(id > 0)
                stmt.setLong(4, id);

            stmt.executeUpdate();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("Error!! INVENTORY_COMPANY cannot be saved ! "+ ex.toString());
        }finally
        {
            try {
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
                System.out.println("INVENTORY_COMPANY Failed to close the resources. "+ex.toString());
            }
            try {
                if(conn != null)
                   conn.close();
            } catch (SQLException ex) {
                System.out.println("INVENTORY_COMPANY Failed to close the resources. "+ex.toString());
            }
        }
        return ok;
    }
}
