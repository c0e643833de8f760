/*
 * Creates one inventory item across six tables in a single JDBC transaction: master, config,
 * pricing, stock, tax and stock value, inserted in that order. The master insert's generated key
 * becomes inventoryId, which links the config, pricing, stock, tax and stock-value rows to the
 * master row. The pricing insert's generated key becomes pricingId, which links the stock and tax
 * rows to the price row. Auto-commit is off until all six inserts succeed; any SQLException rolls
 * everything back and the method returns false. The connection and statements live in instance
 * fields, so two overlapping calls on one instance would overwrite each other's handles.
 */
package inventory.db.master;

import data.Kanexon;

import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvStockValue;
import inventory.model.Inv_Tax;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Inventory_CreateNew {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;

    PreparedStatement stmt = null;
    PreparedStatement stmt_1 = null;
    PreparedStatement stmt_2 = null;
    PreparedStatement stmt_3 = null;
    PreparedStatement stmt_4 = null;
    PreparedStatement stmt_5 = null;

    /**
     * Returns true only when the commit is reached; every handled failure returns false. As a side
     * effect, m receives the generated master id, and it keeps that id even if a later step fails
     * and the whole insert is rolled back.
     */
    public boolean CreateNew(InvMaster m, InvConfig c, InvPrice p, InvStock s, InvStockValue v , Inv_Tax t) {
        boolean saved = false;
        long inventoryId = 0;
         
        try {
            conn = new Kanexon().db();
            // Auto-commit is turned off so that the six inserts succeed or fail as one unit. With
            // auto-commit left on, a failure in, say, the tax insert would leave master, config,
            // pricing and stock rows behind with no tax row.
            conn.setAutoCommit(false);

            // -- STEP I. INSERT INTO INVENTORY_MASTER
            stmt = conn.prepareStatement(InvMaster.QUERY_INSERT, Statement.RETURN_GENERATED_KEYS);
            // Set values
            stmt.setString(1, m.getCode());
            // Parameter indexes 1 to 13 must follow the placeholder order in
            // InvMaster.QUERY_INSERT. Reordering the setters without changing the query would
            // store values in the wrong columns.
            stmt.setString(2, m.getName());
            stmt.setString(3, m.getShortName());
            stmt.setLong(4, m.getGroupId());
            stmt.setLong(5, m.getCategoryId());
            stmt.setString(6, m.getInvType());
            stmt.setLong(7, m.getCompanyId());
            stmt.setString(8, m.getDescription());
            stmt.setLong(9, m.getCreateOn());
            stmt.setString(10, m.getCreateBy());
            stmt.setLong(11, m.getModifyOn());
            stmt.setString(12, m.getModifyBy());
            stmt.setString(13, m.getIsActive());
            // Execute
            stmt.executeUpdate();
            
            // Get GENERATED INVENTORY_ID
            rs = stmt.getGeneratedKeys();
            // Only the first generated key is read. If the driver returns no key, inventoryId
            // stays 0 and that 0 is written as the link in every later insert.
            if (rs.next()) {
                inventoryId = rs.getLong(1);
                System.out.println("INSERT SUCCESS: MASTER. GENERATED ID : " + inventoryId);
                m.setId(inventoryId);
            }

            // -- STEP II. INSERT INTO INVENTORY_CONFIG
            stmt_1 = conn.prepareStatement(InvConfig.QUERY_INSERT);
            // Set Values
            stmt_1.setLong(1, inventoryId);
            // Index 1 ties this config row to the new master row. All remaining values come from c
            // unchanged.
            stmt_1.setInt(2, c.getPacking());
            stmt_1.setDouble(3, c.getStrength());
            stmt_1.setDouble(4, c.getlProof());
            stmt_1.setDouble(5, c.getLplInUnit());
            stmt_1.setDouble(6, c.getBlInUnit());
            stmt_1.setDouble(7, c.getLplInSubUnit());
            stmt_1.setDouble(8, c.getBlInSubUnit());
            stmt_1.setString(9, c.getUnit());
            stmt_1.setString(10, c.getSubUnit());
            stmt_1.setInt(11, c.getSubUnitValue());
            // Execute
            stmt_1.executeUpdate();
            System.out.println("INSERT SUCCESS: CONFIG");
            
            // -- STEP III. INSERT INTO INVENTORY_PRICE
            stmt_2 = conn.prepareStatement(InvPrice.QUERY_INSERT, Statement.RETURN_GENERATED_KEYS);
            // Set Values
            stmt_2.setLong(1, inventoryId);
            // This statement was prepared with RETURN_GENERATED_KEYS so that its new row id can be
            // read below and passed to the stock and tax rows.
            stmt_2.setString(2, p.getBatch_no());
            stmt_2.setLong(3, p.getMfg_date());
            stmt_2.setLong(4, p.getExp_date());
            stmt_2.setDouble(5, p.getMrp());
            stmt_2.setDouble(6, p.getStandard_cost());
            stmt_2.setDouble(7, p.getSelling_price());
            stmt_2.setDouble(8, p.getTax_percentage());
            stmt_2.setDouble(9, p.getCost_with_tax());
            stmt_2.setDouble(10, p.getCost_without_tax());
            stmt_2.setDouble(11, p.getPrice_with_tax());
            stmt_2.setDouble(12, p.getPrice_without_tax());
            stmt_2.setString(13, p.getCurrency());
            stmt_2.setLong(14, p.getApply_from());
            stmt_2.setDouble(15 , p.getWholeSaleDiscount());
            stmt_2.setDouble(16 , p.getRetailDiscount());
            stmt_2.setLong(17, p.getCreate_on());
            stmt_2.setString(18, p.getCreate_by());
            stmt_2.setLong(19, p.getModify_on());
            stmt_2.setString(20, p.getModify_by());
            // Execute
            stmt_2.executeUpdate();
            System.out.println("INSERT SUCCESS: PRICING");
            
            // Defaults to 0, so if no pricing key is returned, the stock and tax rows are written
            // with price id 0.
            long pricingId = 0;

            // Get GENERATED PRICING ID
            rs = stmt_2.getGeneratedKeys();
            if (rs.next()) {
                pricingId = rs.getLong(1);
                System.out.println("INSERT SUCCESS: PRICING. GENERATED ID : " + pricingId);
            }
            
            // -- STEP IV. INSERT INTO INVENTORY_STOCK
            stmt_3 = conn.prepareStatement(InvStock.QUERY_INSERT);
            // Set Values 
            stmt_3.setLong(1, pricingId);
            // The stock row takes pricingId at index 1 and inventoryId at index 2. That is the
            // reverse of the tax row below, so keep each order tied to its own query.
            stmt_3.setLong(2, inventoryId);
            stmt_3.setString(3, s.getBatchNo());
            stmt_3.setLong(4, s.getGodownId());
            stmt_3.setInt(5, s.getOpeningStock());
            stmt_3.setDouble(6, s.getOpeningValue());
            stmt_3.setInt(7, s.getInwardStock());
            stmt_3.setDouble(8, s.getInwardValue());
            stmt_3.setInt(9, s.getOutwardStock());
            stmt_3.setDouble(10, s.getOutwardValue());
            stmt_3.setInt(11, s.getLostStock());
            stmt_3.setDouble(12, s.getLostValue());
            stmt_3.setInt(13, s.getClosingStock());
            stmt_3.setDouble(14, s.getClosingValue());
            stmt_3.setLong(15, s.getCreateOn());
            stmt_3.setString(16, s.getCreateBy());
            stmt_3.setLong(17, s.getModifyOn());
            stmt_3.setString(18, s.getMOdifyBy());
            stmt_3.setString(19, s.getIsActive());
            // Execute
            stmt_3.executeUpdate();
            System.out.println("INSERT SUCCESS: STOCK");       
            
            // STEP V. INSERT TAXs
            stmt_4 = conn.prepareStatement(Inv_Tax.QUERY_INSERT);
            // SEt Values
            stmt_4.setLong(1, inventoryId);
            // The tax row links to both the master row (index 1) and the price row (index 2).
            stmt_4.setLong(2, pricingId);
            stmt_4.setLong(3, t.getVatLedgerId());
            stmt_4.setDouble(4, t.getVatPercentage());
            stmt_4.setDouble(5, t.getVatInUnit());
            stmt_4.setDouble(6, t.getVatInSubUnit());
            stmt_4.setDouble(7, t.getAdvLavyInUnit());
            stmt_4.setDouble(8, t.getAdvLavyInSubUnit());
            stmt_4.setString(9, t.getFeesType());
            stmt_4.setDouble(10,t.getFeesInUnit());
            stmt_4.setDouble(11,t.getFeesInSubunit());
            stmt_4.setDouble(12,t.getgFeesInUnit());
            stmt_4.setDouble(13,t.getgFeesInSubUnit());
            stmt_4.setString(14, t.getIsActive());
            // Execute
            stmt_4.executeUpdate();
            System.out.println("INSERT SUCCESS: TAX");
            
            // STEP VI. INSERT INTO INVENTORY_STOCK_VALUE
            stmt_5 = conn.prepareStatement(InvStockValue.QUERY_INSERT);
            // Set Values
            stmt_5.setLong(1, inventoryId);
            // The stock-value row is linked only by inventoryId (index 1); no pricing id is bound
            // here.
            stmt_5.setInt(2, v.getUnit_value());
            stmt_5.setDouble(3, v.getOpening_stock());
            stmt_5.setInt(4, v.getOpening_stock_su());
            stmt_5.setDouble(5, v.getOpening_value());
            stmt_5.setDouble(6, v.getInward_stock());
            stmt_5.setInt(7, v.getInward_stock_su());
            stmt_5.setDouble(8, v.getInward_value());
            stmt_5.setDouble(9, v.getLost_stock());
            stmt_5.setInt(10, v.getLost_stock_su());
            stmt_5.setDouble(11, v.getLost_value());
            stmt_5.setDouble(12, v.getOutward_stock());
            stmt_5.setInt(13, v.getOutward_stock_su());
            stmt_5.setDouble(14, v.getOutward_value());
            stmt_5.setDouble(15, v.getClosing_stock());
            stmt_5.setInt(16, v.getClosing_stock_su());
            stmt_5.setDouble(17, v.getClosing_value());
            // Execute
            stmt_5.executeUpdate();
            System.out.println("INSERT SUCCESS: STOCK VALUE");
            
            conn.commit();
            System.out.println("CONNECTION COMMITED: Inventory created and other values are updated....");
            saved = true;

        } catch (SQLException ex) {
            // Only SQLException is handled here. Any other exception, such as one thrown inside a
            // model getter, skips the rollback and propagates through the finally block to the
            // caller.
            System.out.println("INVENTORY_CREATE_BATCH_INSERT: Failed to insert " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                // A failed rollback is logged and swallowed, so the method still returns false.
                Logger.getLogger(Inventory_CreateNew.class.getName()).log(Level.SEVERE, null, ex1);
            }
        } finally {
            // Each close sits in its own try, so a failure closing one statement does not stop the
            // others or the connection from being closed.
            try {
                if (stmt != null) {
                    stmt.close();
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
                if (stmt_3 != null) {
                    stmt_3.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (stmt_4 != null) {
                    stmt_4.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (stmt_5 != null) {
                    stmt_5.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (conn != null) {
                    try {
                        // Auto-commit is restored before the connection is closed. The inner
                        // finally makes sure close still runs even if setAutoCommit throws.
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
        }
        return saved;
    }
}
