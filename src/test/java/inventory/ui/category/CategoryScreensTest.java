/*
 * Drives the group and category screens as a user would, by typing into their fields, choosing
 * combo items with Enter and clicking Save, then reads the results back through the list screens
 * and the category loader. The class setup saves a BEER group with a Lager category once, and that
 * data stays for every test, so the lists hold more than the rows a test adds. The tests check
 * that names come back uppercased, that a group's new tax reaches its categories, and that a group
 * is refused while its tax class choice has not been confirmed with Enter.
 */
package inventory.ui.category;

import inventory.db.category.Category_Loader;
import inventory.model.InvCategory;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTable;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class CategoryScreensTest {

    @BeforeClass
    public static void otherGroup() {
        addGroup("BEER", "VAT 14.5%");
        addCategory("Lager", "BEER");
    }

    @Test
    public void groupAndItsCategoryShowInTheLists() {
        addGroup("WHISKY", "GST 18%");
        long groupId = idOf(new Group_List().table, "WHISKY");
        addCategory("Premium", "WHISKY");

        // The list built with a group id shows only that group's categories, so it holds one row
        // even though LAGER is also stored.
        JTable categories = new Category_List(groupId).table;
        assertEquals(1, categories.getRowCount());
        assertEquals("PREMIUM", categories.getValueAt(0, 1));
        assertEquals("WHISKY", categories.getValueAt(0, 2));
        // A group saved with the "GST 18%" class shows "INTEGRATED TAX" in the category's fifth
        // column.
        assertEquals("INTEGRATED TAX", categories.getValueAt(0, 4));
        Category_List all = new Category_List();
        // idOf throws an AssertionError when LAGER is absent, so this confirms the unfiltered list
        // holds the other group's category before the search narrows it.
        idOf(all.table, "LAGER");
        all.tField.setText("PREM");
        // The search runs directly on the field's text rather than through a key event; "PREM"
        // matches only PREMIUM out of the two rows.
        all.hack.LoadSearchResult(all.tField);
        assertEquals(1, all.table.getRowCount());
        assertEquals("PREMIUM", all.table.getValueAt(0, 1));
    }

    @Test
    public void editedGroupTaxGoesToItsCategories() {
        addGroup("RUM", "VAT 14.5%");
        long groupId = idOf(new Group_List().table, "RUM");
        addCategory("Dark Rum", "RUM");

        Group_Add edit = new Group_Add(groupId);
        // Only the tax percentage changes, so the later checks show it copied into both the VAT
        // and the total tax of the group's category.
        edit.tf_TaxPercentage.setText("20");
        edit.btnSave.doClick();
        assertEquals("Saved.", edit.L_Message.getText());

        ArrayList<InvCategory> categories = new Category_Loader().loadAllCategories(groupId);
        assertEquals(1, categories.size());
        InvCategory category = categories.get(0);
        assertEquals("DARK RUM", category.getCategory_name());
        assertEquals(20, category.getVat(), 0.001);
        assertEquals(20, category.getTotal_tax(), 0.001);
    }

    @Test
    public void newGroupWithoutATaxClassTakenIsNotSaved() {
        Group_Add add = new Group_Add();
        add.tf_groupName.setText("GIN");
        // Index 1 is selected without pressing Enter, so the screen has not taken a tax class and
        // shows its prompt instead of saving.
        add.cbox.setSelectedIndex(1);
        add.tf_TaxPercentage.setText("18");
        add.btnSave.doClick();
        assertEquals("Choose the tax class and press Enter.", add.L_Message.getText());
        // The category loader's search finds no GIN rows, so nothing reached storage.
        assertEquals(0, new Category_Loader().loadSearchResult("GIN", false).size());
    }

    private static void addGroup(String name, String taxClass) {
        Group_Add add = new Group_Add();
        add.tf_groupName.setText(name);
        add.tf_hsn.setText("2208");
        choose(add.cbox, taxClass);
        add.btnSave.doClick();
        // Asserting the message here makes a failed setup stop at the save that went wrong.
        assertEquals("Saved.", add.L_Message.getText());
    }

    private static void addCategory(String name, String group) {
        Category_Add add = new Category_Add();
        add.TF_Category.setText(name);
        choose(add.CBox, group);
        add.BtnSave.doClick();
        assertEquals("Saved.", add.L_Message.getText());
    }

    /** selects the item and presses Enter on the box, as a user does */
    private static void choose(JComboBox box, String item) {
        // The loop does not stop at the first match, and when no item matches, the selection stays
        // as it was while Enter is still sent.
        for (int i = 0; i < box.getItemCount(); i++) {
            if (box.getItemAt(i).toString().equals(item)) {
                box.setSelectedIndex(i);
            }
        }
        // The listeners are called directly with a synthetic Enter press, so they run at once
        // instead of waiting on the event queue.
        KeyEvent enter = new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        for (KeyListener listener : box.getKeyListeners()) {
            listener.keyPressed(enter);
        }
    }

    /**
     * Column 0 holds the id as a Long and column 1 the name; the name must match exactly, and a
     * missing name fails the test.
     */
    private static long idOf(JTable table, String name) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if (name.equals(table.getValueAt(row, 1))) {
                return (Long) table.getValueAt(row, 0);
            }
        }
        throw new AssertionError(name + " not in the list");
    }
}
