/*
 * Sets up three items in two groups once, then checks the all-items screen's name search, its
 * group filter and its item count label, including a search with no match.
 */
package inventory.ui.master;

import inventory.Fixture;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class All_ItemsTest {

    /**
     * Holds the BRANDY group id from setup so the group filter test can ask for that group's two
     * items.
     */
    static long brandy;

    @BeforeClass
    public static void data() {
        long rum = Fixture.category("RUM", 1);
        brandy = Fixture.category("BRANDY", 1);
        Fixture.item("OLD MONK", rum, Fixture.category("DARK", rum), 750, 400, 4200, 24);
        Fixture.item("HONEY BEE", brandy, Fixture.category("XO", brandy), 750, 350, 3600, 12);
        Fixture.item("MANSION", brandy, Fixture.category("VSOP", brandy), 375, 180, 1900, 6);
    }

    @Test
    public void searchFindsTheItemByItsName() {
        All_Items screen = new All_Items();
        assertEquals(3, screen.table.getRowCount());
        screen.tfSearch.setText("old");
        // The search runs directly on the field's text; "old" finds "OLD MONK", so matching
        // ignores case.
        screen.hack.loadSearch();
        assertEquals(1, screen.table.getRowCount());
        // Column 2 shows the name with the packing appended, and column 9 the stock with its unit,
        // 24 being the item's last fixture value.
        assertEquals("OLD MONK 750", screen.table.getValueAt(0, 2));
        assertEquals("24 BTLS", screen.table.getValueAt(0, 9));
    }

    @Test
    public void groupFilterListsTheGroupsItems() {
        All_Items screen = new All_Items();
        screen.LoadByGroup(brandy);
        assertEquals(2, screen.table.getRowCount());
        assertEquals("BRANDY", screen.table.getValueAt(0, 5));
        assertEquals("BRANDY", screen.table.getValueAt(1, 5));
        // The count label gives the number of rows listed as text.
        assertEquals("2", screen.totalItem.getText());
    }

    @Test
    public void searchWithoutMatchCountsNoItems() {
        All_Items screen = new All_Items();
        screen.tfSearch.setText("XYZ");
        screen.hack.loadSearch();
        // A search with no match leaves the table empty and sets the count label to "0" rather
        // than leaving an earlier value.
        assertEquals(0, screen.table.getRowCount());
        assertEquals("0", screen.totalItem.getText());
    }
}
