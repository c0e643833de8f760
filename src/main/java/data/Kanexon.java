/*
 * Opens a new connection to an embedded Derby database on each db call. The folder comes from
 * system property inventory.db, else settings key database, else data/inventory, and create=true
 * makes Derby create a missing database. On the first call in the process, if table
 * INVENTORY_MASTER is absent, the statements of resource schema.sql are run.
 */
package data;

import conf.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/** Connections to the embedded Derby database; a new database gets its schema from schema.sql. */
public class Kanexon {

    /**
     * Static so the table check runs once per process; it is also set when the table already
     * existed.
     */
    private static boolean ready = false;

    public Connection db() throws SQLException {
        String folder = System.getProperty("inventory.db", Application.setting("database", "data/inventory"));
        Connection conn = DriverManager.getConnection("jdbc:derby:" + folder + ";create=true");
        synchronized (Kanexon.class) {
            if (!ready) {
                if (!conn.getMetaData().getTables(null, null, "INVENTORY_MASTER", null).next()) {
                    createSchema(conn);
                }
                ready = true;
            }
        }
        return conn;
    }

    private static void createSchema(Connection conn) throws SQLException {
        StringBuilder sql = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Kanexon.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8));
                Statement stmt = conn.createStatement()) {
            // Lines starting with -- are skipped. Other lines gather until one ends in ;, and the
            // gathered text then runs without that last semicolon.
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().startsWith("--")) {
                    continue;
                }
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    stmt.execute(sql.substring(0, sql.lastIndexOf(";")));
                    sql.setLength(0);
                }
            }
        } catch (IOException ex) {
            throw new SQLException("schema.sql cannot be read", ex);
        }
    }
}
