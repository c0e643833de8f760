/*
 * BigDecimal counterpart of PriceFactory: from one entered price or cost and a tax percentage it
 * derives the tax-inclusive and tax-exclusive values. The constructor fixes from preference entry
 * 10 whether inputs include tax. loadPrice and loadCost then fill their field pairs for the
 * getters. Every division is rounded to six decimal places with HALF_EVEN, so the results carry
 * that rounding. Setters replace one field without recomputing its pair.
 */
package inventory.db.pricing;

import java.math.BigDecimal;
import java.math.RoundingMode;

import preference.models.Preference;

public class Price_Factory {

    /**
     * Only the exact value "YES" turns on tax-inclusive mode, and preference entry 10 must exist
     * when the object is built.
     */
    public Price_Factory() {
        if (Preference.PREFERENCE_LIST.get(10).getConfigValue().equals("YES")) {
            inclusiveTax = true;
        }
    }

    long inventoryId = 0L;
    int  unitValue = 1;

    boolean inclusiveTax = false;
    BigDecimal ONE_HUNDRED = new BigDecimal(100);

    /**
     * These start at zero, so the getters return non-null values before any load or setter call.
     */
    private BigDecimal standard_cost = new BigDecimal(0);
    private BigDecimal selling_price = new BigDecimal(0);
    private BigDecimal tax_percentage = new BigDecimal(0);
    private BigDecimal cost_with_tax = new BigDecimal(0);
    private BigDecimal cost_without_tax = new BigDecimal(0);
    private BigDecimal price_with_tax = new BigDecimal(0);
    private BigDecimal price_without_tax = new BigDecimal(0);
    
    /**
     * Null arguments throw NullPointerException. In inclusive mode a tax of -100 makes the divisor
     * zero, and divide throws ArithmeticException.
     */
    public void loadPrice(BigDecimal sellingPrice, BigDecimal taxPercentage) {
        this.selling_price = sellingPrice;
        this.tax_percentage = taxPercentage;
        if (this.inclusiveTax) {
            this.price_with_tax = sellingPrice;
            // extract the tax part contained in a tax-inclusive price
            BigDecimal a = tax_percentage.add(ONE_HUNDRED);
            // Worked example, tax 18 and price 118: a = 118, b = 0.152542, tax = 17.999956,
            // price_without_tax = 100.000044. The result is off by the six-place rounding of b.
            BigDecimal b = tax_percentage.divide(a, 6, RoundingMode.HALF_EVEN);
            BigDecimal taxAmount = b.multiply(selling_price);
            price_without_tax = price_with_tax.subtract(taxAmount);
        } else {
            this.price_without_tax = sellingPrice;
            // Exclusive example, tax 18 and price 100: 18/100 gives 0.180000, tax = 18.000000, and
            // price_with_tax = 118.000000 for an input of scale 0.
            BigDecimal taxAmount = sellingPrice.multiply(taxPercentage.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN));
            price_with_tax = price_without_tax.add(taxAmount);
        }
    }

    /**
     * Mirrors loadPrice on the cost fields with the same rounding. Both methods overwrite
     * tax_percentage, so whichever runs last sets it.
     */
    public void loadCost(BigDecimal std_cost, BigDecimal taxPercentage) {
        this.standard_cost = std_cost;
        this.tax_percentage = taxPercentage;
        if (this.inclusiveTax) {
            this.cost_with_tax = std_cost;
            // extract the tax part contained in a tax-inclusive cost
            BigDecimal a = tax_percentage.add(ONE_HUNDRED);
            BigDecimal b = this.tax_percentage.divide(a, 6, RoundingMode.HALF_EVEN);
            BigDecimal taxAmount = b.multiply(standard_cost);
            cost_without_tax = cost_with_tax.subtract(taxAmount);
        } else {
            this.cost_without_tax = std_cost;
            BigDecimal taxAmount = std_cost.multiply(taxPercentage.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN));
            cost_with_tax = cost_without_tax.add(taxAmount);
        }
    }

    public BigDecimal getStandard_cost() {
        return standard_cost;
    }

    public BigDecimal getSelling_price() {
        return selling_price;
    }

    public BigDecimal getTax_percentage() {
        return tax_percentage;
    }

    public BigDecimal getCost_with_tax() {
        return cost_with_tax;
    }

    public BigDecimal getCost_without_tax() {
        return cost_without_tax;
    }

    public BigDecimal getPrice_with_tax() {
        return price_with_tax;
    }

    public BigDecimal getPrice_without_tax() {
        return price_without_tax;
    }

    public void setStandard_cost(BigDecimal standard_cost) {
        this.standard_cost = standard_cost;
    }

    public void setSelling_price(BigDecimal selling_price) {
        this.selling_price = selling_price;
    }

    public void setTax_percentage(BigDecimal tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public void setCost_with_tax(BigDecimal cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    public void setCost_without_tax(BigDecimal cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public void setPrice_with_tax(BigDecimal price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public void setPrice_without_tax(BigDecimal price_without_tax) {
        this.price_without_tax = price_without_tax;
    }
}
