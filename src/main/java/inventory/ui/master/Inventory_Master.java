/*
 * Edits one inventory item across four records, master, config, price and tax, and for a new item
 * also its opening stock. The no-argument constructor builds the three-column form and fills the
 * group, category, type, company and godown combos; the id constructor then calls load, which
 * copies the stored records into the fields and locks the stock fields. Save runs the cost
 * calculation first, writes every field back into the same record objects, then creates the item
 * with its stock when invId is 0 or updates it otherwise, and reloads it.
 */
package inventory.ui.master;

import conf.Application;

import inventory.db.category.Category_Loader;
import inventory.db.company.Company_Loader;
import inventory.db.config.Config_Loader;
import inventory.db.godown.Godown_Loader;
import inventory.db.master.Inventory_CreateNew;
import inventory.db.master.Inventory_Master_Loader;
import inventory.db.master.Inventory_Update;
import inventory.db.pricing.Price_Loader;
import inventory.db.tax.Inv_Tax_Loader;
import inventory.db.tax.Inv_Tax_Save;
import inventory.db.type.Inv_Type_Loader;
import inventory.hack.pricing.Price__n__Stock__Entry;
import inventory.model.InvCategory;
import inventory.model.InvCompanyName;
import inventory.model.InvConfig;
import inventory.model.InvGodown;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvStockValue;
import inventory.model.InvType;
import inventory.model.Inv_Tax;
import inventory.parts.components.GodownLoader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import styles.ComboBoxItem;

/** A new item with its opening stock (Inventory_Master()) or an existing item (Inventory_Master(invId)). */
public class Inventory_Master extends JInternalFrame {

    /**
     * Does the cost and tax arithmetic; after calculate it holds the per-sub-unit VAT, levy and
     * fees that Save copies into tax.
     */
    Price__n__Stock__Entry hack = new Price__n__Stock__Entry();
    /**
     * 0 marks a new item, so Save creates instead of updating; only load changes it.
     */
    long invId = 0;
    /**
     * These are the records being edited. load replaces them with the stored ones, and Save writes
     * the fields into these same objects, so any value the form does not show keeps what was
     * loaded.
     */
    InvMaster master = new InvMaster();
    InvConfig config = new InvConfig();
    InvPrice price = new InvPrice();
    Inv_Tax tax = new Inv_Tax();

    /**
     * Each list matches its combo box index for index; load and Save turn a combo index into an id
     * through these lists, not through the ComboBoxItem.
     */
    ArrayList<InvCategory> groups = new ArrayList<>();
    ArrayList<InvCategory> categories = new ArrayList<>();
    ArrayList<InvCompanyName> companies = new ArrayList<>();
    ArrayList<InvGodown> godowns = new ArrayList<>();

    /**
     * Shows up to four decimals and drops trailing zeros: 12.50 shows as 12.5, and 3.0 as 3.
     */
    DecimalFormat df = new DecimalFormat("0.####");

    public Inventory_Master() {
        initComponents();
        loadComboBoxes();
    }

    public Inventory_Master(long invId) {
        // this() runs first, so the combos and their id lists are already filled when load
        // searches them.
        this();
        load(invId);
    }

    private void loadComboBoxes() {
        groups = new Category_Loader().loadAllGroups();
        for (InvCategory g : groups) {
            CBox_Group.addItem(new ComboBoxItem(g.getId(), g.getCategory_name()));
        }
        // The listener is added after the groups are in, so filling the combo triggers no reload;
        // the call below loads the categories once for the initial selection.
        CBox_Group.addActionListener(evt -> loadCategories());
        loadCategories();
        // Types are kept as plain names with no id list; load and Save match them by their text.
        for (InvType t : new Inv_Type_Loader().LoadAll()) {
            CBox_Type.addItem(t.getName());
        }
        companies = new Company_Loader().loadAllCompany();
        for (InvCompanyName c : companies) {
            CBox_Company.addItem(new ComboBoxItem(c.getId(), c.getCompName()));
        }
        // CBox_Godown and godowns come from two different loaders, and Save indexes godowns with
        // the combo's selected index, so both must list the active godowns in the same order.
        new GodownLoader().loadActiveGodowns(CBox_Godown);
        godowns = new Godown_Loader().getActiveGodowns();
    }

