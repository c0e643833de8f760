/*
 * Reads INVENTORY_PRICING rows into InvPrice objects, using the SQL held as constants on InvPrice
 * plus one inline query that finds an item's lowest-ID row. Each public method opens a connection
 * through Kanexon, binds its parameters and runs the query. It hands the result set to
 * setModelData for a single object or to addTolist for a list, then closes the statement and
 * connection in finally. A SQLException is printed, and the method returns its default result: a
 * fresh InvPrice, the list as filled so far, or false. The JDBC handles are instance fields reused
 * by every call.
 */
package inventory.db.pricing;

import data.Kanexon;

import inventory.model.InvPrice;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Price_Loader {

    /**
     * Maps the first row matching QUERY_LOAD_BY_ID. With no match, the caller gets an InvPrice in
     * its constructed default state.
     */
    public InvPrice Load_ById(long id) {
        InvPrice price = new InvPrice();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_BY_ID);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            // When the query yields several rows only the first is mapped, so the query's ordering
            // decides the result.
            price = setModelData(price, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        return price;
    }
    
    /**
     * Runs the same query as Load_ByInventoryId but keeps only the first row the query returns.
     */
    public InvPrice Load_ByInvId(long inventoryId) {
        InvPrice price = new InvPrice();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_BY_INV_ID);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            price = setModelData(price, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        return price;
    }

    /**
     * QUERY_LOAD_OPENING_BATCH decides which batch is the opening one. This method binds only the
     * inventory id and maps the first row.
     */
    public InvPrice LoadOpeningBatch(long inventoryId) {
        InvPrice price = new InvPrice();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_OPENING_BATCH);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            price = setModelData(price, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING last batch cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        return price;
    }
    
    /**
     * Works like LoadOpeningBatch but with QUERY_LOAD_LAST_BATCH, so the row chosen depends
     * entirely on that query.
     */
    public InvPrice LoadLastBatch(long inventoryId) {
        InvPrice price = new InvPrice();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_LAST_BATCH);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            price = setModelData(price, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        return price;
    }

    /**
     * Maps every row into its own InvPrice, and no rows give an empty list. If mapping fails
     * midway, the rows added before the failure stay in the returned list, because addTolist fills
     * this same list object.
     */
    public ArrayList<InvPrice> Load_ByInventoryId(long id) {
        ArrayList<InvPrice> list = new ArrayList<InvPrice>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_BY_INV_ID);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            list = addTolist(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        return list;
    }

    public InvPrice Load_ByBatch(long inventoryId, String BatchNo) {

        InvPrice price = new InvPrice();
        try {
            conn = new Kanexon().db();
            // The inventory id binds to parameter 1 and the batch number to parameter 2, so
            // QUERY_LOAD_BY_BATCH must place its placeholders in that order.
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_BY_BATCH);
            stmt.setLong(1, inventoryId);
            stmt.setString(2, BatchNo);
            rs = stmt.executeQuery();
            price = setModelData(price, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }

        return price;
    }

    /**
     * Returns true when at least one row matches the item and batch. It returns false both when
     * none matches and when the query fails, so a database error reads as the batch number being
     * unused.
     */
    public boolean batchNoAlreadyExist(long inventoryId, String BatchNo) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(InvPrice.QUERY_LOAD_BY_BATCH);
            stmt.setLong(1, inventoryId);
            stmt.setString(2, BatchNo);
            rs = stmt.executeQuery();
            // The matching row's ID is printed to standard output before the method reports true.
            if (rs.next()) {
                System.out.println("ID FOUND : " + rs.getLong("ID"));
                ok = true;
            } 
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }

        return ok;
    }

    /**
     * The opening batch is taken to be the item's row with the smallest ID. For example, rows with
     * IDs 7, 12 and 15 give true only for loadedId 7. No rows or a SQL error give false.
     */
    public boolean SelectedBatchIsOpeningBatch(long InvId, long loadedId) {
        boolean ok = false;
        String query = "SELECT ID FROM INVENTORY_PRICING "
                + "WHERE INV_ID = ? "
                + "ORDER BY ID ASC "
                + "FETCH FIRST 1 ROW ONLY ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, InvId);
            rs = stmt.executeQuery();
            // The && short-circuits, so getLong runs only when a row exists. JDBC matches the
            // label "id" to the ID column without regard to case.
            if (rs.next() && loadedId == rs.getLong("id")) {
                ok = true;
            } 
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                /* ignored */
            }
        }
        return ok;
    }

    /**
     * Advances the cursor once, so only the first row is read and an empty result leaves pricing
     * untouched. Every listed column must be in the query's select list. A missing one throws
     * partway, and because the caller's own object is being filled, it is left partly set.
     */
    private InvPrice setModelData(InvPrice pricing, ResultSet r) throws SQLException {
        if (r.next()) {
            // getLong and getDouble return 0 for SQL NULL, and getString returns null, so a NULL
            // number cannot be told apart from zero here.
            pricing.setId(r.getLong("ID"));
            pricing.setInv_id(r.getLong("INV_ID"));
            pricing.setBatch_no(r.getString("BATCH_NO"));
            pricing.setMfg_date(r.getLong("MFG_DATE"));
            pricing.setExp_date(r.getLong("EXP_DATE"));
            pricing.setExp_date(r.getLong("EXP_DATE"));
            pricing.setMrp(r.getDouble("MRP"));
            pricing.setStandard_cost(r.getDouble("STANDARD_COST"));
            pricing.setSelling_price(r.getDouble("SELLING_PRICE"));
            pricing.setTax_percentage(r.getDouble("TAX_PERCENTAGE"));
            pricing.setCost_with_tax(r.getDouble("COST_WITH_TAX"));
            pricing.setCost_without_tax(r.getDouble("COST_WITHOUT_TAX"));
            pricing.setPrice_with_tax(r.getDouble("PRICE_WITH_TAX"));
            pricing.setPrice_without_tax(r.getDouble("PRICE_WITHOUT_TAX"));
            pricing.setCurrency(r.getString("CURRENCY"));
            pricing.setApply_from(r.getLong("APPLY_FROM"));

            // These are the same discount columns that DiscountLoader.getDiscount reads by item
            // and batch.
            pricing.setWholeSaleDiscount(r.getDouble("MAX_WS_DISC"));
            pricing.setRetailDiscount(r.getDouble("MAX_RE_DISC"));

            pricing.setCreate_on(r.getLong("CREATE_ON"));
            pricing.setCreate_by(r.getString("CREATE_BY"));
            pricing.setModify_on(r.getLong("MODIFY_ON"));
            pricing.setModify_by(r.getString("MODIFY_BY"));
        }
        return pricing;
    }

    /**
     * Creates a new InvPrice per row with the same column mapping as setModelData, appends each to
     * the passed list and returns that same list. Keep the two mappings in step when columns
     * change.
     */
    private ArrayList<InvPrice> addTolist(ArrayList<InvPrice> list, ResultSet r) throws SQLException {
        while (r.next()) {
            InvPrice pricing = new InvPrice();
            pricing.setId(r.getLong("ID"));
            pricing.setInv_id(r.getLong("INV_ID"));
            pricing.setBatch_no(r.getString("BATCH_NO"));
            pricing.setMfg_date(r.getLong("MFG_DATE"));
            pricing.setExp_date(r.getLong("EXP_DATE"));
            pricing.setExp_date(r.getLong("EXP_DATE"));
            pricing.setMrp(r.getDouble("MRP"));
            pricing.setStandard_cost(r.getDouble("STANDARD_COST"));
            pricing.setSelling_price(r.getDouble("SELLING_PRICE"));
            pricing.setTax_percentage(r.getDouble("TAX_PERCENTAGE"));
            pricing.setCost_with_tax(r.getDouble("COST_WITH_TAX"));
            pricing.setCost_without_tax(r.getDouble("COST_WITHOUT_TAX"));
            pricing.setPrice_with_tax(r.getDouble("PRICE_WITH_TAX"));
            pricing.setPrice_without_tax(r.getDouble("PRICE_WITHOUT_TAX"));
            pricing.setCurrency(r.getString("CURRENCY"));
            pricing.setApply_from(r.getLong("APPLY_FROM"));

            pricing.setWholeSaleDiscount(r.getDouble("MAX_WS_DISC"));
            pricing.setRetailDiscount(r.getDouble("MAX_RE_DISC"));

            pricing.setCreate_on(r.getLong("CREATE_ON"));
            pricing.setCreate_by(r.getString("CREATE_BY"));
            pricing.setModify_on(r.getLong("MODIFY_ON"));
            pricing.setModify_by(r.getString("MODIFY_BY"));
            list.add(pricing);
        }
        return list;
    }
    /**
     * Each call overwrites these fields. The result set is not closed directly; closing the
     * statement in finally also closes its current result set under JDBC.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
