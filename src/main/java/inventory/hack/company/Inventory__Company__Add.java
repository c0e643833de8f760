/*
 * Registers a MoveFocus action listener on each text field, pairing the name field with the
 * short-name field and the short-name field with the save button.
 */
package inventory.hack.company;

import globals.MoveFocus;

import javax.swing.JButton;
import javax.swing.JTextField;

public class Inventory__Company__Add {

    public void MoveFocus(JTextField TF_Company_Name, JTextField TF_Short_Name, JButton Btn_Save) {
        TF_Company_Name.addActionListener(new MoveFocus(TF_Company_Name, TF_Short_Name));
        TF_Short_Name.addActionListener(new MoveFocus(TF_Short_Name, Btn_Save));
    }

}
