/*
 * Looks up single ViewInventory rows in three ways: by item, godown and batch; by item and batch;
 * and the opening batch of an item. The godown lookup and getOpeningBatch use plain JDBC with
 * ViewInventory's query constants and map the row with ViewInventory_DataSetter.setModel. On
 * SQLException they print the error and return an empty model. The item-and-batch lookup runs
 * through DbLoader with an OnLoad callback and builds the model with Result.
 */
package inventory.db.master;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import data.Kanexon;

import inventory.model.ViewInventory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class InventoryLoader {
    /**
     * Target of the OnLoad callback. It holds the constructor's empty model until a callback
     * assigns a result, and afterwards keeps the most recent one.
     */
    ViewInventory vInventory;

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public InventoryLoader(){
        vInventory = new ViewInventory();
    }

    /**
     * The parameter order must match the query: invId at index 1, godownId at 2, batchNo at 3.
     */
    public ViewInventory getInventory(long invId, long godownId, String batchNo) {
        ViewInventory view = new ViewInventory();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO);
            stmt.setLong(1, invId);
            stmt.setLong(2, godownId);
            stmt.setString(3, batchNo);
            rs = stmt.executeQuery();
            view = new ViewInventory_DataSetter().setModel(view, rs);
        } catch (SQLException ex) {
            System.out.println("Error:-- InventoryLoader::getInventory " + ex.toString());
        } finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {

            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {

            }
        }
        return view;
    }

    /**
     * The anonymous OnLoad cannot assign to a local of this method, because locals it captures
     * must be effectively final. So it stores the built model in the vInventory field, which this
     * method then returns.
     */
    public ViewInventory getInventory(long invId, String batchNo){
        String QUERY = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? AND BATCH_NO = ? ";
        DbLoader loader = new DbLoader()
                            .setQuery(QUERY)
                            .bindParam(1, invId)
                            .bindParam(2, batchNo);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<ViewInventory> result = new Result<>(ViewInventory.class)
                        .setResult(rs)
                        .build();
                vInventory = result.getModel();
            }
        });
        return vInventory;
    }

    /**
     * Only inventoryId is bound. The rule for which batch counts as opening is in
     * ViewInventory.QUERY_LOAD_OPENING_BATCH.
     */
    public ViewInventory getOpeningBatch(long inventoryId) {
        ViewInventory view = new ViewInventory();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory.QUERY_LOAD_OPENING_BATCH);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery();
            view = new ViewInventory_DataSetter().setModel(view, rs);
        } catch (SQLException ex) {
            System.out.println("Error:-- InventoryLoader::getOpeningBatch " + ex.toString());
        } finally{
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {

            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {

            }
        }
        return view;
    }
}
