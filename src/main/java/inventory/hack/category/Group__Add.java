/*
 * Backs a group-add form whose tax class is picked from the statutory master list. The second
 * setupUI overload loads that list and fills the combo box in the same order, so box index i is
 * list entry i. On Enter, registerFocus copies the picked entry's tax type and total rate into the
 * text fields. getCategory turns the fields plus the picked statutory into a new InvCategory, or
 * returns null if none was picked.
 */
package inventory.hack.category;

import accounts.models.Statutory;
import accounts.statutory_master.StatutoryMaster_Loader;

import conf.Application;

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

public class Group__Add {

  InvCategory ics;
  ArrayList<Statutory> statutoryList;
  Statutory statutory;

  JInternalFrame frame;
  JTextField tf_groupName;
  JTextField tf_hsn;
  JTextField tf_taxType;
  JTextField tf_Taxability;
  JTextField tf_TaxPercentage;

  JComboBox CBox_TaxClass;
  JLabel L_Message;
  JButton BtnSave;

  public Group__Add(JInternalFrame frame) {
    this.frame = frame;
    this.frame.setBackground(Application.FRAME_TRANSPARENT);

  }

  public void setupUI(JTextField tf_groupName, JTextField tf_hsn,
      JTextField tf_TaxType, JTextField tf_Taxability, JTextField tf_TaxPercentage) {
    this.tf_groupName = tf_groupName;
    this.tf_hsn = tf_hsn;
    this.tf_taxType = tf_TaxType;
    this.tf_Taxability = tf_Taxability;
    this.tf_TaxPercentage = tf_TaxPercentage;

  }

  public void setupUI(JComboBox cbox, JButton btnSave, JLabel L_Message) {

    this.CBox_TaxClass = cbox;
    this.BtnSave = btnSave;
    this.L_Message = L_Message;

    // Because the list is loaded here, both setupUI calls must precede registerFocus and
    // setCBoxSelection, which index into statutoryList.
    statutoryList = new StatutoryMaster_Loader().getAllStatutory();

    if (statutoryList.size() > 0) {
      for (Statutory item : statutoryList) {
        CBox_TaxClass
            .addItem(new ComboBoxItem(item.getId(), item.getTax_name()));
      }
    }
  }

  public void registerFocus() {
    new TField(tf_groupName).moveTo(tf_hsn);
    new TField(tf_hsn, tf_groupName).moveTo(CBox_TaxClass);

    new CBox(CBox_TaxClass).moveTo(tf_TaxPercentage, new OnEnter() {
      @Override
      public void run() {
        // Sets statutory, which getCategory requires; choosing an entry without pressing Enter
        // leaves it unchanged.
        statutory = statutoryList.get(CBox_TaxClass.getSelectedIndex());
        tf_taxType.setText("" + statutory.getTax_type());
        tf_TaxPercentage.setText("" + statutory.getTotal_tax());
      }
    });
    new TField(tf_TaxPercentage).moveTo(BtnSave);
    AutoCompleteDecorator.decorate(CBox_TaxClass);
  }

  /**
   * Selects the entry whose id equals sId and makes it the current statutory; with no match, both
   * stay as they were. Any exception, such as a null list before setupUI, is printed and
   * swallowed.
   */
  public void setCBoxSelection(long sId) {

    try {
      for (int i = 0; i < statutoryList.size(); i++) {
        if (sId == statutoryList.get(i).getId()) {
          CBox_TaxClass.setSelectedIndex(i);
          statutory = statutoryList.get(i);
          break;
        }
      }
    } catch (Exception ex) {
      System.out.println("ERRRRRR: " + ex.toString());
    }

  }

  public InvCategory getCategory() {

    // the tax class is taken on Enter in its box; no group without one
    if (statutory == null) {
      return null;
    }
    ics = new InvCategory();
    ics.setP_id(1L);

    ics.setCategory_name(tf_groupName.getText().toUpperCase());
    ics.setHsn_code(tf_hsn.getText().toUpperCase());
    ics.setApply_tax("YES");
    ics.setStatutory_id(statutory.getId());
    ics.setStatutory_ledger_id(statutory.getLedger_id());
    ics.setTax_type(tf_taxType.getText().toUpperCase());
    ics.setTaxability("Taxable");

    if ((statutory.getTaxTypes()).equals("VAT")) {
      // Double.parseDouble throws NumberFormatException on empty or non-numeric percentage text,
      // and that exception propagates out of this method.
      ics.setVat(Double.parseDouble(tf_TaxPercentage.getText()));
      ics.setIntegrated_tax(0.0);
      ics.setCentral_tax(0.0);
      ics.setState_tax(0.0);
      ics.setCess(0.0);
      ics.setTotal_tax(Double.parseDouble(tf_TaxPercentage.getText()));

    } else {
      // the integrated rate is split equally into central and state tax
      double itax = Double.parseDouble(tf_TaxPercentage.getText());
      // For example, a rate of 18 gives integrated 18, central 9 and state 9, with total 18.
      double cTax = itax / 2;
      ics.setVat(0.0);
      ics.setIntegrated_tax(itax);
      ics.setCentral_tax(cTax);
      ics.setState_tax(cTax);
      ics.setCess(0.0);
      ics.setTotal_tax(Double.parseDouble(tf_TaxPercentage.getText()));
    }

    return ics;
  }

  /**
   * The tax percentage and the chosen statutory are not reset, so a later getCategory still uses
   * the previous tax class.
   */
  public void clearFields() {
    tf_groupName.setText("");
    tf_hsn.setText("");
    tf_Taxability.setText("");
    tf_taxType.setText("");

  }
}
