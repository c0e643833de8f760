package inventory.ui.stock;

import inventory.db.stock.StockCounter;
import inventory.db.stock.Stock_ListLoader;

/** Items of one MRP and size on the Closing_Stock_By_Category layout. */
public class Closing_Stock_By_Mrp extends Closing_Stock_By_Category {

    public Closing_Stock_By_Mrp(double mrp, int ml, int unitValue) {
        super("Closing Stock by MRP");
        // Rows and totals take the same MRP, size and unit value; F5 repeats both.
        load(() -> populate(new Stock_ListLoader().loadAllByMrp(mrp, ml, unitValue),
                new StockCounter().getTotalSumByMrp(mrp, ml, unitValue)));
    }
}
