/*
 * Writes stock-value figures for one inventory row to the database. Each method opens a new
 * connection from Kanexon into the shared conn field and turns off auto-commit. It then binds one
 * query constant inherited from InvStockValue, runs it as a one-entry batch and commits. Six of
 * the eight methods read their figures from this object's own inherited getters, so a caller must
 * set those fields before calling. Update_ById reads another InvStockValue instead, and
 * UpdateOpeningValue takes its figure as an argument. Failures are printed and rolled back, and
 * the method returns false rather than throwing.
 */
package inventory.db.stock_value;

import data.Kanexon;

import inventory.model.InvStockValue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extends InvStockValue so the stock getters and query constants used below come from this same
 * object: a caller fills an instance, then calls the update that matches the figures to write.
 */
public class Value_Save extends InvStockValue {

    /**
     * Writes the unit value and all five stock groups from value, not from this object, to the row
     * for inventoryId. It binds seventeen placeholders in order and returns true only once the
     * commit has run.
     */
    public boolean Update_ById(long inventoryId, InvStockValue value) {
        boolean ok = false;
        try {
            // Each call replaces conn with a fresh connection, so nothing carries over from an
            // earlier call. Auto-commit is switched off so that the commit or rollback below
            // decides whether the write stands.
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_BY_INV_ID);

            // Positions must match QUERY_UPDATE_BY_INV_ID exactly. Slot 1 is the unit value, then
            // each group takes three slots: stock as a double, the _su figure as an int, and value
            // as a double. For example, inward uses 5, 6 and 7.
            stmt.setInt(1, value.getUnit_value());
            
            stmt.setDouble(2, value.getOpening_stock());
            stmt.setInt(3, value.getOpening_stock_su());
            stmt.setDouble(4, value.getOpening_value());
            
            stmt.setDouble(5, value.getInward_stock());
            stmt.setInt(6, value.getInward_stock_su());
            stmt.setDouble(7, value.getInward_value());
            
            stmt.setDouble(8, value.getLost_stock());
            stmt.setInt(9, value.getLost_stock_su());
            stmt.setDouble(10, value.getLost_value());
            
            stmt.setDouble(11, value.getOutward_stock());
            stmt.setInt(12, value.getOutward_stock_su());
            stmt.setDouble(13, value.getOutward_value());
            
            stmt.setDouble(14, value.getClosing_stock());
            stmt.setInt(15, value.getClosing_stock_su());
            stmt.setDouble(16, value.getClosing_value());

            // The id is bound last, at 17, after the sixteen data slots; moving any earlier bind
            // by one would write figures into the wrong columns.
            stmt.setLong(17, inventoryId);

            // The single parameter set is executed as a batch of one. Nothing is visible until
            // commit, so a failure between here and commit is undone by the rollback in the catch
            // block.
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            // ok becomes true only after commit succeeds; a failure while closing in finally is
            // printed but still leaves true as the result.
            ok = true;

        } catch (SQLException ex) {
            // An SQLException from connecting, binding, executing or committing lands here. The
            // message is printed, the transaction is rolled back if a connection exists, and false
            // is returned.
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update openingStock " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                // A failed rollback is logged at SEVERE and otherwise swallowed, so the caller
                // still just sees false.
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
            }
        } finally {
            try {
                // The statement is closed first, in its own try, so a failure here does not stop
                // the connection from being closed below.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
            }
            try {
                if (conn != null) {
                    try {
                        // Auto-commit is restored before closing. close sits in a nested finally
                        // so the connection is closed even if restoring auto-commit throws.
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

    /**
     * Writes the opening group and then the closing group from this object's fields: opening binds
     * at 1 to 3, closing at 4 to 6, and inventoryId at 7.
     */
    public boolean Update_OppStock(long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            // Uses QUERY_UPDATE_OPENING_ONCREATE, whose placeholder order must follow the seven
            // binds below.
            stmt = conn.prepareStatement(QUERY_UPDATE_OPENING_ONCREATE);

            stmt.setDouble(1, getOpening_stock());
            stmt.setInt(2, getOpening_stock_su());
            stmt.setDouble(3, getOpening_value());
            stmt.setDouble(4, getClosing_stock());
            stmt.setInt(5, getClosing_stock_su());
            stmt.setDouble(6, getClosing_value());
            stmt.setLong(7, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update openingStock " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * Writes the inward group at 1 to 3 and the closing group at 4 to 6 from this object, with
     * inventoryId at 7. The caller sets both groups on this object before calling.
     */
    public boolean Update_Inward(long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_INWARD);

            stmt.setDouble(1, getInward_stock());
            stmt.setInt(2, getInward_stock_su());
            stmt.setDouble(3, getInward_value());
            stmt.setDouble(4, getClosing_stock());
            stmt.setInt(5, getClosing_stock_su());
            stmt.setDouble(6, getClosing_value());
            stmt.setLong(7, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            // Same failure path as the other updates: the message is printed, any connection is
            // rolled back, and the method returns false.
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update inward value " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * Writes the lost group at 1 to 3 and the closing group at 4 to 6 from this object, with
     * inventoryId at 7. It follows the same connect, bind, commit and close sequence as
     * Update_Inward.
     */
    public boolean Update_Lost(long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_LOST);

            stmt.setDouble(1, getLost_stock());
            stmt.setInt(2, getLost_stock_su());
            stmt.setDouble(3, getLost_value());
            stmt.setDouble(4, getClosing_stock());
            stmt.setInt(5, getClosing_stock_su());
            stmt.setDouble(6, getClosing_value());
            stmt.setLong(7, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update lost value " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * Writes the outward group at 1 to 3 and the closing group at 4 to 6 from this object, with
     * inventoryId at 7.
     */
    public boolean Update_Outward(long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_OUTWARD);

            // These two lines print the outward stock figures to standard output before binding;
            // they do not change what is written.
            System.out.println("OUTWARD STOCK: " + getOutward_stock());
            System.out.println("OUTWARD STOCK: " + getOutward_stock_su());
            stmt.setDouble(1, getOutward_stock());
            stmt.setInt(2, getOutward_stock_su());
            stmt.setDouble(3, getOutward_value());
            stmt.setDouble(4, getClosing_stock());
            stmt.setInt(5, getClosing_stock_su());
            stmt.setDouble(6, getClosing_value());
            stmt.setLong(7, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update outward value " + ex.toString());
            // getNextException returns the next SQLException chained to ex, which JDBC drivers can
            // use to carry the underlying cause of a batch failure. It prints null when nothing is
            // chained.
            System.out.println("WHAT IS WRONG : " + ex.getNextException());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * Writes only the opening group from this object, binding three figures and then inventoryId
     * at 4. The closing figures are not sent by this call.
     */
    public boolean Update_OpeningOnly(long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            // QUERY_UPDATE_OPENING_ONLY takes four placeholders, unlike the seven of
            // QUERY_UPDATE_OPENING_ONCREATE used by Update_OppStock.
            stmt = conn.prepareStatement(QUERY_UPDATE_OPENING_ONLY);

            stmt.setDouble(1, getOpening_stock());
            stmt.setInt(2, getOpening_stock_su());
            stmt.setDouble(3, getOpening_value());
            stmt.setLong(4, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update openingOnly value " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * Writes only the closing group from this object, binding three figures and then inventoryId
     * at 4.
     */
    public boolean Update_ClosingOnly(long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_CLOSING_ONLY);

            stmt.setDouble(1, getClosing_stock());
            stmt.setInt(2, getClosing_stock_su());
            stmt.setDouble(3, getClosing_value());
            stmt.setLong(4, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update closingOnly value " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * Unlike the other updates, the figure comes from the Value argument rather than this object's
     * fields. It binds at 1, with inventoryId at 2, so a caller can change the opening value
     * without filling this object.
     */
    public boolean UpdateOpeningValue(double Value, long inventoryId) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_OPENING_VALUE_ONLY);

            stmt.setDouble(1, Value);
            stmt.setLong(2, inventoryId);

            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK_VALUE: Failed to update closingOnly value " + ex.toString());
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Value_Save.class.getName()).log(Level.SEVERE, null, ex1);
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
                if (conn != null) {
                    try {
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

    /**
     * conn and stmt are instance fields reassigned by each update and closed in its finally block.
     * They are not set back to null after closing.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    /**
     * stmt holds the prepared statement of the most recent update.
     */
    PreparedStatement stmt = null;
}
