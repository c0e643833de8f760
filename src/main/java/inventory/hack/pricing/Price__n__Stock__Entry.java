/*
 * Turns the text of a price entry form into tax and per-sub-unit figures and writes the results
 * back to the form. CalculateCost parses the fields into BigDecimal state and may fill in a blank
 * sale price. It then runs vat, adv_n_fees and CalculatePrice in that order before formatting the
 * output, and each step reads fields set by the ones before it. The getters expose that state from
 * the last run.
 */
package inventory.hack.pricing;

import globals.TextField_Action;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Price__n__Stock__Entry {    

    /**
     * Links each field to the next in the order batch, MRP, cost, price, VAT percentage, adv,
     * fees, ws and re, then links the last field to the save button, using one TextField_Action
     * per pair.
     */
    public void MoveFocus(JTextField TF_BatchNo, JTextField TF_Mrp, JTextField TF_SandardCost, JTextField TF_SandardPrice, JTextField TF_VatPercentage, JTextField TF_AdvLavy, JTextField TF_Fees,JTextField TF_ws,JTextField TF_re, JButton BtnSave) {
        new TextField_Action(TF_BatchNo).setTextField(TF_Mrp).moveToTextField();
        new TextField_Action(TF_Mrp).setTextField(TF_SandardCost).moveToTextField();
        new TextField_Action(TF_SandardCost).setTextField(TF_SandardPrice).moveToTextField();
        new TextField_Action(TF_SandardPrice).setTextField(TF_VatPercentage).moveToTextField();
        new TextField_Action(TF_VatPercentage).setTextField(TF_AdvLavy).moveToTextField();
        new TextField_Action(TF_AdvLavy).setTextField(TF_Fees).moveToTextField();
        new TextField_Action(TF_Fees).setTextField(TF_ws).moveToTextField();
        new TextField_Action(TF_ws).setTextField(TF_re).moveToTextField();
        new TextField_Action(TF_re).setButton(BtnSave).moveToButton();
    }

    public void CalculateCost(JTextField TF_Mrp, JTextField TF_VatPercentage, JTextField TF_VatAmount, JTextField TF_AdvLavy, JTextField TF_Fees, JTextField TF_SandardCost, JTextField TF_SandardPrice, JLabel L_Cost_Without_Tax, JLabel L_Price_Without_Tax, int subUnitValue) {
        // Stored before the divisions below, which use it; a value of zero makes adv_n_fees throw
        // ArithmeticException.
        this.subUnitValue = subUnitValue;

        // Blank fields count as zero, but other non-numeric text makes the BigDecimal constructor
        // throw NumberFormatException. That leaves the fields parsed so far from this call and the
        // rest from the previous one.
        mrp = TF_Mrp.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Mrp.getText());
        vatPercentage = TF_VatPercentage.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_VatPercentage.getText());
        advInUnit = TF_AdvLavy.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_AdvLavy.getText());
        feesInUnit = TF_Fees.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Fees.getText());
        purchasePrice = TF_SandardCost.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_SandardCost.getText());
        sellPrice = TF_SandardPrice.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_SandardPrice.getText());        
        
        // Must follow the parsing of mrp, since a blank sale price is filled in from it. vat must
        // come before CalculatePrice, which subtracts vatInUnit.
        setSellPrice(TF_SandardPrice);
        vat();
        adv_n_fees();
        CalculatePrice();
        setCalculatedValues(TF_VatAmount, L_Cost_Without_Tax, L_Price_Without_Tax);
    }

    public void CalculatePrice() {
        costWithTax = purchasePrice;
        priceWithTax = sellPrice;
        // Example: cost 600, vatInUnit 30, adv 12 and fees 6 give 552; the price side subtracts
        // the same three amounts from the sale price.
        costWithoutTax = (costWithTax.subtract(vatInUnit)).subtract(advInUnit).subtract(feesInUnit);
        priceWithoutTax =( priceWithTax.subtract(vatInUnit)).subtract(advInUnit).subtract(feesInUnit);        
    }

    private void setCalculatedValues(JTextField TF_VatAmount,JLabel L_Cost_Without_Tax,JLabel L_Price_Without_Tax) {
        DecimalFormat df=new DecimalFormat("0.00");
        
        // Shows the per-sub-unit VAT, not vatInUnit, rounded to two decimals through double.
        TF_VatAmount.setText(df.format(vatInSubUnit.doubleValue()));
        L_Cost_Without_Tax.setText(df.format(costWithoutTax.doubleValue()));
        L_Price_Without_Tax.setText(df.format(priceWithoutTax.doubleValue()));                
    }

    private void vat() {        
        // MRP is treated as a per-sub-unit price: MRP 50 at VAT 5 gives 0.500000 times 5, or
        // 2.500000 per sub unit.
        vatInSubUnit = mrp.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(vatPercentage);
        // Scaled up to the whole unit and kept to six significant digits, so with subUnitValue 12
        // the example above gives 30.0000.
        vatInUnit =new BigDecimal(subUnitValue).multiply(vatInSubUnit, new MathContext(6));
    }

    private void adv_n_fees() {
        // Splits unit-level adv and fees across sub units at six decimals, so 12 over 12 gives
        // 1.000000; these results are read only through the getters.
        advInSubUnit = advInUnit.divide(new BigDecimal(subUnitValue), 6, RoundingMode.HALF_EVEN);
        feesInSubUnit = feesInUnit.divide(new BigDecimal(subUnitValue), 6, RoundingMode.HALF_EVEN);
    }

    private void setSellPrice(JTextField tf) {
        if (tf.getText().isEmpty()) {
            // Example: MRP 50 with 12 sub units fills the field with 600.00.
            sellPrice = mrp.multiply(new BigDecimal(subUnitValue));
            DecimalFormat df=new DecimalFormat("0.00");
            tf.setText(df.format(sellPrice.doubleValue()));
        }
    }

    
    BigDecimal ONE_HUNDRED = new BigDecimal(100);

    private BigDecimal mrp           = new BigDecimal(0);
    
            
    private BigDecimal vatPercentage = new BigDecimal(0);
    private BigDecimal vatInSubUnit  = new BigDecimal(0);
    private BigDecimal vatInUnit     = new BigDecimal(0);

    private BigDecimal advInUnit     = new BigDecimal(0);
    private BigDecimal advInSubUnit  = new BigDecimal(0);

    private BigDecimal feesInUnit    = new BigDecimal(0);
    private BigDecimal feesInSubUnit = new BigDecimal(0);

    BigDecimal purchasePrice = new BigDecimal(0);
    private BigDecimal sellPrice                   = new BigDecimal(0);

    private BigDecimal costWithTax   = new BigDecimal(0);
    private BigDecimal costWithoutTax= new BigDecimal(0);

    private BigDecimal priceWithTax      = new BigDecimal(0);
    private BigDecimal priceWithoutTax   = new BigDecimal(0);

    int subUnitValue;

    /**
     * Like the other getters, returns the value from the last CalculateCost, or zero before any
     * run.
     */
    public BigDecimal getVatInSubUnit() {
        return vatInSubUnit;
    }

    public BigDecimal getVatInUnit() {
        return vatInUnit;
    }

    public BigDecimal getAdvInSubUnit() {
        return advInSubUnit;
    }

    public BigDecimal getFeesInSubUnit() {
        return feesInSubUnit;
    }

}
