package pos.entr.ui;

import inventory.Fixture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaleTest {

    @Test
    public void showsTheVouchersLines() {
        long group = Fixture.category("WINE", 1);
        long category = Fixture.category("RED", group);
        long red = Fixture.item("SULA", group, category, 750, 700, 7200, 12);
        long rose = Fixture.item("GROVER", group, category, 750, 650, 6600, 12);
        long sale = Fixture.voucher("SALE", "S-7", System.currentTimeMillis(), "A CUSTOMER");
        Fixture.line(sale, red, "O", 2, 1400);
        Fixture.line(sale, rose, "O", 1, 650);

        Sale screen = new Sale(sale);
        assertEquals("S-7", screen.L_VchNo.getText());
        assertEquals("A CUSTOMER", screen.L_Party.getText());
        assertEquals(2, screen.table.getRowCount());
        assertEquals("SULA 750", screen.table.getValueAt(0, 1));
        assertEquals(2, screen.table.getValueAt(0, 4));
        assertEquals("GROVER 750", screen.table.getValueAt(1, 1));
        assertEquals("650.00", screen.table.getValueAt(1, 5));
    }
}
