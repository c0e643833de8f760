/*
 * Loads one group and size through Stock_ListLoader and StockCounter into the inherited layout;
 * since this goes through load, F5 repeats both queries with the same arguments.
 */
package inventory.ui.stock;

import inventory.db.stock.StockCounter;
import inventory.db.stock.Stock_ListLoader;

/** Items of one group and size on the Closing_Stock_By_Category layout. */
public class Closing_Stock_By_Group extends Closing_Stock_By_Category {

    public Closing_Stock_By_Group(long groupId, int packing, int unitValue) {
        super("Closing Stock by Group");
        load(() -> populate(new Stock_ListLoader().loadAllByGroup(groupId, packing, unitValue),
                new StockCounter().getTotalSumByGroupAndSize(groupId, packing, unitValue)));
    }
}
