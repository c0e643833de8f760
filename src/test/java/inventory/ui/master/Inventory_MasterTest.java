/*
 * Creates items through the item master screen and checks what was stored, either directly in the
 * database with SQL on the stock view and the stock value table, or by reopening the screen by the
 * item's id. newItem fills in the code, a name built from it, a 750 packing, an MRP of 500, a
 * standard cost of 4800, and an opening stock of 24 worth 9600 before saving. Each test uses its
 * own code, so its rows stay apart from the other test's item.
 */
package inventory.ui.master;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Inventory_MasterTest {

    private Inventory_Master newItem(String code) {
        Inventory_Master screen = new Inventory_Master();
        screen.TF_Code.setText(code);
        screen.TF_Name.setText("Item " + code);
        screen.TF_Packing.setText("750");
        screen.TF_Mrp.setText("500");
        screen.TF_SandardCost.setText("4800");
        screen.TF_OpeningStock.setText("24");
        screen.TF_OpeningValue.setText("9600");
        screen.BtnSave.doClick();
        return screen;
    }

    @Test
    public void newItemWithOpeningStockAppearsInViewStockAndItsValueRow() throws SQLException {
        newItem("IM-1");
        // Try-with-resources closes the statement and the connection, and closing a JDBC statement
        // also closes its result set.
        try (Connection conn = new Kanexon().db();
                PreparedStatement stmt = conn.prepareStatement("SELECT * FROM VIEW_STOCK WHERE CODE = ?")) {
            stmt.setString(1, "IM-1");
            ResultSet rs = stmt.executeQuery();
            assertTrue(rs.next());
            // The screen sets no godown, and the opening stock row lands in godown 1.
            assertEquals(1, rs.getLong("GODOWN_ID"));
            assertEquals(24, rs.getInt("CLOSING_STOCK"));
            // With no movement yet, the closing value equals the 9600 opening value entered.
            assertEquals(9600, rs.getDouble("CLOSING_VALUE"), 0.001);
        }
        try (Connection conn = new Kanexon().db(); PreparedStatement stmt = conn.prepareStatement(
                "SELECT V.* FROM INVENTORY_STOCK_VALUE V JOIN INVENTORY_MASTER M ON M.ID = V.INV_ID WHERE M.CODE = ?")) {
            stmt.setString(1, "IM-1");
            ResultSet rs = stmt.executeQuery();
            assertTrue(rs.next());
            assertEquals(24, rs.getInt("OPENING_STOCK_SU"));
            assertEquals(9600, rs.getDouble("CLOSING_VALUE"), 0.001);
        }
    }

    @Test
    public void editOfNamePackingAndPriceReadsBack() {
        // After a save, the screen's invId holds the new item's id, which the edit screen then
        // loads.
        long invId = newItem("IM-2").invId;
        Inventory_Master edit = new Inventory_Master(invId);
        edit.TF_Name.setText("Renamed");
        edit.TF_Packing.setText("375");
        edit.TF_Mrp.setText("260");
        edit.BtnSave.doClick();

        // A fresh screen reloads the item from storage, so these checks do not read the edit
        // screen's own fields.
        Inventory_Master again = new Inventory_Master(invId);
        assertEquals("Renamed", again.TF_Name.getText());
        assertEquals("375", again.TF_Packing.getText());
        assertEquals("260", again.TF_Mrp.getText());
    }
}
