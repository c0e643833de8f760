/*
 * Writes INVENTORY_STOCK rows: stock figures, batch numbers, opening and closing values, and new
 * item batches in a godown. Each write opens its own connection, turns off auto-commit, runs one
 * statement and commits, rolling back on SQLException; the finally block turns auto-commit back on
 * and closes statement and connection. A write returns true only once its commit has run. The
 * saveStockToGodown overloads first call itemExistsInGodown, which closes its connection before
 * the insert or update opens a new one, so check and write are separate transactions.
 */
package inventory.db.stock;

import conf.Application;

import data.Kanexon;

import inventory.db.master.InventoryLoader;
import inventory.model.InvStock;
import inventory.model.ViewInventory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Stock_Save {
	public Stock_Save() {}
	
	/**
	 * Keyed only on PRICING_ID, so every stock row carrying that pricing id, in any godown, takes
	 * the new batch no.
	 */
	protected static String UPDATE_BATCH_NO = "UPDATE INVENTORY_STOCK SET "
			+ " BATCH_NO = ?, MODIFY_ON = ? , MODIFY_BY = ? "
			+ "WHERE PRICING_ID = ? ";
	
	/** 
	 * updates the stock values of an item batch
	 * */
	public boolean updateStock(InvStock stk) {
		// Binds must follow the placeholder order of InvStock.QUERY_UPDATE_BY_BATCH: godown id,
		// then the opening, inward, lost, outward and closing stock and value pairs, the modify
		// stamp taken from stk, and the item id and batch no last.
		boolean ok = false;
    	try {                
    		conn = new Kanexon().db(); 
    		conn.setAutoCommit(false);
    		
    		stmt = conn.prepareStatement(InvStock.QUERY_UPDATE_BY_BATCH);
    		stmt.setLong(1, stk.getGodownId());

    		stmt.setInt(2, stk.getOpeningStock());
    		stmt.setDouble(3, stk.getOpeningValue());
    		
    		stmt.setInt(4, stk.getInwardStock());
    		stmt.setDouble(5, stk.getInwardValue());
    		
    		stmt.setInt(6, stk.getLostStock());
    		stmt.setDouble(7, stk.getLostValue());
    		
    		stmt.setInt(8, stk.getOutwardStock());
    		stmt.setDouble(9, stk.getOutwardValue());
    		
    		stmt.setInt(10, stk.getClosingStock());
    		stmt.setDouble(11, stk.getClosingValue());
    		
    		stmt.setLong(12, stk.getModifyOn());
    		stmt.setString(13, stk.getMOdifyBy());
    		stmt.setLong(14, stk.getInvId());
    		stmt.setString(15, stk.getBatchNo());
    		
    		// One statement sent as a batch of one; a match count of zero still commits and
    		// returns true.
    		stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
	    } catch (SQLException ex) {
			System.out.println("INVENTORY_STOCK: Failed to update " + ex.toString());
			// Batch failures may chain a further cause behind the first exception, so that one is
			// printed too.
			if(ex.getNextException()!=null) System.out.println("" + ex.getNextException().toString());
	        try {
	            if (conn != null) {
	                // Undoes uncommitted work; a failure to roll back is swallowed and the method
	                // still returns false.
	                conn.rollback();
	            }
	        } catch (SQLException e) {
	        }
	    }finally {
	    	try {
	    		// Restores auto-commit before closing so the connection is not left in
	    		// manual-commit mode.
	    		if(conn!=null) conn.setAutoCommit(true);
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    }
    	return ok;
	}
	
	/** 
	 * updates the opening value if the item batch exists in the godown, else inserts it
	 * */
	public boolean saveStockToGodown(InvStock stk) {
		// An existing row only has its opening value recalculated through updateOpening; the other
		// stock figures in stk are written only when a new row is inserted.
		if(itemExistsInGodown(stk.getInvId(), stk.getBatchNo(), stk.getGodownId()))
			return updateOpening(stk);
		return insert(stk);
	}
	
	/**
	 * Saves an Item to the stock ensuring the item does not exists in the stock 
	 */
	public boolean saveStockToGodown(long invId, String batchNo, long godownId) {
		System.out.println("Checking " + invId + " in Godown " + godownId);
		if(!itemExistsInGodown(invId, batchNo, godownId)) {
			// The row is built from the loaded inventory record, not the arguments: item id,
			// pricing id and batch no come from inv, and the stock and value fields keep whatever
			// InvStock's constructor sets.
			ViewInventory inv = new InventoryLoader().getInventory(invId, batchNo);
			
			InvStock stk = new InvStock();
			stk.setGodownId(godownId);
			stk.setPricingId(inv.getPricingId());
			stk.setInvId(inv.getItemId());
			stk.setBatchNo(inv.getBatchNo());
			return insert(stk);
		}
		System.out.println(invId + " Exists in Godown " + godownId);
		// false here means the row was already there, while false from insert means the insert
		// failed.
		return false;
	}
	
	
	/**
	 * Placeholder order is godown, item, batch, unlike the method arguments (item, batch, godown).
	 */
	public static String ITEM_EXISTS_IN_GODOWN = "SELECT ID FROM INVENTORY_STOCK "
			+ " WHERE GODOWN_ID = ? AND INV_ID = ? AND BATCH_NO = ?";
	
	/**
	 * returns true if item exists in the Godown else false
	 * * Checks if an item exists in a godown by batch no and godown id
	 */
	private boolean itemExistsInGodown(long invId, String batchNo, long godownId) {
		// Any matching row gives true. A SQLException is logged and gives false, which
		// saveStockToGodown treats as absent, so it goes on to insert.
		boolean ok = false;
    	
    	try {                
    		conn = new Kanexon().db();
    		stmt = conn.prepareStatement(ITEM_EXISTS_IN_GODOWN);
    		
    		stmt.setLong(1, godownId);
    		stmt.setLong(2, invId);
    		stmt.setString(3, batchNo);
    		
    		rs = stmt.executeQuery();
            if(rs.next()) 	ok = true;
	    } catch (SQLException ex) {
			System.out.println("INVENTORY_STOCK: Failed to check " + ex.toString());
	    }finally {
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(rs!=null) 	rs.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    }
    	return ok;
	}

	/** 
	 * Inserts a new INVENTORY_STOCK object to the db 
	 * */
	private boolean insert(InvStock stk) {
		boolean ok = false;
    	try {                
    		conn = new Kanexon().db(); 
    		conn.setAutoCommit(false);
    		
    		// The new row takes 19 values from stk: pricing and item ids, batch no, godown, five
    		// stock and value pairs, create and modify stamps, and the active flag.
    		stmt = conn.prepareStatement(InvStock.QUERY_INSERT);
    		stmt.setLong(1, stk.getPricingId());
    		stmt.setLong(2, stk.getInvId());
    		stmt.setString(3, stk.getBatchNo());
    		
    		stmt.setLong(4, stk.getGodownId());
    		
    		stmt.setInt(5, stk.getOpeningStock());
    		stmt.setDouble(6, stk.getOpeningValue());
    		
    		stmt.setInt(7, stk.getInwardStock());
    		stmt.setDouble(8, stk.getInwardValue());
    		
    		// The insert binds outward before lost, while updateStock binds lost before outward;
    		// each order must match its own query in InvStock.
    		stmt.setInt(9, stk.getOutwardStock());
    		stmt.setDouble(10, stk.getOutwardValue());
    		
    		stmt.setInt(11, stk.getLostStock());
    		stmt.setDouble(12, stk.getLostValue());
    		
    		stmt.setInt(13, stk.getClosingStock());
    		stmt.setDouble(14, stk.getClosingValue());
    		stmt.setLong(15, stk.getCreateOn());
    		stmt.setString(16, stk.getCreateBy());
    		stmt.setLong(17, stk.getModifyOn());
    		stmt.setString(18, stk.getMOdifyBy());
    		
    		stmt.setString(19, stk.getIsActive());
    		
    		// The affected row count is only logged; ok is set after the commit whatever its
    		// value.
    		int rows = stmt.executeUpdate();
            conn.commit();
            ok = true;
            
            System.out.println("STOCK ADDED TO GODOWN: " + stk.getGodownId() + " | " + rows + " Affected.");
	    } catch (SQLException ex) {
			System.out.println("INVENTORY_STOCK: Failed to insert " + ex.toString());
	        try {
	            if (conn != null) {
	                conn.rollback();
	            }
	        } catch (SQLException e) {
	        }
	    }finally {
	    	try {
	    		if(conn!=null) conn.setAutoCommit(true);
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    }
    	return ok;
	}
	
	/** 
	 * updates the opening value for an existing item 
	 * */	
	public static String UPDATE_OPENING_VALUE = "UPDATE INVENTORY_STOCK  "
			+ "SET OPENING_VALUE = OPENING_STOCK * ? "
			+ "WHERE GODOWN_ID = ? AND PRICING_ID = ? ";
	/**
	 * The SQL multiplies the row's current OPENING_STOCK by the bound value, so stk's opening
	 * value acts as a per-unit rate: opening stock 10 with 2.5 bound gives OPENING_VALUE 25. Rows
	 * are matched on godown and pricing id, not on item or batch, and the modify stamp is left
	 * unchanged.
	 */
	private boolean updateOpening(InvStock stk) {
		boolean ok = false;
    	try {                
    		conn = new Kanexon().db(); 
    		conn.setAutoCommit(false);
    		
    		stmt = conn.prepareStatement(UPDATE_OPENING_VALUE);
    		stmt.setDouble(1, stk.getOpeningValue());
    		stmt.setLong(2, stk.getGodownId());
    		stmt.setLong(3, stk.getPricingId());
    		
    		stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
	    } catch (SQLException ex) {
			System.out.println("INVENTORY_STOCK: Failed to insert " + ex.toString());
	        try {
	            if (conn != null) {
	                conn.rollback();
	            }
	        } catch (SQLException e) {
	        }
	    }finally {
	    	try {
	    		if(conn!=null) conn.setAutoCommit(true);
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    }
    	return ok;
	}
	
	/** UPDATES THE OPENING AND CLOSING STOCK AND OPENING AND CLOSING VALUE  */
	public boolean updateOpeningAndClosing(InvStock stk) {
		// Rows are matched on item, godown and batch no; zero matched rows still commit and return
		// true.
		boolean ok = false;String QUERY = "UPDATE INVENTORY_STOCK SET "
				+ " OPENING_STOCK = ?,"
				+ " OPENING_VALUE = ?,"
				+ " CLOSING_STOCK = ?,"
				+ " CLOSING_VALUE = ?,"
				+ " MODIFY_ON = ? ,"
				+ " MODIFY_BY = ? "
				+ " WHERE INV_ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";
    	try {                
    		conn = new Kanexon().db(); 
    		conn.setAutoCommit(false);
    		
    		stmt = conn.prepareStatement(QUERY);
    		stmt.setInt(1, stk.getOpeningStock());
    		stmt.setDouble(2, stk.getOpeningValue());
    		
    		stmt.setInt(3, stk.getClosingStock());
    		stmt.setDouble(4, stk.getClosingValue());

    		// The modify stamp is the current time in milliseconds and Application.USERNAME, not
    		// the modify fields in stk.
    		stmt.setLong(5, System.currentTimeMillis());
    		stmt.setString(6, Application.USERNAME);

    		stmt.setLong(7, stk.getInvId());
    		stmt.setLong(8, stk.getGodownId());
    		stmt.setString(9, stk.getBatchNo());
    		
    		stmt.executeUpdate();
    		conn.commit();
            ok = true;
    		
	    } catch (SQLException ex) {
		System.out.println("INVENTORY_STOCK: Failed to update " + ex.toString());
	        try {
	            if (conn != null) {
	                conn.rollback();
	            }
	        } catch (SQLException e) {
	        }
	    }finally {
	    	try {
	    		if(conn!=null) conn.setAutoCommit(true);
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    }
    	return ok;	
	}
	
	/** 
	 * Updates the batch no of the stock rows with the given pricing id
	 * */
	public boolean updateBatchNo(String batchNo, long pricingId) {
		// Stamps MODIFY_ON with the current time and MODIFY_BY with Application.USERNAME;
		// UPDATE_BATCH_NO decides which rows change.
		boolean ok = false;
    	try {                
    		conn = new Kanexon().db(); 
    		conn.setAutoCommit(false);
    		
    		stmt = conn.prepareStatement(UPDATE_BATCH_NO);
    		
    		stmt.setString(1, batchNo);
    		stmt.setLong(2, System.currentTimeMillis());
    		stmt.setString(3, Application.USERNAME);
    		stmt.setLong(4, pricingId);
    		
    		stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
	    } catch (SQLException ex) {
			System.out.println("INVENTORY_STOCK: Failed to update " + ex.toString());
			if(ex.getNextException()!=null) System.out.println("" + ex.getNextException().toString());
	        try {
	            if (conn != null) {
	                conn.rollback();
	            }
	        } catch (SQLException e) {
	        }
	    }finally {
	    	try {
	    		if(conn!=null) conn.setAutoCommit(true);
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException ex) {
	    		System.out.println("INVENTORY_STOCK: Failed to close the resources. " + ex.toString());
	    	}
	    }
    	return ok;
	}
	
	/**
	 * Reassigned on each call by the methods that use them, so two calls on one instance must not
	 * overlap.
	 */
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;
}
