/*
 * Fills a branch combo box with godowns and two item text fields with an item's name and packing.
 * It also applies an opening stock change: the record's keys are copied into the fields, the stock
 * is saved to its godown, its opening and closing figures are updated, and the batch is
 * reconciled.
 */
package inventory.hack.stock;

import inventory.db.godown.Godown_Loader;
import inventory.db.master.InventoryLoader;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.db.stock.Stock_Save;
import inventory.model.InvGodown;
import inventory.model.InvStock;
import inventory.model.ViewInventory;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import styles.ComboBoxItem;

public class Change__OpeningStock {

    public void LoadComboBox(JComboBox CBox_Branch) {
        ArrayList<InvGodown> aList = new Godown_Loader().getGodownList();
        if (aList.size() > 0) {
            for (InvGodown go : aList) {
                // Each item pairs the godown id with its code, so a selected item carries the id
                // as well as the displayed code.
                CBox_Branch.addItem(new ComboBoxItem(go.getId(), go.getCode()));
            }
        }
        // Autocomplete is applied after the items are added and runs even when the godown list is
        // empty.
        AutoCompleteDecorator.decorate(CBox_Branch);
    }

    public void LoadInventory(JTextField TF_ItemName, JTextField TF_Packing, long inventoryId) {
        ViewInventory batch = new InventoryLoader().getOpeningBatch(inventoryId);
        TF_ItemName.setText(batch.getItemName());
        // The packing value gets a millilitre suffix, so 750 shows as "750 ML ".
        TF_Packing.setText(batch.getPacking() + " ML ");
    }

    public void change(InvStock stock) {
        invId = stock.getInvId();
        godownId = stock.getGodownId();
        batchNo = stock.getBatchNo();
        opStock = stock.getOpeningStock();
        opValue = stock.getOpeningValue();
        Stock_Save save = new Stock_Save();
        // The three calls run in this order: the stock is tied to the godown, then its opening and
        // closing figures are updated, then the item, batch and godown are reconciled.
        save.saveStockToGodown(invId, batchNo, godownId);
        save.updateOpeningAndClosing(stock);
        new Stock_AutoReconcile().reconcile(invId, batchNo, godownId);
    }

    long invId = 0;
    long godownId = 0;
    String batchNo = "N/A";
    int opStock = 0;
    double opValue = 0;
}
