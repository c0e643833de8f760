/*
 * Shows inward bottles, BL and LPL per category for a chosen date range. initComponents builds two
 * date pickers, a search field, a seven-column table and four total labels, and gives them to
 * InOut_Layout with a reload action and an export action. The constructor then hands the same
 * widgets to a Stock__I__Category controller, which loads the rows before it sets the table filter
 * and the shortcuts.
 */
package inventory.ui.excise.inout;

import inventory.hack.excise.inout.Stock__I__Category;
import inventory.ui.stock.InOut_Layout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/** Excise inward (purchases) by category (bottles, BL, LPL); F5 reloads, Enter opens the closing stock of its category. */
public class Stock_I_Category extends JInternalFrame {

    Stock__I__Category hack;

    public Stock_I_Category() {
        initComponents();
        hack = new Stock__I__Category(this);
        hack.setupTable(table);
        hack.setupUI(dt_from, dt_to, TF_Search, TF_OutwardQnty, TF_OutwardBL, TF_OutwardLPL, LTotalItem);
        hack.Load_All();
        hack.setTableFilter();
        hack.shortCuts();
    }

    private void initComponents() {
        dt_from = new JXDatePicker();
        dt_to = new JXDatePicker();
        TF_Search = new JTextField(20);
        TF_OutwardQnty = new JLabel();
        TF_OutwardBL = new JLabel();
        TF_OutwardLPL = new JLabel();
        LTotalItem = new JLabel();
        table = InOut_Layout.table("Category Id", "Category", "Packing", "Btl/Case", "Qty", "BL", "LPL");
        // Both lambdas read hack only when they run, and hack is still null until the
        // constructor's next line, so neither may fire during layout.
        InOut_Layout.layout(this, "Excise Inward by Category", dt_from, dt_to, TF_Search, table,
                () -> hack.Load_All(), () -> hack.exportToXL(),
                "Inward", TF_OutwardQnty, "BL", TF_OutwardBL, "LPL", TF_OutwardLPL, "Items", LTotalItem);
    }

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JTable table;
    JLabel TF_OutwardQnty;
    JLabel TF_OutwardBL;
    JLabel TF_OutwardLPL;
    JLabel LTotalItem;
}
