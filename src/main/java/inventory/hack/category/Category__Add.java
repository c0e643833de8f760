/*
 * Backs a category-add form that holds the name field, group combo box, save button and message
 * label. It fills the box from the loader's group list and records the chosen group when Enter is
 * pressed in the box. setupUI must run before the other methods. LoadGroupList must run before
 * Enter is pressed in the box, as the callback reads the list it sets.
 */
package inventory.hack.category;

import conf.Application;

import inventory.db.category.Category_Loader;
import inventory.model.InvCategory;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import styles.ComboBoxItem;

import uiAction.focus.CBox;
import uiAction.focus.OnEnter;
import uiAction.focus.TField;

public class Category__Add {

  InvCategory groupDetail;
  ArrayList<InvCategory> cList;

  JComboBox CBox;
  JTextField TF_Category;
  JButton BtnSave;
  JLabel L_Message;
  JInternalFrame frame;

  public Category__Add(JInternalFrame frame) {
    this.frame = frame;
    this.frame.setBackground(Application.FRAME_TRANSPARENT);
  }

  public void setupUI(JTextField TF_Category, JComboBox CBox, JButton BtnSave, JLabel L_Message) {

    this.CBox = CBox;
    this.TF_Category = TF_Category;
    this.BtnSave = BtnSave;
    this.L_Message = L_Message;

  }

  public void setAction() {

    new TField(TF_Category).moveTo(CBox);

    new CBox(CBox).moveTo(BtnSave, new OnEnter() {
      @Override
      public void run() {
        // The box index maps straight into cList because LoadGroupList adds one item per list
        // entry, in list order; this holds only if the box was empty before loading.
        groupDetail = cList.get(CBox.getSelectedIndex());
      }
    });
  }

  public void LoadGroupList() {

    cList = new Category_Loader().loadAllGroups();

    for (InvCategory c : cList) {
      this.CBox.addItem(new ComboBoxItem(c.getId(), c.getCategory_name()));
    }

    AutoCompleteDecorator.decorate(this.CBox);
  }

  /**
   * Null until Enter has been pressed in the group box.
   */
  public InvCategory getGroupDetail() {
    return groupDetail;
  }
}
