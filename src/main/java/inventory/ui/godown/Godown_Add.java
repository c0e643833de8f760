/*
 * Collects a godown's name, code and description in a small form and saves them as an active
 * godown through Godown_Save. The three text fields and the Save button sit in a two-column
 * GroupLayout, with the labels on the left. After a successful insert the form clears itself so
 * the next godown can be entered.
 */
package inventory.ui.godown;

import inventory.db.godown.Godown_Save;
import inventory.hack.godown.Godown__Add;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** A new godown: name, code, description. */
public class Godown_Add extends JInternalFrame {

    Godown__Add hack;

    public Godown_Add() {
        initComponents();
        hack = new Godown__Add();
        // The fields and the button go to MoveFocus in their on-screen order: name, code,
        // description, then Save.
        hack.MoveFocus(TF_Company_Name, TF_Code, TF_Short_Name, Btn_Save);
    }

    /**
     * Each save builds a fresh Godown_Save from the field text as typed, with no trimming or empty
     * check here, and marks the godown active with "YES". Only when insert() returns true are the
     * fields cleared and focus put back on the name; on false they keep their text so it can be
     * corrected.
     */
    private void Btn_SaveActionPerformed() {
        Godown_Save save = new Godown_Save();
        save.setGodownName(TF_Company_Name.getText());
        save.setCode(TF_Code.getText());
        save.setDescription(TF_Short_Name.getText());
        save.setIsActive("YES");
        if (save.insert()) {
            TF_Company_Name.setText("");
            TF_Code.setText("");
            TF_Short_Name.setText("");
            TF_Company_Name.grabFocus();
        }
    }

    private void initComponents() {
        setTitle("New godown");
        setClosable(true);
        setIconifiable(true);

        TF_Company_Name = new JTextField(25);
        TF_Code = new JTextField(10);
        TF_Short_Name = new JTextField(30);
        Btn_Save = new JButton("Save");
        Btn_Save.addActionListener(evt -> Btn_SaveActionPerformed());

        JLabel[] labels = {new JLabel("Godown name"), new JLabel("Code"), new JLabel("Description")};
        JComponent[] fields = {TF_Company_Name, TF_Code, TF_Short_Name};

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        // Each label and field pair becomes one baseline-aligned row, and each field is held at
        // its preferred size, so its width comes from the column counts given above: 25, 10 and
        // 30.
        for (int i = 0; i < labels.length; i++) {
            labelColumn.addComponent(labels[i]);
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labels[i]).addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        // Save joins the field column and becomes the last row, so it sits under the fields with
        // no label beside it.
        fieldColumn.addComponent(Btn_Save);
        rows.addComponent(Btn_Save);
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        layout.setVerticalGroup(rows);
        pack();
    }

    // named as the controller's parameters: name, code, description
    JTextField TF_Company_Name;
    JTextField TF_Code;
    JTextField TF_Short_Name;
    JButton Btn_Save;
}
