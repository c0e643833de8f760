/*
 * Writes inventory master records through three operations: insert, update and delete. Each opens
 * a fresh connection, turns auto-commit off, runs one prepared statement from InvMaster's query
 * constants and commits. On SQLException it prints a message and rolls back. In finally it closes
 * the statement, then restores auto-commit and closes the connection. Failure is reported only
 * through the return value: insert gives 0, and update and delete give false.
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

public class Inv_Master_Save {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Returns the key the database generated for the new row. It returns 0 when the driver yields
     * no key or when the insert fails. For example, if the database assigns key 42, rs.next() is
     * true and 42 is returned after the commit.
     */
    public long insert(InvMaster master) {
        long id = 0;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            // RETURN_GENERATED_KEYS is required, otherwise getGeneratedKeys has nothing to return.
            stmt = conn.prepareStatement(InvMaster.QUERY_INSERT, Statement.RETURN_GENERATED_KEYS);
            stmt.setString(1, master.getCode());
            stmt.setString(2, master.getName());
            stmt.setString(3, master.getShortName());
            stmt.setLong(4, master.getGroupId());
            stmt.setLong(5, master.getCategoryId());
            stmt.setString(6, master.getInvType());
            stmt.setLong(7, master.getCompanyId());
            stmt.setString(8, master.getDescription());
            // The index order must match the placeholder order in QUERY_INSERT. Here each
            // timestamp comes before its user: CreateOn at 9, CreateBy at 10, ModifyOn at 11,
            // ModifyBy at 12.
            stmt.setLong(9, master.getCreateOn());
            stmt.setString(10, master.getCreateBy());
            stmt.setLong(11, master.getModifyOn());
            stmt.setString(12, master.getModifyBy());
            stmt.setString(13, master.getIsActive());
            stmt.executeUpdate();
            rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                id = rs.getLong(1);
            }
            conn.commit();

        } catch (SQLException ex) {
            System.out.println("Error!! INVENTORY_MASTER cannot be saved ! ");
            // Rolling back discards the partial work of the failed transaction. A failure during
            // rollback is ignored.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {

            }
            try {
                if (conn != null) {
                    // The inner finally makes close run even if restoring auto-commit throws. The
                    // outer catch then swallows that exception.
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException e) {

            }
        }
        return id;
    }

    /**
     * Binds eleven parameters, with the id last at index 11. Only the modify timestamp and modify
     * user are bound. The create fields and the active flag are not passed. Returns true only if
     * no SQLException occurred.
     */
    public boolean update(InvMaster master) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvMaster.QUERY_UPDATE);
            stmt.setString(1, master.getCode());
            stmt.setString(2, master.getName());
            stmt.setString(3, master.getShortName());
            stmt.setLong(4, master.getGroupId());
            stmt.setLong(5, master.getCategoryId());
            stmt.setString(6, master.getInvType());
            stmt.setLong(7, master.getCompanyId());
            stmt.setString(8, master.getDescription());
            stmt.setLong(9, master.getModifyOn());
            stmt.setString(10, master.getModifyBy());
            stmt.setLong(11, master.getId());
            // A one-entry batch runs the statement exactly once. The update counts from
            // executeBatch are not checked, so true means no error was raised, not that a row
            // matched.
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Error!! INVENTORY_MASTER cannot be saved ! ");
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {

            }
            try {
                if (conn != null) {
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException e) {

            }
        }
        return ok;
    }

    /**
     * Binds the literal "NO" at index 1 and the item id at index 2 of QUERY_DELETE. Like update,
     * it returns true whenever no SQLException occurred, whether or not a row matched.
     */
    public boolean delete(long itemId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvMaster.QUERY_DELETE);
            stmt.setString(1, "NO");
            stmt.setLong(2, itemId);
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Error!! INVENTORY_MASTER cannot be saved ! ");
           try {
               if (conn != null) {
                   conn.rollback();
               }
           } catch (SQLException e) {
           }
       } finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {

            }
            try {
                if (conn != null) {
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException e) {

            }
        }
        return ok;
    }
}
