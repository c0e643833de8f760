/*
 * Sets the opening quantity and value of one item's batch in a chosen godown. The constructor
 * fills the godown combo box through hack.LoadComboBox and separately loads the godown list that
 * save indexes into. It also shows the item's name and packing and prefills the batch with the
 * item's opening batch. Save builds an InvStock from invId, the selected godown and the fields,
 * and hands it to hack.change.
 */
package inventory.ui.stock;

import inventory.db.godown.Godown_Loader;
import inventory.db.pricing.Price_Loader;
import inventory.hack.stock.Change__OpeningStock;
import inventory.model.InvGodown;
import inventory.model.InvStock;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** The opening stock of an item batch in a godown; the closing stock follows it. */
public class Change_OpeningStock extends JInternalFrame {

    Change__OpeningStock hack = new Change__OpeningStock();
    long invId;
    /**
     * Indexed by the combo box selection, so it must hold the godowns in the same order as the
     * entries LoadComboBox puts in the box.
     */
    ArrayList<InvGodown> godowns;

    public Change_OpeningStock(long invId) {
        this.invId = invId;
        initComponents();
        hack.LoadComboBox(CBox_Branch);
        godowns = new Godown_Loader().getGodownList();
        hack.LoadInventory(TF_ItemName, TF_Packing, invId);
        TF_BatchNo.setText(new Price_Loader().LoadOpeningBatch(invId).getBatch_no());
    }

    private void BtnSaveActionPerformed() {
        InvStock stock = new InvStock();
        stock.setInvId(invId);
        // The k-th entry of the box picks godowns.get(k). With no selection the index is -1, and
        // get throws before anything is saved.
        stock.setGodownId(godowns.get(CBox_Branch.getSelectedIndex()).getId());
        stock.setBatchNo(TF_BatchNo.getText());
        try {
            // Blank fields count as 0. The quantity must be a whole number, so "12.5" or "abc"
            // lands in the catch. Both parses happen before change, so a bad value saves nothing.
            stock.setOpeningStock(TF_OpeningStock.getText().trim().isEmpty() ? 0 : Integer.parseInt(TF_OpeningStock.getText().trim()));
            stock.setOpeningValue(TF_OpeningValue.getText().trim().isEmpty() ? 0 : Double.parseDouble(TF_OpeningValue.getText().trim()));
        } catch (NumberFormatException ex) {
            L_Message.setText("Not saved: check quantity and value.");
            return;
        }
        // The message is set without looking at any result from change.
        hack.change(stock);
        L_Message.setText("Saved.");
    }

    private void initComponents() {
        setTitle("Opening stock");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        TF_ItemName = new JTextField(25);
        TF_ItemName.setEditable(false);
        TF_Packing = new JTextField(10);
        TF_Packing.setEditable(false);
        CBox_Branch = new JComboBox();
        // Unlike the item and packing fields, the batch stays editable, and its text is saved as
        // typed.
        TF_BatchNo = new JTextField(12);
        TF_OpeningStock = new JTextField(12);
        TF_OpeningValue = new JTextField(12);
        BtnSave = new JButton("Save");
        BtnSave.addActionListener(evt -> BtnSaveActionPerformed());
        L_Message = new JLabel(" ");

        getContentPane().setLayout(new GridBagLayout());
        put(0, "Item", TF_ItemName);
        put(1, "Packing", TF_Packing);
        put(2, "Godown", CBox_Branch);
        put(3, "Batch", TF_BatchNo);
        put(4, "Opening quantity (sub-units)", TF_OpeningStock);
        put(5, "Opening value", TF_OpeningValue);
        put(6, "", BtnSave);
        put(7, "", L_Message);
        pack();
    }

    /**
     * Caption in the first column, component in column 1; c can be reused because GridBagLayout
     * copies the constraints on each add.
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

    JTextField TF_ItemName, TF_Packing, TF_BatchNo, TF_OpeningStock, TF_OpeningValue;
    JComboBox CBox_Branch;
    JButton BtnSave;
    JLabel L_Message;
}
