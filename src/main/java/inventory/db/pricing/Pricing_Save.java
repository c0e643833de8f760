/*
 * Saves batch pricing for an inventory item through JDBC connections obtained from Kanexon().db().
 * InsertBatch adds a pricing row, then a stock row and a tax row linked to the pricing row's
 * generated key, all in one transaction. The other methods update batch details, price figures or
 * the retail discount on rows that already exist. Each method opens its own connection and keeps
 * it and its statements in the instance fields. It closes them in a finally block and returns a
 * success flag, printing SQL errors instead of throwing them.
 */
package inventory.db.pricing;

import data.Kanexon;

import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.Inv_Tax;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extends InvPrice, so UpdateBatchNo reads the batch number and dates from this instance itself.
 * The other methods take their values from arguments, and the unqualified SQL constants come from
 * the parent type.
 */
public class Pricing_Save extends InvPrice {

    /**
     * Every method shares these fields, reassigns them on entry and closes them in its finally
     * block, so calls on one instance must not overlap.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    java.sql.Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * UPDATE / REPLACE THE EXISTING BATCH NO WITH NEW ONE
     *
     * @param PRICING_ID THE PRICING ID
     * @return {@code TRUE} IF THE OPERATION SUCCESS OTHERWISE {@code FALSE}
     */
    public boolean UpdateBatchNo(long PRICING_ID) {
        boolean isUpdate = false;
        try {
            // Autocommit is switched off so the update takes effect only at the commit below, and
            // a failure can be rolled back.
            conn = new Kanexon().db();
            conn.setAutoCommit(false);

            // Parameters bind as batch number, manufacturing date, expiry date, then the pricing
            // id, all taken from this object rather than from an argument.
            stmt = conn.prepareStatement(QUERY_UPDATE_BATCH);
            stmt.setString(1, this.getBatch_no());
            stmt.setLong(2, this.getMfg_date());
            stmt.setLong(3, this.getExp_date());
            stmt.setLong(4, PRICING_ID);
            // Runs as a one-statement batch; the update count is never checked, so the method
            // returns true even when no row has the given id.
            stmt.addBatch();

            stmt.executeBatch();
            conn.commit();

            isUpdate = true;
        } catch (SQLException ex) {
            System.out.println("Failed to update batch." + ex.toString());

            try {
                if (conn != null) {
                    // A failed rollback is silently ignored, and the method still returns false.
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    try {
                        // Restores autocommit before closing; the inner finally makes close run
                        // even when restoring autocommit throws.
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException e) {
            }
        }
        return isUpdate;
    }

    /**
     * UPDATE THE PRICES AND MARGINS TO THE EXISTING BATCH
     *
     * @param pricing PRICING OBJECT INSTANCE
     * @return {@code TRUE} IF OPERATION SUCCESS OTHERWISE {@code FALSE}
     * @see #Pricing_Save()
     */
    public boolean UpdatePrices(InvPrice pricing) {
        boolean isUpdate = false;
        try {
            conn = new Kanexon().db();
            // As in UpdateBatchNo, autocommit is off so the statement commits or rolls back as one
            // unit.
            conn.setAutoCommit(false);

            // Ten price, tax and discount figures bind first, then the modified time and user, and
            // last the item id and batch number.
            stmt = conn.prepareStatement(QUERY_UPDATE_PRICE);
            stmt.setDouble(1, pricing.getMrp());
            stmt.setDouble(2, pricing.getStandard_cost());
            stmt.setDouble(3, pricing.getSelling_price());
            stmt.setDouble(4, pricing.getTax_percentage());
            stmt.setDouble(5, pricing.getCost_with_tax());
            stmt.setDouble(6, pricing.getCost_without_tax());
            stmt.setDouble(7, pricing.getPrice_with_tax());
            stmt.setDouble(8, pricing.getPrice_without_tax());
            stmt.setDouble(9, pricing.getWholeSaleDiscount());
            stmt.setDouble(10, pricing.getRetailDiscount());
            stmt.setLong(11, pricing.getModify_on());
            stmt.setString(12, pricing.getModify_by());
            // Item id and batch number both come from the pricing argument, not from this
            // instance.
            stmt.setLong(13, pricing.getInv_id());
            stmt.setString(14, pricing.getBatch_no());
            stmt.addBatch();

            stmt.executeBatch();
            conn.commit();
            // Set after commit whatever the number of rows affected; only an SQLException leaves
            // it false.
            isUpdate = true;

        } catch (SQLException ex) {
            System.out.println("Failed to update pricing." + ex.toString());
            try {
                if (conn != null) {
                    // Rollback errors are swallowed, so the caller only sees the false result.
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        } finally {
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

        return isUpdate;
    }

    /**
     * UPDATE RETAIL DISCOUNT TO EVERY EXISTING BATCH OF THE INVENTORY
     *
     * @param disc DISCOUNT VALUE
     * @param isPercentage USED TO DESCRIBE WHETHER {@code DISC} VALUE IS
     * {@code PERCENTAGE} OR {@code SOLID VALUE}
     * @param INV_ID INVENTORY ID
     * @return {@code TRUE} IF THE OPERATION SUCCESS OTHERWISE {@code FALSE}
     */
    public boolean UpdateRetailDiscount(double disc, boolean isPercentage, long INV_ID) {
        boolean isUpdate = false;

        // Reads every pricing row of the item, one row per batch, so each batch gets its own
        // discount computed from its own MRP.
        String SLECT = "SELECT MRP, MAX_RE_DISC FROM INVENTORY_PRICING WHERE INV_ID = ? ";
        double discVal = 0;

        // Autocommit is not touched here, so each updateRow is committed according to the
        // connection's own setting, and no rollback is attempted on error.
        try {
            conn = new Kanexon().db();
            // A scroll-sensitive, updatable result set lets each row be changed in place through
            // updateDouble and updateRow, without a separate UPDATE statement.
            stmt = conn.prepareStatement(SLECT, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            stmt.setLong(1, INV_ID);
            rs = stmt.executeQuery();

            while (rs.next()) {
                double mrp = rs.getDouble("MRP");

                // discVal is reset to disc on each row. With isPercentage true, disc 10 and MRP
                // 250 give 25. Otherwise every row gets disc unchanged.
                discVal = disc;
                if (isPercentage) {
                    discVal = (disc / 100) * mrp;
                }
                rs.updateDouble("MAX_RE_DISC", discVal);
                rs.updateRow();
                // Becomes true once any row is updated; an item with no pricing rows returns
                // false.
                isUpdate = true;
            }
        } catch (SQLException ex) {
            System.out.println("Failed to update pricing." + ex.toString());

        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    // Closed directly, without restoring autocommit, because this method never
                    // changed it.
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
        return isUpdate;
    }

    /**
     * CREATE NEW BATCH IN THE DATABASE
     *
     * @param pricing PRICING OBJECT INSTANCE
     * @param stock STOCK OBJECT INSTANCE
     * @param iTax TAX OBJECT INSTANCE
     * @return {@code TRUE} IF OPERATION SUCCESS OTHERWISE {@code FALSE}
     * @see #Pricing_Save()
     */
    public boolean InsertBatch(InvPrice pricing, InvStock stock, Inv_Tax iTax) {

        // One statement per insert, each closed in its own try in the finally block so a failure
        // closing one does not skip the rest.
        PreparedStatement stmt_2 = null;
        PreparedStatement stmt_3 = null;
        PreparedStatement stmt_4 = null;
        boolean isInserted = false;
        /*
        INSERT PRICING DETAILS
         */
        try {

            conn = new Kanexon().db();
            // All three inserts share this transaction; nothing is kept unless the commit below is
            // reached.
            conn.setAutoCommit(false);
            // RETURN_GENERATED_KEYS makes the new pricing id readable, and the stock and tax rows
            // depend on that id.
            stmt_2 = conn.prepareStatement(QUERY_INSERT, Statement.RETURN_GENERATED_KEYS);
            stmt_2.setLong(1, pricing.getInv_id());
            stmt_2.setString(2, pricing.getBatch_no());
            stmt_2.setLong(3, pricing.getMfg_date());
            stmt_2.setLong(4, pricing.getExp_date());
            stmt_2.setDouble(5, pricing.getMrp());
            stmt_2.setDouble(6, pricing.getStandard_cost());
            stmt_2.setDouble(7, pricing.getSelling_price());
            stmt_2.setDouble(8, pricing.getTax_percentage());
            stmt_2.setDouble(9, pricing.getCost_with_tax());
            stmt_2.setDouble(10, pricing.getCost_without_tax());
            stmt_2.setDouble(11, pricing.getPrice_with_tax());
            stmt_2.setDouble(12, pricing.getPrice_without_tax());
            stmt_2.setString(13, pricing.getCurrency());
            stmt_2.setLong(14, pricing.getApply_from());
            stmt_2.setDouble(15, pricing.getWholeSaleDiscount());
            stmt_2.setDouble(16, pricing.getRetailDiscount());
            stmt_2.setLong(17, pricing.getCreate_on());
            stmt_2.setString(18, pricing.getCreate_by());
            stmt_2.setLong(19, pricing.getModify_on());
            stmt_2.setString(20, pricing.getModify_by());
            stmt_2.executeUpdate();
            System.out.println("INSERT SUCCESS: PRICING");

            long pricingId = 0;
            // The key result set is stored in the shared rs field and closed in the finally block.
            rs = stmt_2.getGeneratedKeys();
            if (rs.next()) {
                pricingId = rs.getLong(1);
                System.out.println("INSERT SUCCESS: PRICING. GENERATED ID : " + pricingId);
                // The caller's pricing object receives the id here, before the later inserts. It
                // keeps the id even if one of them fails and the transaction is rolled back.
                pricing.setId(pricingId);
            }

            // Without a generated key there is nothing to link the stock and tax rows to, so the
            // pricing insert is undone. Returning here still runs the finally block, which closes
            // resources and restores autocommit.
            if (pricingId == 0) {
                conn.rollback();
                return false;
            }

            // INSERT STOCK DETAILS
            stmt_3 = conn.prepareStatement(InvStock.QUERY_INSERT);
            // The stock row is linked by the new pricing id; item id and batch number are copied
            // from pricing, not from stock.
            stmt_3.setLong(1, pricingId);
            stmt_3.setLong(2, pricing.getInv_id());
            stmt_3.setString(3, pricing.getBatch_no());
            stmt_3.setLong(4, stock.getGodownId());
            stmt_3.setInt(5, stock.getOpeningStock());
            stmt_3.setDouble(6, stock.getOpeningValue());
            stmt_3.setInt(7, stock.getInwardStock());
            stmt_3.setDouble(8, stock.getInwardValue());
            stmt_3.setInt(9, stock.getOutwardStock());
            stmt_3.setDouble(10, stock.getOutwardValue());
            stmt_3.setInt(11, stock.getLostStock());
            stmt_3.setDouble(12, stock.getLostValue());
            stmt_3.setInt(13, stock.getClosingStock());
            stmt_3.setDouble(14, stock.getClosingValue());
            stmt_3.setLong(15, stock.getCreateOn());
            stmt_3.setString(16, stock.getCreateBy());
            stmt_3.setLong(17, stock.getModifyOn());
            stmt_3.setString(18, stock.getMOdifyBy());
            stmt_3.setString(19, stock.getIsActive());

            stmt_3.executeUpdate();
            System.out.println("INSERT SUCCESS: STOCK");

            //INSERT TAXES
            stmt_4 = conn.prepareStatement(Inv_Tax.QUERY_INSERT);
            // The tax row references both the item id and the new pricing id.
            stmt_4.setLong(1, pricing.getInv_id());
            stmt_4.setLong(2, pricingId);
            stmt_4.setLong(3, iTax.getVatLedgerId());
            stmt_4.setDouble(4, iTax.getVatPercentage());
            stmt_4.setDouble(5, iTax.getVatInUnit());
            stmt_4.setDouble(6, iTax.getVatInSubUnit());
            stmt_4.setDouble(7, iTax.getAdvLavyInUnit());
            stmt_4.setDouble(8, iTax.getAdvLavyInSubUnit());
            stmt_4.setString(9, iTax.getFeesType());
            stmt_4.setDouble(10, iTax.getFeesInUnit());
            stmt_4.setDouble(11, iTax.getFeesInSubunit());
            stmt_4.setDouble(12, iTax.getgFeesInUnit());
            stmt_4.setDouble(13, iTax.getgFeesInSubUnit());

            stmt_4.setString(14, iTax.getIsActive());

            stmt_4.executeUpdate();
            System.out.println("INSERT SUCCESS: TAX");
            // Reached only after all three inserts succeed; an SQLException from any of them jumps
            // to the rollback, which undoes all three.
            conn.commit();
            isInserted = true;
        } catch (SQLException ex) {
            System.out.println("INVENTORY_CREATE_BATCH_INSERT: Failed to insert " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                // Rollback failures are logged as SEVERE, unlike the other catch blocks, which
                // only print; the method still returns false.
                Logger.getLogger(Pricing_Save.class.getName()).log(Level.SEVERE, null, ex1);
            }
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_PRICING_SAVE: Failed to close the resources. " + ex.toString());
            }

            try {
                if (stmt_2 != null) {
                    stmt_2.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_PRICING_SAVE: Failed to close the resources. " + ex.toString());
            }

            try {
                if (stmt_3 != null) {
                    stmt_3.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_PRICING_SAVE: Failed to close the resources. " + ex.toString());
            }

            try {
                if (stmt_4 != null) {
                    stmt_4.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_PRICING_SAVE: Failed to close the resources. " + ex.toString());
            }

            // Same restore-then-close order as the update methods, so the connection goes back
            // with autocommit on even after a rollback or the early return.
            try {
                if (conn != null) {
                    try {
                        conn.setAutoCommit(true);
                    } finally {
                        conn.close();
                    }
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_PRICING_SAVE: Failed to close the resources. " + ex.toString());
            }
        }
        return isInserted;
    }
}