    private void loadCategories() {
        // categories is rebuilt along with the combo so the two stay aligned; with no group
        // selected (index -1) both end up empty.
        CBox_Category.removeAllItems();
        categories = CBox_Group.getSelectedIndex() < 0 ? new ArrayList<>()
                : new Category_Loader().loadAllCategories(groups.get(CBox_Group.getSelectedIndex()).getId());
        for (InvCategory c : categories) {
            CBox_Category.addItem(new ComboBoxItem(c.getId(), c.getCategory_name()));
        }
    }

    /** shows the item as it is in the database; the opening stock is changed on its own screen */
    private void load(long id) {
        invId = id;
        // The price and tax shown belong to the opening batch: tax is fetched with that batch's
        // price id, not with the item id.
        master = new Inventory_Master_Loader().LoadById(id);
        config = new Config_Loader().LoadByInventory(id);
        price = new Price_Loader().LoadOpeningBatch(id);
        tax = new Inv_Tax_Loader().LoadByInventory(price.getId());
        setTitle("Item: " + master.getName());

        TF_Code.setText(master.getCode());
        TF_Name.setText(master.getName());
        TF_ShortName.setText(master.getShortName());
        // The group must be selected before the category, because selecting it fires the listener.
        // That refills categories for the group, and the category id is then looked up in the
        // refilled list.
        select(CBox_Group, groups.stream().map(InvCategory::getId).toList(), master.getGroupId());
        select(CBox_Category, categories.stream().map(InvCategory::getId).toList(), master.getCategoryId());
        // CBox_Type is editable, so a stored type that is not in the list still shows and is saved
        // back.
        CBox_Type.setSelectedItem(master.getInvType());
        select(CBox_Company, companies.stream().map(InvCompanyName::getId).toList(), master.getCompanyId());
        TF_Description.setText(master.getDescription());

        TF_Packing.setText("" + config.getPacking());
        TF_Strength.setText(df.format(config.getStrength()));
        TF_Proof.setText(df.format(config.getlProof()));
        TF_BlInUnit.setText(df.format(config.getBlInUnit()));
        TF_LplInUnit.setText(df.format(config.getLplInUnit()));
        TF_BlInSubUnit.setText(df.format(config.getBlInSubUnit()));
        TF_LplInSubUnit.setText(df.format(config.getLplInSubUnit()));
        TF_Unit.setText(config.getUnit());
        TF_SubUnit.setText(config.getSubUnit());
        TF_SubUnitValue.setText("" + config.getSubUnitValue());

        TF_BatchNo.setText(price.getBatch_no());
        TF_Mrp.setText(df.format(price.getMrp()));
        TF_SandardCost.setText(df.format(price.getStandard_cost()));
        TF_SandardPrice.setText(df.format(price.getSelling_price()));
        TF_TaxPercentage.setText(df.format(price.getTax_percentage()));
        TF_VatPercentage.setText(df.format(tax.getVatPercentage()));
        TF_AdvLavy.setText(df.format(tax.getAdvLavyInUnit()));
        TF_Fees.setText(df.format(tax.getFeesInUnit()));
        // Runs the cost calculation on the values just loaded, so the derived fields match them.
        calculate();

        // Batch, godown and opening stock are locked for a stored item: the update branch of Save
        // writes no stock, and the batch is saved back as it was loaded.
        TF_BatchNo.setEnabled(false);
        CBox_Godown.setEnabled(false);
        TF_OpeningStock.setEnabled(false);
        TF_OpeningValue.setEnabled(false);
    }

    /**
     * ids holds the ids in the box's order, and the id's position becomes the selected index; for
     * example, ids [4, 7, 9] with id 7 select index 1. An id that is not in the list leaves the
     * current selection.
     */
    private void select(JComboBox box, java.util.List<Long> ids, long id) {
        if (ids.indexOf(id) >= 0) {
            box.setSelectedIndex(ids.indexOf(id));
        }
    }

