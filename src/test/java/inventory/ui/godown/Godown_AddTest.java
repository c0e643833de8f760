/*
 * Saves a godown through its add screen and reads it back from the active godown list and by id.
 * Index 1 is the new godown only when exactly one active godown comes before it in that list.
 */
package inventory.ui.godown;

import inventory.db.godown.Godown_Loader;
import inventory.model.InvGodown;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Godown_AddTest {

    @Test
    public void godownAddedLoadsBackAsActive() {
        Godown_Add add = new Godown_Add();
        add.TF_Company_Name.setText("Back store");
        add.TF_Code.setText("BS");
        add.TF_Short_Name.setText("Behind the shop");
        add.Btn_Save.doClick();

        InvGodown godown = new Godown_Loader().getActiveGodowns().get(1);
        assertEquals("Back store", godown.getGodownName());
        assertEquals("BS", godown.getCode());
        // The description is checked through a separate load by id, after the list has given the
        // godown's id.
        assertEquals("Behind the shop", new Godown_Loader().Load_ById(godown.getId()).getDescription());
    }
}
