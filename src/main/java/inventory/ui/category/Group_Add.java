/*
 * Form that inserts a new group, or updates an existing one and then its categories. The
 * no-argument constructor builds the fields and hands them, in two calls, to a Group__Add helper
 * that also sets the focus order. The id constructor runs that first, then fills the fields from
 * the stored group and selects its tax class by statutory id. On save, the helper turns the form
 * into a record, which Category_Save either inserts or updates and then applies to the group's
 * categories.
 */
package inventory.ui.category;

import inventory.db.category.Category_Loader;
import inventory.db.category.Category_Save;
import inventory.hack.category.Group__Add;
import inventory.model.InvCategory;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** A new group (Group_Add()) or an existing one (Group_Add(groupId)); saving a group gives its tax to its categories. */
public class Group_Add extends JInternalFrame {

    Group__Add hack;
    /**
     * 0 means a new group and selects insert; any other value selects update.
     */
    long groupId = 0;

    public Group_Add() {
        initComponents();
        hack = new Group__Add(this);
        hack.setupUI(tf_groupName, tf_hsn, tf_TaxType, tf_Taxability, tf_TaxPercentage);
        hack.setupUI(cbox, btnSave, L_Message);
        hack.registerFocus();
    }

    public Group_Add(long groupId) {
        this();
        this.groupId = groupId;
        setTitle("Edit group");
        InvCategory group = new Category_Loader().loadById(groupId);
        tf_groupName.setText(group.getCategory_name());
        tf_hsn.setText(group.getHsn_code());
        tf_TaxType.setText(group.getTax_type());
        tf_Taxability.setText(group.getTaxability());
        // Concatenating with an empty string turns the tax number into text for the field.
        tf_TaxPercentage.setText("" + group.getTotal_tax());
        hack.setCBoxSelection(group.getStatutory_id());
    }

    private void btnSaveActionPerformed() {
        InvCategory group = hack.getCategory();
        // A null record from the helper means the tax class has not been taken from the box.
        if (group == null) {
            L_Message.setText("Choose the tax class and press Enter.");
            return;
        }
        boolean ok;
        if (groupId == 0) {
            ok = new Category_Save().insert(group);
            if (ok) {
                // The fields are cleared only after a successful insert, ready for the next group.
                hack.clearFields();
            }
        } else {
            // The edited group's id is set so that update changes that row.
            group.setId(groupId);
            ok = new Category_Save().update(group);
            // The parent id is set only after the group's own update, so the group row is saved
            // without it. updateCategory then gets the same record, with the group's id as its
            // parent.
            group.setP_id(groupId);
            // With &&, a failed group update skips the category update and reports Not saved.
            ok = ok && new Category_Save().updateCategory(group);
        }
        L_Message.setText(ok ? "Saved." : "Not saved.");
    }

    private void initComponents() {
        setTitle("New group");
        setClosable(true);
        setIconifiable(true);

        tf_groupName = new JTextField(25);
        tf_hsn = new JTextField(12);
        cbox = new JComboBox();
        cbox.setPreferredSize(new Dimension(200, cbox.getPreferredSize().height));
        tf_TaxType = new JTextField(15);
        tf_Taxability = new JTextField(15);
        // Taxability cannot be typed; it holds only what the code puts in it.
        tf_Taxability.setEditable(false);
        tf_TaxPercentage = new JTextField(8);
        btnSave = new JButton("Save");
        btnSave.addActionListener(evt -> btnSaveActionPerformed());
        L_Message = new JLabel(" ");

        JLabel[] labels = {new JLabel("Group name"), new JLabel("HSN code"), new JLabel("Tax class"),
            new JLabel("Tax type"), new JLabel("Taxability"), new JLabel("Tax %")};
        JComponent[] fields = {tf_groupName, tf_hsn, cbox, tf_TaxType, tf_Taxability, tf_TaxPercentage};

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        for (int i = 0; i < labels.length; i++) {
            labelColumn.addComponent(labels[i]);
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labels[i]).addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        fieldColumn.addComponent(btnSave).addComponent(L_Message);
        rows.addComponent(btnSave).addComponent(L_Message);
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        layout.setVerticalGroup(rows);
        pack();
    }

    JTextField tf_groupName;
    JTextField tf_hsn;
    JComboBox cbox;
    JTextField tf_TaxType;
    JTextField tf_Taxability;
    JTextField tf_TaxPercentage;
    JButton btnSave;
    JLabel L_Message;
}
