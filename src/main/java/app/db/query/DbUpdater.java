/*
 * Runs one data-changing statement on a fresh Kanexon connection, binding the gathered values as
 * parameters 1, 2, 3 and so on. It then tells an OnExecuteOK callback whether executeUpdate
 * finished without an SQLException.
 */
package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

/** Runs one INSERT/UPDATE/DELETE with positional parameters, bound in the order they were added. */
public class DbUpdater {

    private String query;
    private final ArrayList<Object> params = new ArrayList<>();

    public DbUpdater setQuery(String query) {
        this.query = query;
        return this;
    }

    /**
     * Values accumulate across calls, so bindParam(a).bindParam(b, c) binds a, b and c to
     * parameters 1 to 3.
     */
    public DbUpdater bindParam(Object... values) {
        params.addAll(Arrays.asList(values));
        return this;
    }

    public void execute() {
        execute(ok -> { });
    }

    public void execute(OnUpdate.OnExecuteOK cb) {
        boolean ok = false;
        try (Connection conn = new Kanexon().db();
                PreparedStatement stmt = conn.prepareStatement(query)) {
            for (int i = 0; i < params.size(); i++) {
                stmt.setObject(i + 1, params.get(i));
            }
            stmt.executeUpdate();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Update failed: " + query + " " + ex);
        }
        // Called after the connection is closed, with false on any SQLException.
        cb.success(ok);
    }
}