    private void calculate() {
        // The sub-units-per-unit value is truncated to an int here, so "12.7" counts as 12 and a
        // blank field as 0.
        hack.CalculateCost(TF_Mrp, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees, TF_SandardCost,
                TF_SandardPrice, L_Cost_Without_Tax, L_Price_Without_Tax, (int) num(TF_SubUnitValue));
    }

    private void BtnSaveActionPerformed() {
        // Runs before the copying, so the labels and the hack values read below reflect the
        // current fields.
        calculate();
        master.setCode(TF_Code.getText());
        master.setName(TF_Name.getText());
        master.setShortName(TF_ShortName.getText());
        // With no selection an id of 0 is stored; otherwise the combo index picks the id from the
        // matching list.
        master.setGroupId(CBox_Group.getSelectedIndex() < 0 ? 0 : groups.get(CBox_Group.getSelectedIndex()).getId());
        master.setCategoryId(CBox_Category.getSelectedIndex() < 0 ? 0 : categories.get(CBox_Category.getSelectedIndex()).getId());
        master.setInvType(CBox_Type.getSelectedItem() == null ? "" : CBox_Type.getSelectedItem().toString());
        master.setCompanyId(CBox_Company.getSelectedIndex() < 0 ? 0 : companies.get(CBox_Company.getSelectedIndex()).getId());
        master.setDescription(TF_Description.getText());
        master.setModifyOn(System.currentTimeMillis());
        master.setModifyBy(Application.USERNAME);

        config.setInvId(invId);
        config.setPacking((int) num(TF_Packing));
        config.setStrength(num(TF_Strength));
        config.setlProof(num(TF_Proof));
        config.setBlInUnit(num(TF_BlInUnit));
        config.setLplInUnit(num(TF_LplInUnit));
        config.setBlInSubUnit(num(TF_BlInSubUnit));
        config.setLplInSubUnit(num(TF_LplInSubUnit));
        config.setUnit(TF_Unit.getText());
        config.setSubUnit(TF_SubUnit.getText());
        config.setSubUnitValue((int) num(TF_SubUnitValue));

        price.setBatch_no(TF_BatchNo.getText());
        price.setMrp(num(TF_Mrp));
        price.setStandard_cost(num(TF_SandardCost));
        // Cost with tax is stored equal to the standard cost, and price with tax equal to the
        // selling price; only the without-tax figures come from the calculation labels.
        price.setCost_with_tax(num(TF_SandardCost));
        price.setCost_without_tax(Double.parseDouble(L_Cost_Without_Tax.getText()));
        price.setSelling_price(num(TF_SandardPrice));
        price.setPrice_with_tax(num(TF_SandardPrice));
        price.setPrice_without_tax(Double.parseDouble(L_Price_Without_Tax.getText()));
        price.setTax_percentage(num(TF_TaxPercentage));
        price.setModify_on(System.currentTimeMillis());
        price.setModify_by(Application.USERNAME);

        tax.setVatPercentage(num(TF_VatPercentage));
        tax.setVatInUnit(hack.getVatInUnit().doubleValue());
        tax.setVatInSubUnit(hack.getVatInSubUnit().doubleValue());
        tax.setAdvLavyInUnit(num(TF_AdvLavy));
        tax.setAdvLavyInSubUnit(hack.getAdvInSubUnit().doubleValue());
        tax.setFeesInUnit(num(TF_Fees));
        tax.setFeesInSubunit(hack.getFeesInSubUnit().doubleValue());

        boolean ok;
        // A new item is created together with its opening stock in one call. Closing stock and
        // value start equal to the opening ones, so 24 sub-units worth 1800 open and close at 24
        // and 1800.
        if (invId == 0) {
            InvStock stock = new InvStock();
            stock.setBatchNo(TF_BatchNo.getText());
            // With no godown selected, the stock goes to godown id 1.
            stock.setGodownId(CBox_Godown.getSelectedIndex() < 0 ? 1 : godowns.get(CBox_Godown.getSelectedIndex()).getId());
            stock.setOpeningStock((int) num(TF_OpeningStock));
            stock.setOpeningValue(num(TF_OpeningValue));
            stock.setClosingStock(stock.getOpeningStock());
            stock.setClosingValue(stock.getOpeningValue());
            InvStockValue value = new InvStockValue();
            // The stock-value row counts in sub-units, with the unit value set to the sub-units
            // per unit, which is 12 by default.
            value.setUnit_value(config.getSubUnitValue());
            value.setOpening_stock_su(stock.getOpeningStock());
            value.setOpening_value(stock.getOpeningValue());
            value.setClosing_stock_su(stock.getClosingStock());
            value.setClosing_value(stock.getClosingValue());
            ok = new Inventory_CreateNew().CreateNew(master, config, price, stock, value, tax);
        } else {
            // The tax row is updated only if the item update succeeded, since && stops at the
            // first false.
            ok = new Inventory_Update().Update(master, config, price) && new Inv_Tax_Save().update(tax);
        }
        if (ok) {
            // load sets invId to master.getId(), so after a new item is saved, a later Save takes
            // the update path only if that id is nonzero.
            load(master.getId());
        }
        L_Message.setText(ok ? "Saved." : "Not saved.");
    }

