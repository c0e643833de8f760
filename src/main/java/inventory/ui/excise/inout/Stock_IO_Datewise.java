/*
 * Shows excise inward and outward totals by date in bottles, BL and LPL, with the totals in fields
 * below the table. initComponents builds the date pickers, total fields and table through
 * InOut_Layout. The constructor sets the dates, then hands the components to a Stock__IO__Datewise
 * helper, which loads the rows, sets the table filter and registers the shortcuts.
 */
package inventory.ui.excise.inout;

import globals.DateSetter;

import inventory.hack.excise.inout.Stock__IO__Datewise;
import inventory.ui.stock.InOut_Layout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/** Excise inward/outward by date (bottles, BL, LPL); F5 reloads, Enter opens the stock of the item. */
public class Stock_IO_Datewise extends JInternalFrame {

    Stock__IO__Datewise hack;

    public Stock_IO_Datewise() {
        initComponents();
        // The dates are set through DateSetter before the helper's first Load_All, so that load
        // already uses them.
        new DateSetter().setFirstDateOfMonth(dt_from);
        new DateSetter().setDateToday(dt_to);
        hack = new Stock__IO__Datewise(this);
        hack.setupTable(table);
        hack.setupUI(dt_from, dt_to, TF_Search, TF_InwardQnty, TF_InwardBL, TF_InwardLPL, TF_OutwardQnty,
                TF_OutwardBL, TF_OutwardLPL, LTotalItem);
        hack.Load_All();
        hack.setTableFilter();
        hack.shortCuts();
    }

    private void initComponents() {
        dt_from = new JXDatePicker();
        dt_to = new JXDatePicker();
        TF_Search = new JTextField(20);
        TF_InwardQnty = InOut_Layout.total();
        TF_InwardBL = InOut_Layout.total();
        TF_InwardLPL = InOut_Layout.total();
        TF_OutwardQnty = InOut_Layout.total();
        TF_OutwardBL = InOut_Layout.total();
        TF_OutwardLPL = InOut_Layout.total();
        LTotalItem = new JLabel();
        table = InOut_Layout.table("Item Id", "Item", "Packing", "In Qty", "In BL", "In LPL", "Out Qty", "Out BL",
                "Out LPL");
        // The reload and export lambdas read hack when they run, so they work even though hack is
        // still null while the layout is built. Each total is passed as a caption followed by its
        // field.
        InOut_Layout.layout(this, "Excise Inward/Outward by Date", dt_from, dt_to, TF_Search, table,
                () -> hack.Load_All(), () -> hack.exportToXL(),
                "Inward", TF_InwardQnty, "BL", TF_InwardBL, "LPL", TF_InwardLPL,
                "Outward", TF_OutwardQnty, "BL", TF_OutwardBL, "LPL", TF_OutwardLPL, "Items", LTotalItem);
    }

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JTextField TF_Search;
    JTable table;
    JTextField TF_InwardQnty;
    JTextField TF_InwardBL;
    JTextField TF_InwardLPL;
    JTextField TF_OutwardQnty;
    JTextField TF_OutwardBL;
    JTextField TF_OutwardLPL;
    JLabel LTotalItem;
}
