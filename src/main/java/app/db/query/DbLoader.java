/*
 * Runs one SELECT on a fresh Kanexon connection, binds the values gathered by bindParam and hands
 * the open result set to an OnLoad callback. Everything is closed when load returns, so the
 * callback must read all it needs before then. Call setQuery and bindParam first.
 */
package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeMap;

/** Runs one SELECT with 1-based positional parameters and hands its result set to a callback. */
public class DbLoader {

    private String query;
    /**
     * Sorted by index so parameters bind in ascending order; binding the same index twice keeps
     * only the last value.
     */
    private final TreeMap<Integer, Object> params = new TreeMap<>();

    public DbLoader setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbLoader bindParam(int index, Object value) {
        params.put(index, value);
        return this;
    }

    public void load(OnLoad onLoad) {
        try (Connection conn = new Kanexon().db();
                PreparedStatement stmt = conn.prepareStatement(query)) {
            for (Integer index : params.keySet()) {
                stmt.setObject(index, params.get(index));
            }
            try (ResultSet rs = stmt.executeQuery()) {
                onLoad.result(rs);
            }
        } catch (SQLException ex) {
            System.out.println("Query failed: " + query + " " + ex);
        }
    }

    /** The first column of the first row (the query is a COUNT). */
    public int getCount() {
        // A one-element array lets the lambda write the count; it stays 0 when there is no row or
        // the query fails.
        int[] count = {0};
        load(rs -> {
            try {
                if (rs.next()) {
                    count[0] = rs.getInt(1);
                }
            } catch (SQLException ex) {
                System.out.println("Count failed: " + ex);
            }
        });
        return count[0];
    }
}
