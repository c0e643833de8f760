/*
 * Edits an existing inventory item by updating its master, config and pricing rows inside one JDBC
 * transaction. The transaction is committed only after all three updates run, and any SQLException
 * rolls it back. Each row is matched by a key taken from its own model: the master by m.getId(),
 * the config by c.getInvId() and the price by p.getId(). The caller must therefore pass models
 * that belong to the same item. The connection and statements are instance fields, so overlapping
 * calls on one instance would share them.
 */
package inventory.db.master;

import data.Kanexon;

import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.View_Stock;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inventory_Update {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;

    PreparedStatement stmt;
    PreparedStatement stmt_1;
    PreparedStatement stmt_2;
    PreparedStatement stmt_3;
    PreparedStatement stmt_4;

    View_Stock stk;

    double opp_stock;
    int opp_stock_su;
    double opp_value;

    double cl_stock;
    int cl_stock_su;
    double cl_value;

    double new_cur_stock = 0;
    int new_cur_stock_su = 0;
    String new_str_stock = "";

    /**
     * Returns true only after the commit succeeds. Stock, tax and stock-value rows are not changed
     * by this method.
     */
    public boolean Update(InvMaster m, InvConfig c, InvPrice p) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);

            // -- STEP I. UPDATE INTO INVENTORY_MASTER 
            stmt = conn.prepareStatement(InvMaster.QUERY_UPDATE);
            // SET Values
            stmt.setString(1, m.getCode());
            stmt.setString(2, m.getName());
            stmt.setString(3, m.getShortName());
            stmt.setLong(4, m.getGroupId());
            stmt.setLong(5, m.getCategoryId());
            stmt.setString(6, m.getInvType());
            stmt.setLong(7, m.getCompanyId());
            stmt.setString(8, m.getDescription());
            // Only the modify timestamp and user are written, so the create fields and IS_ACTIVE
            // on the master row keep their stored values.
            stmt.setLong(9, m.getModifyOn());
            stmt.setString(10, m.getModifyBy());
            stmt.setLong(11, m.getId());
            // EXECUTE
            stmt.executeUpdate();

            // -- STEP II. UPDATE INVENTORY_CONFIG
            stmt_1 = conn.prepareStatement(InvConfig.QUERY_UPDATE);
            // SET Values
            stmt_1.setInt(1, c.getPacking());
            stmt_1.setDouble(2, c.getStrength());
            stmt_1.setDouble(3, c.getlProof());
            stmt_1.setDouble(4, c.getLplInUnit());
            stmt_1.setDouble(5, c.getBlInUnit());
            stmt_1.setDouble(6, c.getLplInSubUnit());
            stmt_1.setDouble(7, c.getBlInSubUnit());
            stmt_1.setString(8, c.getUnit());
            stmt_1.setString(9, c.getSubUnit());
            stmt_1.setInt(10, c.getSubUnitValue());
            // The config row is located by c.getInvId(), not by m.getId(). If the two differ, the
            // master update and the config update hit different items.
            stmt_1.setLong(11, c.getInvId());
            // Execute
            stmt_1.executeUpdate();

            // -- STEP III. UPDATE INVENTORY_PRICING
            String QUERY_UPDATE_PRICE = "UPDATE INVENTORY_PRICING SET  MRP = ? , STANDARD_COST = ? , "
                    + "SELLING_PRICE = ? ,  TAX_PERCENTAGE = ? , COST_WITH_TAX = ? , COST_WITHOUT_TAX = ?, PRICE_WITH_TAX = ? , PRICE_WITHOUT_TAX = ? , "
                    + "MODIFY_ON = ? , MODIFY_BY = ? WHERE ID = ? ";

            // The update is written out inline and sets only the price figures and the modify
            // audit fields. Batch number, manufacture and expiry dates, currency, apply-from date
            // and both discounts stay as stored. For example, a changed retail discount in p is
            // ignored here.
            stmt_2 = conn.prepareStatement(QUERY_UPDATE_PRICE);
            // Set Values
            stmt_2.setDouble(1, p.getMrp());
            stmt_2.setDouble(2, p.getStandard_cost());
            stmt_2.setDouble(3, p.getSelling_price());
            stmt_2.setDouble(4, p.getTax_percentage());
            stmt_2.setDouble(5, p.getCost_with_tax());
            stmt_2.setDouble(6, p.getCost_without_tax());
            stmt_2.setDouble(7, p.getPrice_with_tax());
            stmt_2.setDouble(8, p.getPrice_without_tax());
            stmt_2.setLong(9, p.getModify_on());
            stmt_2.setString(10, p.getModify_by());

            // This binds the pricing row's own id, not the inventory id. It is the key that the
            // generated-key step of the create path returned.
            stmt_2.setLong(11, p.getId());
            // Execute
            stmt_2.executeUpdate();

            // This is the single commit point for all three updates.
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            // Rolls back all three updates. A failure of the rollback itself is swallowed
            // silently, and the method returns false.
            System.out.println("INVENTORY_CREATE_BATCH_INSERT: Failed to insert " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (stmt_1 != null) {
                    stmt_1.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (stmt_2 != null) {
                    stmt_2.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (conn != null) {
                    try {
                        // Auto-commit is reset before the connection is closed, with close
                        // guaranteed by the inner finally.
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
        }
        return ok;
    }

}
