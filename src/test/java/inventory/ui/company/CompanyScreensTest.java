/*
 * Walks one company through the add, list, edit and search screens. It saves a company, takes its
 * id from the list's first column, reopens it by id to change the short name and checks the stored
 * value through the loader, then adds a second company and filters the list. The counts of 1 and 2
 * rows hold only when the company list starts empty.
 */
package inventory.ui.company;

import inventory.db.company.Company_Loader;

import javax.swing.JTable;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompanyScreensTest {

    @Test
    public void companyAddedShowsInTheListLoadsBackForEditingAndIsFoundBySearch() {
        Inventory_Company_Add add = new Inventory_Company_Add();
        add.TF_Company_Name.setText("United Spirits");
        add.TF_Short_Name.setText("USL");
        add.Btn_Save.doClick();

        JTable table = new Inventory_Company_List().table;
        assertEquals(1, table.getRowCount());
        assertEquals("United Spirits", table.getValueAt(0, 1));
        long id = (Long) table.getValueAt(0, 0);

        Inventory_Company_Add edit = new Inventory_Company_Add(id);
        assertEquals("USL", edit.TF_Short_Name.getText());
        edit.TF_Short_Name.setText("UNSP");
        edit.Btn_Save.doClick();
        assertEquals("UNSP", new Company_Loader().Load_ById(id).getShortName());

        Inventory_Company_Add other = new Inventory_Company_Add();
        other.TF_Company_Name.setText("Radico Khaitan");
        other.Btn_Save.doClick();
        Inventory_Company_List list = new Inventory_Company_List();
        assertEquals(2, list.table.getRowCount());
        list.tf_search.setText("Radico");
        // The first key listener is called with a null event to run the search on the field's
        // text.
        list.tf_search.getKeyListeners()[0].keyReleased(null);
        assertEquals(1, list.table.getRowCount());
        assertEquals("Radico Khaitan", list.table.getValueAt(0, 1));
    }
}
