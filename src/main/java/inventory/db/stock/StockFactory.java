/*
 * Formats stock quantities as case-and-bottle strings and totals the stock and money columns of a
 * list of InvStock rows. Quantities are counted in sub-units, and each row's sub-unit value says
 * how many sub-units make one whole unit. The stock totals group rows by sub-unit value, split
 * each group into cases and bottles, and add those counts together. The value totals add amounts
 * exactly in BigDecimal and round once to two places. The class holds no state, so its methods can
 * be called in any order.
 */
package inventory.db.stock;

import inventory.model.InvStock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StockFactory {

    /**
     * The two-argument form labels whole units "CASE" and leftover sub-units "BTLS".
     */
    public String getStockInString(int stock, int unitValue) {
        return getStockInString(stock, unitValue, "CASE", "BTLS");
    }

    /**
     * Splits a sub-unit count into whole units and a remainder by integer division. Stock 27 with
     * unitValue 12 gives q 2 and r 3, so "2 CASE 3 BTLS". Stock 24 gives "2 CASE". Stock 5 gives "
     * 5 BTLS" with a leading space, because the remainder part always starts with one. A unitValue
     * of 0 with non-zero stock throws ArithmeticException.
     */
    public String getStockInString(int stock, int unitValue, String unit, String subUnit) {
        StringBuilder sb = new StringBuilder("");
        // Zero is handled first because both appends below would add nothing and leave an empty
        // string.
        if (stock == 0) {
            return "0 " + unit;
        }

        // Java division truncates toward zero, so negative stock gives negative parts: -15 with 12
        // yields q -1 and r -3.
        int q = stock / unitValue;
        int r = stock % unitValue;

        sb.append(q == 0 ? "" : q + " " + unit);
        sb.append(r == 0 ? "" : " " + r + " " + subUnit);
        return sb.toString();
    }

    /**
     * Totals the opening quantities of all rows as one case-and-bottle string.
     */
    public String getTotalOpeningStock(ArrayList<InvStock> invStock) {

        // stock is summed per distinct sub-unit value, then each sum is split into cases and bottles
        List<Integer> unitValueList = new ArrayList<Integer>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getSubUnitValue());
        }
        // The HashSet drops duplicate sub-unit values. Its iteration order is unspecified, which
        // does not matter because only sums are taken.
        Set<Integer> itemList = new HashSet<Integer>(unitValueList);
        unitValueList = new ArrayList<Integer>(itemList);

        int listSize = unitValueList.size();

        int[] stock = new int[unitValueList.size()];
        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }

        for (InvStock stk : invStock) {
            int q = stk.getOpeningStock();
            int su = stk.getSubUnitValue();

            for (int index = 0; index < listSize; index++) {
                // The Integer from the list is unboxed before ==, so this compares numbers, not
                // references.
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }

        int stkCase = 0;
        int stkBtls = 0;

        // Each group's cases and leftover bottles are added separately, and leftovers are not
        // regrouped into more cases because the groups have different sizes. For example, sums of
        // 27 at size 12 and 30 at size 24 give 2+1 = 3 CASE and 3+6 = 9 BTLS, so "3 CASE 9 BTLS".
        // A sub-unit value of 0 throws ArithmeticException here.
        for (int index = 0; index < listSize; index++) {
            stkCase += stock[index] / unitValueList.get(index);
            stkBtls += stock[index] % unitValueList.get(index);
        }

        // An empty input list leaves both totals at 0 and ends here.
        if (stkCase + stkBtls == 0) {
            return "0 CASE";
        }

        StringBuilder sBuilder = new StringBuilder();

        // Only positive parts are printed. Bottles alone give " 9 BTLS" with a leading space. When
        // both totals are negative and their sum is not zero, the result is an empty string.
        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }

        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }

        return sBuilder.toString();
    }

    /**
     * Adds the values exactly in BigDecimal and rounds once at the end to two places with
     * HALF_EVEN. An exact sum of 10.125 becomes 10.12, and 10.135 becomes 10.14. An empty list
     * returns 0.0.
     */
    public double getTotalOpeningValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getOpeningValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);

        return total.doubleValue();
    }

    /**
     * Uses the same grouping and formatting as getTotalOpeningStock, applied to closing
     * quantities.
     */
    public String getTotalClosingStock(ArrayList<InvStock> invStock) {

        // stock is summed per distinct sub-unit value, then each sum is split into cases and bottles
        List<Integer> unitValueList = new ArrayList<Integer>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getSubUnitValue());
        }
        Set<Integer> itemList = new HashSet<Integer>(unitValueList);
        unitValueList = new ArrayList<Integer>(itemList);

        int listSize = unitValueList.size();

        int[] stock = new int[unitValueList.size()];
        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }

        for (InvStock stk : invStock) {
            int q = stk.getClosingStock();
            int su = stk.getSubUnitValue();

            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }

        int stkCase = 0;
        int stkBtls = 0;

        for (int index = 0; index < listSize; index++) {
            stkCase += stock[index] / unitValueList.get(index);
            stkBtls += stock[index] % unitValueList.get(index);
        }

        if (stkCase + stkBtls == 0) {
            return "0 CASE";
        }

        StringBuilder sBuilder = new StringBuilder();

        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }

        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }

        return sBuilder.toString();
    }

    /**
     * Uses the same exact summing and two-place HALF_EVEN rounding as getTotalOpeningValue,
     * applied to closing values.
     */
    public double getTotalClosingValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getClosingValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);

        return total.doubleValue();
    }

    /**
     * Uses the same grouping and formatting as getTotalOpeningStock, applied to inward quantities.
     */
    public String getTotalInwardStock(ArrayList<InvStock> invStock) {

        // stock is summed per distinct sub-unit value, then each sum is split into cases and bottles
        List<Integer> unitValueList = new ArrayList<Integer>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getSubUnitValue());
        }
        Set<Integer> itemList = new HashSet<Integer>(unitValueList);
        unitValueList = new ArrayList<Integer>(itemList);

        int listSize = unitValueList.size();

        int[] stock = new int[unitValueList.size()];
        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }

        for (InvStock stk : invStock) {
            int q = stk.getInwardStock();
            int su = stk.getSubUnitValue();

            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }

        int stkCase = 0;
        int stkBtls = 0;

        for (int index = 0; index < listSize; index++) {
            stkCase += stock[index] / unitValueList.get(index);
            stkBtls += stock[index] % unitValueList.get(index);
        }

        if (stkCase + stkBtls == 0) {
            return "0 CASE";
        }

        StringBuilder sBuilder = new StringBuilder();

        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }

        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }

        return sBuilder.toString();
    }

    /**
     * Uses the same exact summing and rounding as getTotalOpeningValue, applied to inward values.
     */
    public double getTotalInwardValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getInwardValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);

        return total.doubleValue();
    }

    /**
     * Uses the same grouping and formatting as getTotalOpeningStock, applied to outward
     * quantities.
     */
    public String getTotalOutwardStock(ArrayList<InvStock> invStock) {

        // stock is summed per distinct sub-unit value, then each sum is split into cases and bottles
        List<Integer> unitValueList = new ArrayList<Integer>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getSubUnitValue());
        }
        Set<Integer> itemList = new HashSet<Integer>(unitValueList);
        unitValueList = new ArrayList<Integer>(itemList);

        int listSize = unitValueList.size();

        int[] stock = new int[unitValueList.size()];
        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }

        for (InvStock stk : invStock) {
            int q = stk.getOutwardStock();
            int su = stk.getSubUnitValue();

            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }

        int stkCase = 0;
        int stkBtls = 0;

        for (int index = 0; index < listSize; index++) {
            stkCase += stock[index] / unitValueList.get(index);
            stkBtls += stock[index] % unitValueList.get(index);
        }

        if (stkCase + stkBtls == 0) {
            return "0 CASE";
        }

        StringBuilder sBuilder = new StringBuilder();

        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }

        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }

        return sBuilder.toString();
    }

    /**
     * Uses the same exact summing and rounding as getTotalOpeningValue, applied to outward values.
     */
    public double getTotalOutwardValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getOutwardValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);

        return total.doubleValue();
    }

    /**
     * Uses the same grouping and formatting as getTotalOpeningStock, applied to lost quantities.
     */
    public String getTotalLostStock(ArrayList<InvStock> invStock) {

        // stock is summed per distinct sub-unit value, then each sum is split into cases and bottles
        List<Integer> unitValueList = new ArrayList<Integer>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getSubUnitValue());
        }
        Set<Integer> itemList = new HashSet<Integer>(unitValueList);
        unitValueList = new ArrayList<Integer>(itemList);

        int listSize = unitValueList.size();

        int[] stock = new int[unitValueList.size()];
        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }

        for (InvStock stk : invStock) {
            int q = stk.getLostStock();
            int su = stk.getSubUnitValue();

            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }

        int stkCase = 0;
        int stkBtls = 0;

        for (int index = 0; index < listSize; index++) {
            stkCase += stock[index] / unitValueList.get(index);
            stkBtls += stock[index] % unitValueList.get(index);
        }

        if (stkCase + stkBtls == 0) {
            return "0 CASE";
        }

        StringBuilder sBuilder = new StringBuilder();

        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }

        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }

        return sBuilder.toString();
    }

    /**
     * Uses the same exact summing and rounding as getTotalOpeningValue, applied to lost values.
     */
    public double getTotalLostValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getLostValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);

        return total.doubleValue();
    }

    /**
     * Labels a bottle count: 0 gives an empty string and 1 gives the singular "1 BTL". Any other
     * count, including a negative one, is plural, so 2 gives "2 BTLS" and -1 gives "-1 BTLS".
     */
    public String StrQntyBtl(int btl) {

        if (btl == 0) {
            return "";
        } else if (btl == 1) {
            return btl + " BTL";
        } else {
            return btl + " BTLS";
        }

    }

}
