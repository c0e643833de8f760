/*
 * Reads one stock row for an item batch, either from VIEW_STOCK for a given godown or through
 * InvStock.QUERY_LOAD_BY_BATCH, and copies its columns into an InvStock. Each getStock opens its
 * own connection, binds the keys, runs the query and hands the ResultSet to setModel, then closes
 * result, statement and connection in that order. The handles live in instance fields shared by
 * both methods, so calls on one instance must not overlap.
 */
package inventory.db.stock;

import data.Kanexon;

import inventory.model.InvStock;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Stock_Loader {

	public Stock_Loader() {}
	
	/**
	 *  Inventory stock is loaded by Godown and Item
	 *  
	 *  @param long inventoryId
	 *  @param long godownId
	 *  @param String batchNo
	 *  @return InvStock 
	 */	
	public InvStock getStock(long inventoryId, long godownId, String batchNo) {
		// Returned as is, with its default field values, when no row matches or the query throws;
		// callers cannot tell these cases apart from the result.
		InvStock stock = new InvStock(); 
		
		String query = "SELECT * FROM VIEW_STOCK WHERE INV_ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";
    	try {                
    		conn = new Kanexon().db(); 
    		stmt = conn.prepareStatement(query);
    		stmt.setLong(1, inventoryId);
    		stmt.setLong(2, godownId);
    		stmt.setString(3, batchNo);
    		rs = stmt.executeQuery();
    		stock = setModel(stock, rs);    		
	    } catch (SQLException ex) {
			System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
	    }finally {
	    	// Each close sits in its own try, so a failure closing one handle still lets the
	    	// others close.
	    	try {
	    		if(rs!=null) rs.close();
	    	} catch(SQLException e) {  	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException e) {  	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException e) {  	}
	    }
    	return stock;
	}
	
	public InvStock getStock(long invId, String batchNo) {
		InvStock stock = new InvStock(); 
    	
    	try {                
    		conn = new Kanexon().db();
    		// Placeholder 1 takes the item id and 2 the batch no, so the query text must keep that
    		// order.
    		stmt = conn.prepareStatement(InvStock.QUERY_LOAD_BY_BATCH);
    				
    		stmt.setLong(1, invId);
    		stmt.setString(2, batchNo);
    		rs = stmt.executeQuery();
    		stock = setModel(stock, rs);
	    } catch (SQLException ex) {
			System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
	    }finally {
	    	try {
	    		if(rs!=null) rs.close();
	    	} catch(SQLException e) {  	}
	    	try {
	    		if(stmt!=null) stmt.close();
	    	} catch(SQLException e) {  	}
	    	try {
	    		if(conn!=null) conn.close();
	    	} catch(SQLException e) {  	}
	    }
    	return stock;
	}
	
	/**
	 * Only the first row is copied and any further rows are ignored; with no row the stock comes
	 * back untouched. Under JDBC a SQL NULL reads as 0 from getLong, getInt and getDouble and as
	 * null from getString, and an unknown column name throws, failing the whole load.
	 */
	private InvStock setModel(InvStock stock, ResultSet rs) throws SQLException {
		if(rs.next()) {
			stock.setId(rs.getLong("ID"));
			stock.setPricingId(rs.getLong("PRICING_ID"));
			stock.setInvId(rs.getLong("INV_ID"));
			stock.setBatchNo(rs.getString("BATCH_NO"));
			
			stock.setGodownId(rs.getLong("GODOWN_ID"));
			stock.setGodownName(rs.getString("GODOWN_NAME"));
			
			stock.setOpeningStock(rs.getInt("OPENING_STOCK"));
			stock.setOpeningValue(rs.getDouble("OPENING_VALUE"));
			
			stock.setInwardStock(rs.getInt("INWARD_STOCK"));
			stock.setInwardValue(rs.getDouble("INWARD_VALUE"));
			
			stock.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
			stock.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
			
			stock.setClosingStock(rs.getInt("CLOSING_STOCK"));
			stock.setClosingValue(rs.getDouble("CLOSING_VALUE"));
			
			stock.setCreateOn(rs.getLong("CREATE_ON"));
			stock.setCreateBy(rs.getString("CREATE_BY"));
			
			stock.setModifyOn(rs.getLong("MODIFY_ON"));
			stock.setMOdifyBy(rs.getString("MODIFY_BY"));
			
			stock.setItemCode(rs.getString("CODE"));
			stock.setItemName(rs.getString("NAME"));
			stock.setUnit(rs.getString("UNIT"));
			stock.setSubUnit(rs.getString("SUB_UNIT"));
			stock.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));
			stock.setPacking(rs.getInt("PACKING"));
			stock.setItemValue(rs.getDouble("ITEM_VALUE"));
			stock.setGroupId(rs.getLong("GROUP_ID"));
			stock.setGroupName(rs.getString("GROUP_NAME"));
			stock.setCategoryId(rs.getLong("CATEGORY_ID"));
			stock.setCategoryName(rs.getString("CATEGORY_NAME"));
		}
		return stock;
	}
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;
}
