/*
 * Reads every STATUTORY_MASTER row in ID order into a list of Statutory objects. It does this
 * through a row-reading callback given to DbLoader, which opens the connection, runs the SELECT
 * and closes everything once the callback returns.
 */
package accounts.statutory_master;

import accounts.models.Statutory;

import app.db.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;

/** Stand-in for the accounts module's statutory master loader: the tax classes of table STATUTORY_MASTER. */
public class StatutoryMaster_Loader {

    public ArrayList<Statutory> getAllStatutory() {
        ArrayList<Statutory> list = new ArrayList<>();
        new DbLoader().setQuery("SELECT * FROM STATUTORY_MASTER ORDER BY ID").load(rs -> {
            try {
                while (rs.next()) {
                    list.add(new Statutory(rs.getLong("ID"), rs.getString("TAX_NAME"), rs.getString("TAX_TYPE"),
                            rs.getString("TAX_TYPES"), rs.getDouble("TOTAL_TAX"), rs.getLong("LEDGER_ID")));
                }
            } catch (SQLException ex) {
                // A read error is only printed, and rows added before it stay in the list. If the
                // query itself fails, the callback never runs and the list comes back empty.
                System.out.println("STATUTORY_MASTER cannot be loaded. " + ex);
            }
        });
        return list;
    }
}
