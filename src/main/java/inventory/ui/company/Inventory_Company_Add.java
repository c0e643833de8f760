/*
 * Form that adds a company or edits one, with a full name and a short name. The constructor builds
 * the fields and lets an Inventory__Company__Add helper move focus between them. The id
 * constructor then loads the company and fills both fields. Saving passes the two texts to
 * Company_Save, which inserts a new company and updates an existing one by id.
 */
package inventory.ui.company;

import inventory.db.company.Company_Loader;
import inventory.db.company.Company_Save;
import inventory.hack.company.Inventory__Company__Add;
import inventory.model.InvCompanyName;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** A new company (Inventory_Company_Add()) or an existing one (Inventory_Company_Add(id)). */
public class Inventory_Company_Add extends JInternalFrame {

    Inventory__Company__Add hack;
    /**
     * 0 means a new company; a positive id is updated on save.
     */
    long id = 0;

    public Inventory_Company_Add() {
        initComponents();
        hack = new Inventory__Company__Add();
        // The helper gets the name field, the short name field and the save button, in that order.
        hack.MoveFocus(TF_Company_Name, TF_Short_Name, Btn_Save);
    }

    public Inventory_Company_Add(long id) {
        this();
        this.id = id;
        setTitle("Edit company");
        InvCompanyName company = new Company_Loader().Load_ById(id);
        TF_Company_Name.setText(company.getCompName());
        TF_Short_Name.setText(company.getShortName());
    }

    private void Btn_SaveActionPerformed() {
        Company_Save save = new Company_Save();
        save.setCompName(TF_Company_Name.getText());
        save.setShortName(TF_Short_Name.getText());
        // The id check comes first, so insert only runs for a new company. A failed insert or
        // update leaves the form as it is and shows no message.
        if (id == 0 && save.insert()) {
            TF_Company_Name.setText("");
            TF_Short_Name.setText("");
            // Empties the form and returns the cursor to the first field for the next entry.
            TF_Company_Name.grabFocus();
        } else if (id > 0 && save.update(id)) {
            // A successful edit closes the frame.
            dispose();
        }
    }

    private void initComponents() {
        setTitle("New company");
        setClosable(true);
        setIconifiable(true);

        TF_Company_Name = new JTextField(25);
        TF_Short_Name = new JTextField(12);
        Btn_Save = new JButton("Save");
        Btn_Save.addActionListener(evt -> Btn_SaveActionPerformed());

        JLabel[] labels = {new JLabel("Company name"), new JLabel("Short name")};
        JComponent[] fields = {TF_Company_Name, TF_Short_Name};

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
        fieldColumn.addComponent(Btn_Save);
        rows.addComponent(Btn_Save);
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        layout.setVerticalGroup(rows);
        pack();
    }

    JTextField TF_Company_Name;
    JTextField TF_Short_Name;
    JButton Btn_Save;
}
