/*
 * Form that inserts a new category or updates an existing one, taking the tax settings from the
 * chosen group. The no-argument constructor builds the fields and hands them to a Category__Add
 * helper, which fills the group box and sets its actions. The id constructor runs that first, then
 * loads the category and selects its group. On save, the helper's chosen group, if any, supplies
 * the parent id and every tax field before the record goes to Category_Save.
 */
package inventory.ui.category;

import inventory.db.category.Category_Loader;
import inventory.db.category.Category_Save;
import inventory.hack.category.Category__Add;
import inventory.model.InvCategory;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** A new category (Category_Add()) or an existing one (Category_Add(id)); a category takes its group's tax. */
public class Category_Add extends JInternalFrame {

    Category__Add hack;
    /**
     * 0 means a new category and selects insert on save; any other value selects update.
     */
    long id = 0;
    /**
     * The record that is saved. After a successful insert it is replaced, so the next save builds
     * a fresh record.
     */
    InvCategory category = new InvCategory();

    public Category_Add() {
        initComponents();
        hack = new Category__Add(this);
        hack.setupUI(TF_Category, CBox, BtnSave, L_Message);
        hack.LoadGroupList();
        hack.setAction();
    }

    public Category_Add(long id) {
        // Runs the base constructor first so the fields and the helper exist before they are
        // filled.
        this();
        this.id = id;
        setTitle("Edit category");
        category = new Category_Loader().loadById(id);
        TF_Category.setText(category.getCategory_name());
        ArrayList<InvCategory> groups = new Category_Loader().loadAllGroups();
        // The index found in the loadAllGroups list is used as the box index, so this relies on
        // the box listing the groups in that order. With no match, the selection is left as it
        // was.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == category.getP_id()) {
                CBox.setSelectedIndex(i);
            }
        }
    }

    private void BtnSaveActionPerformed() {
        // the group is taken on Enter in the group box; an edited category keeps its group otherwise
        InvCategory group = hack.getGroupDetail();
        // A new category cannot be saved without a group. An edited one with no group chosen keeps
        // its stored parent and tax.
        if (group == null && id == 0) {
            L_Message.setText("Choose the group and press Enter.");
            return;
        }
        // The name is stored upper-cased.
        category.setCategory_name(TF_Category.getText().toUpperCase());
        if (group != null) {
            category.setP_id(group.getId());
            category.setHsn_code(group.getHsn_code());
            category.setApply_tax(group.getApply_tax());
            category.setTax_type(group.getTax_type());
            category.setTaxability(group.getTaxability());
            category.setIntegrated_tax(group.getIntegrated_tax());
            category.setState_tax(group.getState_tax());
            category.setCentral_tax(group.getCentral_tax());
            category.setCess(group.getCess());
            category.setVat(group.getVat());
            category.setTotal_tax(group.getTotal_tax());
            category.setStatutory_id(group.getStatutory_id());
            category.setStatutory_ledger_id(group.getStatutory_ledger_id());
        }
        // id picks the call: 0 inserts, and anything else updates the loaded record.
        boolean ok = id == 0 ? new Category_Save().insert(category) : new Category_Save().update(category);
        // Only a successful insert clears the form; an edit keeps the form showing what was saved.
        if (ok && id == 0) {
            category = new InvCategory();
            TF_Category.setText("");
        }
        L_Message.setText(ok ? "Saved." : "Not saved.");
    }

    private void initComponents() {
        setTitle("New category");
        setClosable(true);
        setIconifiable(true);

        TF_Category = new JTextField(25);
        CBox = new JComboBox();
        BtnSave = new JButton("Save");
        BtnSave.addActionListener(evt -> BtnSaveActionPerformed());
        L_Message = new JLabel(" ");
        // Widens the group box to 200 pixels and keeps its natural height.
        CBox.setPreferredSize(new Dimension(200, CBox.getPreferredSize().height));

        JLabel[] labels = {new JLabel("Category name"), new JLabel("Group")};
        JComponent[] fields = {TF_Category, CBox};

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        // Each label and its field share a baseline row. The labels form a right-aligned column
        // and the fields a left-aligned one.
        for (int i = 0; i < labels.length; i++) {
            labelColumn.addComponent(labels[i]);
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labels[i]).addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        // The button and the message sit under the fields in the same column.
        fieldColumn.addComponent(BtnSave).addComponent(L_Message);
        rows.addComponent(BtnSave).addComponent(L_Message);
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        layout.setVerticalGroup(rows);
        pack();
    }

    JTextField TF_Category;
    JComboBox CBox;
    JButton BtnSave;
    JLabel L_Message;
}
