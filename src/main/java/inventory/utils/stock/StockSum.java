/*
 * Totals a list of InvStock rows: sumAll adds up the opening, inward, outward and closing
 * quantities and their values, and the getters return the totals of the last sumAll call, or zero
 * before any call.
 */
package inventory.utils.stock;

import inventory.model.InvStock;

import java.util.ArrayList;

public class StockSum {

    /**
     * Kept by reference, not copied, so rows added to the caller's list after construction are
     * counted by the next sumAll.
     */
    ArrayList<InvStock> list;
    int opening, inward, outward, closing;
    double opValue, inValue, outValue, clValue;

    public StockSum(ArrayList<InvStock> list) {
        this.list = list;
    }

    public void sumAll() {
        // Resetting first makes sumAll repeatable: rows with closing 10 and 5 give 15 on every
        // call rather than 15, then 30.
        opening = 0; inward = 0; outward = 0; closing = 0;
        opValue = 0; inValue = 0; outValue = 0; clValue = 0;
        for (InvStock stock : list) {
            opening += stock.getOpeningStock();
            inward += stock.getInwardStock();
            outward += stock.getOutwardStock();
            closing += stock.getClosingStock();
            opValue += stock.getOpeningValue();
            inValue += stock.getInwardValue();
            outValue += stock.getOutwardValue();
            clValue += stock.getClosingValue();
        }
    }

    public int getOpening() {
        return opening;
    }

    public int getInward() {
        return inward;
    }

    public int getOutward() {
        return outward;
    }

    public int getClosing() {
        return closing;
    }

    public double getOpValue() {
        return opValue;
    }

    public double getInValue() {
        return inValue;
    }

    public double getOutValue() {
        return outValue;
    }

    public double getClValue() {
        return clValue;
    }
}
