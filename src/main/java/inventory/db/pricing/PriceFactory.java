/*
 * Derives the tax-inclusive and tax-exclusive forms of a selling price and of a cost from one
 * entered figure and a tax percentage, using double arithmetic. The constructor reads a preference
 * once to decide whether entered figures already include tax. loadPrice and loadCost then fill
 * their pairs of fields, which the getters expose. The setters overwrite single fields without
 * recomputing the paired values.
 */
package inventory.db.pricing;

import java.math.BigDecimal;

import preference.models.Preference;

public class PriceFactory {

    /**
     * Preference entry 10 must exist when the object is built. Only the exact, case-sensitive
     * value "YES" switches to tax-inclusive input; anything else keeps the default of false.
     */
    public PriceFactory() {
        if (Preference.PREFERENCE_LIST.get(10).getConfigValue().equals("YES")) {
            inclusiveTax = true;
        }
    }

    long inventoryId = 0L;
    int  unitValue = 1;

    boolean inclusiveTax = false;
    BigDecimal ONE_HUNDRED = new BigDecimal(100);

    private double standard_cost = 0D;
    private double selling_price = 0D;
    private double tax_percentage = 0D;
    private double cost_with_tax = 0D;
    private double cost_without_tax = 0D;
    private double price_with_tax = 0D;
    private double price_without_tax = 0D;
    
    public void loadPrice(double sellingPrice, double taxPercentage) {
        this.selling_price = sellingPrice;
        this.tax_percentage = taxPercentage;
        // Inclusive example, tax 18 and price 118: a = 118, b = 18/118 ≈ 0.1525, tax ≈ 18, so
        // price_without_tax ≈ 100, subject to double rounding.
        if (this.inclusiveTax) {
            this.price_with_tax = sellingPrice;
            // extract the tax part contained in a tax-inclusive price
            double a = (tax_percentage + 100);
            // A tax of -100 makes a zero, so the results become infinite or NaN instead of
            // throwing.
            double b = tax_percentage / a;
            double taxAmount = b * selling_price;
            price_without_tax = price_with_tax - taxAmount;
        } else {
            // Exclusive example, tax 18 and price 100: tax = 0.18 × 100 = 18, so price_with_tax =
            // 118.
            this.price_without_tax = sellingPrice;
            double taxAmount = taxPercentage / 100 * sellingPrice;
            price_with_tax = price_without_tax + taxAmount;
        }
    }

    /**
     * Applies the same arithmetic as loadPrice to the cost fields. Both methods overwrite
     * tax_percentage, so the rate from whichever call runs later is the one the getter returns.
     */
    public void loadCost(double std_cost, double taxPercentage) {
        this.standard_cost = std_cost;
        this.tax_percentage = taxPercentage;
        if (this.inclusiveTax) {
            this.cost_with_tax = std_cost;
            // extract the tax part contained in a tax-inclusive cost
            double a = (this.tax_percentage + 100);
            double b = this.tax_percentage / a;
            double taxAmount = b * this.standard_cost;
            cost_without_tax = cost_with_tax - taxAmount;
        } else {
            this.cost_without_tax = std_cost;
            double taxAmount = taxPercentage / 100 * std_cost;
            cost_with_tax = cost_without_tax + taxAmount;
        }
    }

    public double getStandard_cost() {
        return standard_cost;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }

    public double getCost_with_tax() {
        return cost_with_tax;
    }

    public double getCost_without_tax() {
        return cost_without_tax;
    }

    public double getPrice_with_tax() {
        return price_with_tax;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public void setTax_percentage(double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public void setCost_with_tax(double cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public void setPrice_with_tax(double price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }
}
