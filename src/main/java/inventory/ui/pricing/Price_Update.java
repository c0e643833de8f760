/*
 * Shows and edits the MRP, cost, selling price, discounts and duties of one batch of an item. The
 * constructor builds the form, then load reads the item, the batch's InvPrice and the Inv_Tax
 * keyed by that price's id, and writes them into the fields. Leaving a price or duty field reruns
 * calculate, which hands the fields, the two without-tax labels and subUnitValue to hack. Save
 * recalculates, copies the fields and hack's sub-unit figures into the same price and tax objects,
 * and writes prices, then tax. On success it reloads the batch, so the form shows what was read
 * back.
 */
package inventory.ui.pricing;

import conf.Application;

import inventory.db.master.InventoryLoader;
import inventory.db.pricing.Price_Loader;
import inventory.db.pricing.Pricing_Save;
import inventory.db.tax.Inv_Tax_Loader;
import inventory.db.tax.Inv_Tax_Save;
import inventory.hack.pricing.Price__n__Stock__Entry;
import inventory.model.InvPrice;
import inventory.model.Inv_Tax;
import inventory.model.ViewInventory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** The prices and duties of one batch of an item. */
public class Price_Update extends JInternalFrame {

    /**
     * A single hack serves the whole form: calculate calls its CalculateCost, and save reads its
     * VAT, levy and fee getters from this same object right after calculating.
     */
    Price__n__Stock__Entry hack = new Price__n__Stock__Entry();
    long invId;
    /**
     * Sub-units per unit, set in load from the opening batch and passed to every calculate.
     */
    int subUnitValue;
    /**
     * Set in load and edited in place by save; a successful save replaces both with fresh copies
     * from the loaders.
     */
    InvPrice price;
    Inv_Tax tax;

    /**
     * Up to four decimals with no trailing zeros: 12.5 shows as 12.5, 100.0 as 100 and 1.23456 as
     * 1.2346.
     */
    DecimalFormat df = new DecimalFormat("0.####");

    public Price_Update(long invId, String batchNo) {
        this.invId = invId;
        initComponents();
        // The fields go to hack.MoveFocus in the order the form shows them, ending at Save, so
        // this must follow initComponents.
        hack.MoveFocus(TF_BatchNo, TF_Mrp, TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_AdvLavy, TF_Fees, TF_ws, TF_re, BtnSave);
        // load writes into the fields, so it runs last.
        load(batchNo);
    }

    private void load(String batchNo) {
        // Name, packing and sub-unit data come from the item's opening batch, whatever batchNo is.
        ViewInventory item = new InventoryLoader().getOpeningBatch(invId);
        subUnitValue = item.getSubUnitValue();
        price = new Price_Loader().Load_ByBatch(invId, batchNo);
        // The tax row is looked up by the price record's id, so price has to be loaded first.
        tax = new Inv_Tax_Loader().LoadByInventory(price.getId());
        setTitle("Prices: " + item.getItemName() + " " + item.getPacking() + " ML, batch " + price.getBatch_no());
        // For name X, packing 750, 12 sub-units, sub-unit BTL and unit CASE, the label reads "X
        // 750 ML  12 BTL/CASE".
        L_ItemName.setText(item.getItemName() + "  " + item.getPacking() + " ML  " + subUnitValue + " " + item.getSubUnit() + "/" + item.getUnit());

        TF_BatchNo.setText(price.getBatch_no());
        TF_Mrp.setText(df.format(price.getMrp()));
        TF_SandardCost.setText(df.format(price.getStandard_cost()));
        TF_SandardPrice.setText(df.format(price.getSelling_price()));
        TF_VatPercentage.setText(df.format(tax.getVatPercentage()));
        TF_AdvLavy.setText(df.format(tax.getAdvLavyInUnit()));
        TF_Fees.setText(df.format(tax.getFeesInUnit()));
        TF_ws.setText(df.format(price.getWholeSaleDiscount()));
        TF_re.setText(df.format(price.getRetailDiscount()));
        // Run once so the derived values start from the loaded figures, not the initial 0.00 text,
        // before any field loses focus.
        calculate();
    }

    /**
     * Only the cost and duty fields, the read-only VAT field and the two without-tax labels take
     * part; the discount fields do not.
     */
    private void calculate() {
        hack.CalculateCost(TF_Mrp, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees, TF_SandardCost,
                TF_SandardPrice, L_Cost_Without_Tax, L_Price_Without_Tax, subUnitValue);
    }

