/*
 * Builds SQL over VIEW_STOCK and loads the rows as InvStock objects through DbLoader. One of all,
 * search or byItem must run first to set the loader, and get then runs it and fills list from the
 * callback. all and search sum the stock and value columns per item and batch, while byItem
 * returns the view's rows unsummed.
 */
package inventory.db.stock;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.InvStock;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 *	@uses 
 * 
 *  ArrayList<InvStock> list = new Stock_List_Summary()
 *                               .search(text)			// or .all(showZeroStock), .byItem(invId)
 *                               .get();
 */
public class Stock_List_Summary {

	public Stock_List_Summary() {}

	public Stock_List_Summary all(boolean showZeroStock) {		
		// With showZeroStock false, HAVING is appended after GROUP BY, so groups whose summed
		// closing stock is zero or less are dropped; e.g. a batch with 5 in one row and -5 in
		// another totals 0 and is hidden.
		String query = (showZeroStock) ? SELECT + GROUP_BY 
										: SELECT + GROUP_BY + FILTER_ZERO;
		this.loader = new DbLoader().setQuery(query);
		return this;
	}

	public Stock_List_Summary byItem(long invId) {
		this.loadGodown = true;
		String query = SELECT_ALL + FILTER_INV_ID;
		this.loader = new DbLoader().setQuery(query).bindParam(1, invId);
		return this;
	}

	public Stock_List_Summary search(String str) {
		// WHERE must come before GROUP BY. Both placeholders get the same prefix pattern, so "ab"
		// becomes "ab%" and matches any row whose code or name starts with ab.
		String query = SELECT + FILTER_NAME + GROUP_BY;
		this.loader = new DbLoader().setQuery(query)
							.bindParam(1, str + "%")
							.bindParam(2, str + "%");

		return this;
	}
		
	public ArrayList<InvStock> get() {
		loader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<InvStock> stocks = new Result<InvStock>(InvStock.class)
						.setResult(rs)
						.build();
				list = stocks.getList();
			}
		});
		return list;
	}
	
	String SELECT_ALL = "SELECT * FROM VIEW_STOCK";
	
	String SELECT = "SELECT "
			+ " INV_ID, CODE, NAME, PACKING, BATCH_NO, " 
			+ " UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME, MRP_VALUE, "
			+ " SUM(OPENING_STOCK) AS OPENING_STOCK, "
			+ " SUM(OPENING_VALUE) AS OPENING_VALUE, "
			
			+ " SUM(INWARD_STOCK) AS INWARD_STOCK, "
			+ " SUM(INWARD_VALUE) AS INWARD_VALUE, "

			+ " SUM(LOST_STOCK) AS LOST_STOCK, "
			+ " SUM(LOST_VALUE) AS LOST_VALUE, "
						
			+ " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
			+ " SUM(OUTWARD_VALUE) AS OUTWARD_VALUE, "
			
			+ " SUM(CLOSING_VALUE) AS CLOSING_VALUE, "
			+ " SUM(CLOSING_STOCK) AS CLOSING_STOCK "
			+ " FROM VIEW_STOCK";
			
			
	String FILTER_ZERO = " HAVING SUM(CLOSING_STOCK) > 0 ";
	
	String FILTER_NAME = " WHERE CODE LIKE ? OR NAME LIKE ? ";
	
	String FILTER_INV_ID = " WHERE INV_ID = ? ";

	/**
	 * GODOWN_ID is not grouped, so view rows for the same item and batch in different godowns
	 * collapse into one summed row.
	 */
	String GROUP_BY = " GROUP BY "
			+ " INV_ID, CODE, NAME, PACKING, BATCH_NO, " 
			+ " UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME, MRP_VALUE ";
	boolean loadGodown = false;
	
	DbLoader loader;
	ResultSet rs;
	ArrayList<InvStock> list;
}
