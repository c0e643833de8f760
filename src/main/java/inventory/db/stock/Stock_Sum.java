/*
 * Totals the opening, inward, lost, outward and closing stock and value columns over all of
 * VIEW_STOCK into a single InvStock. sumAll must run before get to set the loader, and get maps
 * the one result row through Result.getModel.
 */
package inventory.db.stock;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.InvStock;

import java.sql.ResultSet;

/**
 *	@uses 
 * 
 *  InvStock stock = new Stock_Sum()
 *                      .sumAll()
 *                      .get();
 */
public class Stock_Sum {

	public Stock_Sum() {}

	public Stock_Sum sumAll() {		
		this.loader = new DbLoader().setQuery(SELECT);
		return this;
	}
	
	InvStock invStock;
	public InvStock get() {
		loader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<InvStock> summary = new Result<InvStock>(InvStock.class)
						.setResult(rs)
						.build();
				invStock = summary.getModel();
			}
		});
		return invStock;
	}

	/**
	 * With no WHERE or GROUP BY the query yields exactly one row; on an empty view each SUM is
	 * NULL in standard SQL.
	 */
	String SELECT = 
		  "SELECT "  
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
	
	DbLoader loader;
}
