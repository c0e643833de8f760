/*
 * Builds an inward/outward-by-category frame through InOut_Layout: two date pickers, a search
 * field, an eight-column read-only table and four total fields, with Load and Export wired to the
 * helper's Load_All and exportToXL. The constructor then gives the helper the table, the search
 * and total fields, and the pickers. It calls Load_All, setTableFilter and shortCuts in that
 * order.
 */
package inventory.ui.stock;

import inventory.hack.stock.Stock__IO__Category;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/** Inward/Outward by Category: F2 dates, F3 search, F5 reload, Enter opens the closing stock of the category and packing. */
public class Stock_IO_Category extends JInternalFrame {

    Stock__IO__Category hack;

    public Stock_IO_Category() {
        initComponents();
        hack = new Stock__IO__Category(this);
        hack.setupTable(table, TF_Search, TF_InwardQnty, TF_InwardValue, TF_OutwardQnty, TF_OutwardValue);
        hack.setupUI(dt_from, dt_to);
        hack.Load_All();
        hack.setTableFilter();
        hack.shortCuts();
    }

    private void initComponents() {
        dt_from = new JXDatePicker();
        dt_to = new JXDatePicker();
        TF_Search = new JTextField(20);
        TF_InwardQnty = InOut_Layout.total();
        TF_InwardValue = InOut_Layout.total();
        TF_OutwardQnty = InOut_Layout.total();
        TF_OutwardValue = InOut_Layout.total();
        table = InOut_Layout.table("Category Id", "Category", "Packing", "Btl/Case", "Inward", "Inward Value", "Outward", "Outward Value");
        // The lambdas read hack only when a button is pressed, since hack is still null while this
        // method runs. InOut_Layout packs the frame, so no extra pack is needed here.
        InOut_Layout.layout(this, "Inward/Outward by Category", dt_from, dt_to, TF_Search, table,
                () -> hack.Load_All(), () -> hack.exportToXL(),
                "Inward", TF_InwardQnty, TF_InwardValue, "Outward", TF_OutwardQnty, TF_OutwardValue);
    }

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JTable table;
    JTextField TF_InwardQnty;
    JTextField TF_InwardValue;
    JTextField TF_OutwardQnty;
    JTextField TF_OutwardValue;
}