    private double num(JTextField tf) {
        // Blank or all-space text reads as 0; any other text that is not a number throws
        // NumberFormatException.
        return tf.getText().trim().isEmpty() ? 0 : Double.parseDouble(tf.getText().trim());
    }

    private void initComponents() {
        setTitle("New item");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        TF_Code = new JTextField(15);
        TF_Name = new JTextField(25);
        TF_ShortName = new JTextField(15);
        CBox_Group = new JComboBox();
        CBox_Category = new JComboBox();
        CBox_Type = new JComboBox();
        CBox_Type.setEditable(true);
        CBox_Company = new JComboBox();
        TF_Description = new JTextField(25);

        TF_Packing = new JTextField(8);
        TF_Strength = new JTextField(8);
        TF_Proof = new JTextField(8);
        TF_BlInUnit = new JTextField(8);
        TF_LplInUnit = new JTextField(8);
        TF_BlInSubUnit = new JTextField(8);
        TF_LplInSubUnit = new JTextField(8);
        // New items default to 12 BTLS per CASE and, below, to batch N/A.
        TF_Unit = new JTextField("CASE", 8);
        TF_SubUnit = new JTextField("BTLS", 8);
        TF_SubUnitValue = new JTextField("12", 8);

        TF_BatchNo = new JTextField("N/A", 10);
        TF_Mrp = new JTextField(10);
        TF_SandardCost = new JTextField(10);
        TF_SandardPrice = new JTextField(10);
        TF_TaxPercentage = new JTextField(10);
        TF_VatPercentage = new JTextField(10);
        TF_VatAmount = new JTextField(10);
        // The calculation receives it along with the other price fields; it cannot be typed into.
        TF_VatAmount.setEditable(false);
        TF_AdvLavy = new JTextField(10);
        TF_Fees = new JTextField(10);
        L_Cost_Without_Tax = new JLabel("0.00");
        L_Price_Without_Tax = new JLabel("0.00");

        CBox_Godown = new JComboBox();
        TF_OpeningStock = new JTextField(10);
        TF_OpeningValue = new JTextField(10);

        BtnSave = new JButton("Save");
        BtnSave.addActionListener(evt -> {
            // A bad number stops Save before any database call, so nothing is written, though the
            // record objects may already hold some of the new values.
            try {
                BtnSaveActionPerformed();
            } catch (NumberFormatException ex) {
                L_Message.setText("Not a number.");
            }
        });
        L_Message = new JLabel(" ");

        // the prices without tax follow the price fields
        FocusAdapter recalculate = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                calculate();
            }
        };
        // Only these six fields trigger the recalculation; a change to the sub-units count takes
        // effect at the next recalculation or at Save.
        for (JTextField tf : new JTextField[]{TF_Mrp, TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_AdvLavy, TF_Fees}) {
            tf.addFocusListener(recalculate);
        }

        // one panel a column, so that Tab goes down a column before the next
        JPanel columns = new JPanel(new GridBagLayout());
        // panels is created with the object, before the constructor body calls initComponents, so
        // it is ready here; panel i takes grid column i.
        for (int i = 0; i < panels.length; i++) {
            panels[i] = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = i;
            c.anchor = GridBagConstraints.NORTH;
            columns.add(panels[i], c);
        }
        getContentPane().add(columns, BorderLayout.NORTH);
        put(0, 0, "Code", TF_Code);
        put(0, 1, "Name", TF_Name);
        put(0, 2, "Short name", TF_ShortName);
        put(0, 3, "Group", CBox_Group);
        put(0, 4, "Category", CBox_Category);
        put(0, 5, "Type", CBox_Type);
        put(0, 6, "Company", CBox_Company);
        put(0, 7, "Description", TF_Description);

        put(1, 0, "Packing (ml)", TF_Packing);
        put(1, 1, "Strength", TF_Strength);
        put(1, 2, "Proof", TF_Proof);
        put(1, 3, "BL / unit", TF_BlInUnit);
        put(1, 4, "LPL / unit", TF_LplInUnit);
        put(1, 5, "BL / sub-unit", TF_BlInSubUnit);
        put(1, 6, "LPL / sub-unit", TF_LplInSubUnit);
        put(1, 7, "Unit", TF_Unit);
        put(1, 8, "Sub-unit", TF_SubUnit);
        put(1, 9, "Sub-units / unit", TF_SubUnitValue);

        put(2, 0, "Batch", TF_BatchNo);
        put(2, 1, "MRP / sub-unit", TF_Mrp);
        put(2, 2, "Cost / unit", TF_SandardCost);
        put(2, 3, "Selling price / unit", TF_SandardPrice);
        put(2, 4, "Tax %", TF_TaxPercentage);
        put(2, 5, "VAT %", TF_VatPercentage);
        put(2, 6, "VAT / sub-unit", TF_VatAmount);
        put(2, 7, "Adv. levy / unit", TF_AdvLavy);
        put(2, 8, "Fees / unit", TF_Fees);
        put(2, 9, "Cost without tax", L_Cost_Without_Tax);
        put(2, 10, "Price without tax", L_Price_Without_Tax);

        // The opening-stock fields go under the first column's item fields; row 8 is left empty,
        // and GridBagLayout gives an empty row no height.
        put(0, 9, "Opening godown", CBox_Godown);
        put(0, 10, "Opening quantity (sub-units)", TF_OpeningStock);
        put(0, 11, "Opening value", TF_OpeningValue);

        put(2, 11, "", BtnSave);
        put(2, 12, "", L_Message);
        pack();
    }

    /**
     * The label takes the first cell of the given row, right-aligned, and the field takes the
     * second cell, left-aligned and stretched to the cell's width. Rows are counted per panel, so
     * the same row number need not line up across columns.
     */
    private void put(int col, int row, String label, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new Insets(3, 12, 3, 4);
        panels[col].add(new JLabel(label), c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        panels[col].add(field, c);
    }

    /**
     * Three panels, one for each column of the form; put indexes them by col, from 0 to 2.
     */
    JPanel[] panels = new JPanel[3];

    JTextField TF_Code, TF_Name, TF_ShortName, TF_Description;
    JComboBox CBox_Group, CBox_Category, CBox_Type, CBox_Company;
    JTextField TF_Packing, TF_Strength, TF_Proof, TF_BlInUnit, TF_LplInUnit, TF_BlInSubUnit, TF_LplInSubUnit;
    JTextField TF_Unit, TF_SubUnit, TF_SubUnitValue;
    JTextField TF_BatchNo, TF_Mrp, TF_SandardCost, TF_SandardPrice, TF_TaxPercentage, TF_VatPercentage, TF_VatAmount;
    JTextField TF_AdvLavy, TF_Fees;
    JLabel L_Cost_Without_Tax, L_Price_Without_Tax;
    JComboBox CBox_Godown;
    JTextField TF_OpeningStock, TF_OpeningValue;
    JButton BtnSave;
    JLabel L_Message;
}
