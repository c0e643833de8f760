/*
 * Loads inventory and batch records from the database into view objects. Each public loader opens
 * a new connection through Kanexon().db(), prepares a query constant held on a view class, binds
 * the inventory id and any other keys, and runs it. The loader then passes the ResultSet to a
 * mapper that fills the view from the first row. The connection, statement and result set sit in
 * instance fields that every loader overwrites. On SQLException a loader prints a message and
 * returns whatever view it has, usually the empty instance it started with.
 */
package inventory.db.master;

import data.Kanexon;

import inventory.model.ViewInventory;
import inventory.model.ViewInventory_Batch;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Loaders {
    /**
     * Shared by all loaders and replaced on each call; after a call, conn and stmt still refer to
     * the closed objects.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Unlike the batch loaders, this one maps rows through ViewInventory_DataSetter instead of
     * this class's setModel.
     */
    public ViewInventory getInventory(long inventoryId) {
        ViewInventory view = new ViewInventory();
        try{
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_OPENING_BATCH);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            // If mapping throws, view stays the empty instance created above, so callers get an
            // empty object rather than an exception.
            view = new ViewInventory_DataSetter().setModel(view, rs);
        }
        catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        }
        finally {
            // Each close has its own try, so a failure closing the statement still lets the
            // connection close; close errors are swallowed.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }   catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            }   catch (SQLException e) {
            }
        }
        return view;
    }
    
    /**
     * Runs the opening-batch query declared on ViewInventory_Batch with the inventory id as its
     * only parameter; only the first row returned is mapped.
     */
    public ViewInventory_Batch getOpeningBatch(long inventoryId) {
        ViewInventory_Batch view = new ViewInventory_Batch();
        try{
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_OPENING_BATCH);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            view = setModel(view, rs);
        }
        catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }   catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            }   catch (SQLException e) {
            }
        }
        return view;
    }
    
    /**
     * Uses the query constant from ViewInventory but fills a ViewInventory_Batch, with the godown
     * fixed rather than passed in; for example, getInventory(42, "B7") binds 42, 1 and "B7".
     */
    public ViewInventory_Batch getInventory(long inventoryId, String batchNo) {
        ViewInventory_Batch view = new ViewInventory_Batch();
        try{
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO);
            stmt.setLong(1, inventoryId);
            // The second parameter, the godown id, is always 1 for this overload.
            stmt.setLong(2, 1);
            stmt.setString(3, batchNo);
            rs = stmt.executeQuery();
            view = setModel(view, rs);
        }
        catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }   catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            }   catch (SQLException e) {
            }
        }
        return view;
    }
    
    /**
     * Same three-parameter binding as getInventory(long, String), but the godown id comes from the
     * caller and the query comes from ViewInventory_Batch.
     */
    public ViewInventory_Batch loadByBatchAndGodown(long inventoryId, long godownId, String batchNo) {
        ViewInventory_Batch view = new ViewInventory_Batch();
        try{
            conn = new Kanexon().db();
            
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO);
            stmt.setLong(1, inventoryId);
            stmt.setLong(2, godownId);
            stmt.setString(3, batchNo);
            rs = stmt.executeQuery();
            view = setModel(view, rs);
        }
        catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }   catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            }   catch (SQLException e) {
            }
        }
        return view;
    }

    /**
     * Advances the cursor once, so only the first row is copied and any later rows are ignored. An
     * empty result leaves view unchanged. Fields are set on the object passed in, and that same
     * object is returned. A column name missing from the query makes the getter throw
     * SQLException, which propagates to the calling loader's catch.
     */
    public ViewInventory_Batch setModel(ViewInventory_Batch view, ResultSet r) throws SQLException {
        // Under JDBC, getLong, getInt and getDouble return 0 for SQL NULL, so a null numeric
        // column becomes zero rather than null in the view.
        if(r.next()) {
            view.setId(r.getLong("ID"));
            view.setGroup_id(r.getLong("GROUP_ID"));
            view.setCategory_id(r.getLong("CATEGORY_ID"));
            view.setCompany_id(r.getLong("COMPANY_ID"));
            view.setCode(r.getString("CODE"));
            view.setName(r.getString("NAME"));
            view.setShort_name(r.getString("SHORT_NAME"));
            view.setInv_type(r.getString("INV_TYPE"));
            view.setDescription(r.getString("DESCRIPTION"));
            view.setGroup_name(r.getString("GROUP_NAME"));
            view.setCategory_name(r.getString("CATEGORY_NAME"));
            view.setPacking(r.getInt("PACKING"));
            view.setStrength(r.getDouble("STRENGTH"));
            view.setL_proof(r.getDouble("L_PROOF"));
            view.setLpl_in_unit(r.getDouble("LPL_IN_UNIT"));
            view.setBl_in_unit(r.getDouble("BL_IN_UNIT"));
            view.setLpl_in_sub_unit(r.getDouble("LPL_IN_SUB_UNIT"));
            view.setBl_in_sub_unit(r.getDouble("BL_IN_SUB_UNIT"));
            view.setUnit(r.getString("UNIT"));
            view.setSub_unit(r.getString("SUB_UNIT"));
            view.setSub_unit_value(r.getInt("SUB_UNIT_VALUE"));
            view.setBatch_no(r.getString("BATCH_NO"));
            // The date-like columns MFG_DATE and APPLY_FROM are read as plain long numbers, not as
            // SQL date types.
            view.setMfg_date(r.getLong("MFG_DATE"));
            view.setMrp(r.getDouble("MRP"));
            view.setStandard_cost(r.getDouble("STANDARD_COST"));
            view.setSelling_price(r.getDouble("SELLING_PRICE"));
            view.setCost_with_tax(r.getDouble("COST_WITH_TAX"));
            view.setCost_without_tax(r.getDouble("COST_WITHOUT_TAX"));
            view.setPrice_with_tax(r.getDouble("PRICE_WITH_TAX"));
            view.setPrice_without_tax(r.getDouble("PRICE_WITHOUT_TAX"));
            view.setCurrency(r.getString("CURRENCY"));
            view.setApply_from(r.getLong("APPLY_FROM"));
            view.setVat_percentage(r.getDouble("VAT_PERCENTAGE"));
            view.setVat_in_unit(r.getDouble("VAT_IN_UNIT"));
            view.setVat_in_sub_unit(r.getDouble("VAT_IN_SUB_UNIT"));
            view.setAdv_lavy_in_unit(r.getDouble("ADV_LAVY_IN_UNIT"));
            view.setAdv_lavy_in_sub_unit(r.getDouble("ADV_LAVY_IN_SUB_UNIT"));
            view.setFees_type(r.getString("FEES_TYPE"));
            view.setFees_in_unit(r.getDouble("FEES_IN_UNIT"));
            view.setFees_in_subunit(r.getDouble("FEES_IN_SUBUNIT"));
            view.setG_fees_in_unit(r.getDouble("G_FEES_IN_UNIT"));
            view.setG_fees_in_sub_unit(r.getDouble("G_FEES_IN_SUB_UNIT"));
            // Closing stock is read as an int, unlike most quantity and money columns above, which
            // are read as doubles.
            view.setClosingStock(r.getInt("CLOSING_STOCK"));
        }
        return view;
    }
}