    private void BtnSaveActionPerformed() {
        // Recalculating first means the labels parsed below and hack's sub-unit figures come from
        // the fields as they stand at Save.
        calculate();
        price.setMrp(num(TF_Mrp));
        price.setStandard_cost(num(TF_SandardCost));
        // The standard cost is also stored as the cost with tax, and below, the selling price as
        // the price with tax.
        price.setCost_with_tax(num(TF_SandardCost));
        // The label text goes to Double.parseDouble, so it must be a plain number such as 0.00.
        price.setCost_without_tax(Double.parseDouble(L_Cost_Without_Tax.getText()));
        price.setSelling_price(num(TF_SandardPrice));
        price.setPrice_with_tax(num(TF_SandardPrice));
        price.setPrice_without_tax(Double.parseDouble(L_Price_Without_Tax.getText()));
        price.setWholeSaleDiscount(num(TF_ws));
        price.setRetailDiscount(num(TF_re));
        price.setModify_on(System.currentTimeMillis());
        price.setModify_by(Application.USERNAME);

        tax.setVatPercentage(num(TF_VatPercentage));
        tax.setVatInUnit(hack.getVatInUnit().doubleValue());
        tax.setVatInSubUnit(hack.getVatInSubUnit().doubleValue());
        tax.setAdvLavyInUnit(num(TF_AdvLavy));
        tax.setAdvLavyInSubUnit(hack.getAdvInSubUnit().doubleValue());
        tax.setFeesInUnit(num(TF_Fees));
        tax.setFeesInSubunit(hack.getFeesInSubUnit().doubleValue());

        // With &&, the tax update runs only if UpdatePrices returned true; ok is true only when
        // both returned true.
        boolean ok = new Pricing_Save().UpdatePrices(price) && new Inv_Tax_Save().update(tax);
        if (ok) {
            // Reloading by the same batch refreshes price, tax and every field; on failure the
            // form keeps the edited values.
            load(price.getBatch_no());
        }
        L_Message.setText(ok ? "Saved." : "Not saved.");
    }

    /**
     * Blank or spaces-only text counts as 0, and " 12.5 " gives 12.5. Text such as "abc" throws
     * NumberFormatException, and since every num call in save comes before the writes, nothing is
     * saved then.
     */
    private double num(JTextField tf) {
        return tf.getText().trim().isEmpty() ? 0 : Double.parseDouble(tf.getText().trim());
    }

    private void initComponents() {
        setTitle("Prices");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        L_ItemName = new JLabel(" ");
        TF_BatchNo = new JTextField(12);
        // Read-only because save writes back to the loaded batch and reloads by its number.
        TF_BatchNo.setEditable(false);
        TF_Mrp = new JTextField(12);
        TF_SandardCost = new JTextField(12);
        TF_SandardPrice = new JTextField(12);
        TF_VatPercentage = new JTextField(12);
        TF_VatAmount = new JTextField(12);
        // Only passed to CalculateCost; save never reads it.
        TF_VatAmount.setEditable(false);
        TF_AdvLavy = new JTextField(12);
        TF_Fees = new JTextField(12);
        TF_ws = new JTextField(12);
        TF_re = new JTextField(12);
        L_Cost_Without_Tax = new JLabel("0.00");
        L_Price_Without_Tax = new JLabel("0.00");
        BtnSave = new JButton("Save");
        BtnSave.addActionListener(evt -> BtnSaveActionPerformed());
        L_Message = new JLabel(" ");

        // the prices without tax follow the price fields
        FocusAdapter recalculate = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                calculate();
            }
        };
        // TF_ws and TF_re are left out because calculate does not use the discounts.
        for (JTextField tf : new JTextField[]{TF_Mrp, TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_AdvLavy, TF_Fees}) {
            tf.addFocusListener(recalculate);
        }

        getContentPane().setLayout(new GridBagLayout());
        put(0, "Item", L_ItemName);
        put(1, "Batch", TF_BatchNo);
        put(2, "MRP / sub-unit", TF_Mrp);
        put(3, "Cost / unit", TF_SandardCost);
        put(4, "Selling price / unit", TF_SandardPrice);
        put(5, "VAT %", TF_VatPercentage);
        put(6, "VAT / sub-unit", TF_VatAmount);
        put(7, "Adv. levy / unit", TF_AdvLavy);
        put(8, "Fees / unit", TF_Fees);
        put(9, "Max. wholesale discount", TF_ws);
        put(10, "Max. retail discount", TF_re);
        put(11, "Cost without tax", L_Cost_Without_Tax);
        put(12, "Price without tax", L_Price_Without_Tax);
        // An empty caption keeps Save and the message in column 1, under the fields.
        put(13, "", BtnSave);
        put(14, "", L_Message);
        pack();
    }

    /**
     * Puts the caption in the first column of the row, right-aligned, and the component in column
     * 1, stretched to the cell. Reusing c for the second add works because GridBagLayout keeps a
     * copy of the constraints at each add.
     */
    private void put(int row, String label, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new Insets(3, 12, 3, 4);
        getContentPane().add(new JLabel(label), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 4, 3, 12);
        getContentPane().add(field, c);
    }

    JLabel L_ItemName;
    JTextField TF_BatchNo, TF_Mrp, TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_VatAmount;
    JTextField TF_AdvLavy, TF_Fees, TF_ws, TF_re;
    JLabel L_Cost_Without_Tax, L_Price_Without_Tax;
    JButton BtnSave;
    JLabel L_Message;
}
