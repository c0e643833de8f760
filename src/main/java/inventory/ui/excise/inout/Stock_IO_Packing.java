/*
 * Shows excise inward and outward totals by packing between two dates, in bottles, BL and LPL,
 * with the totals in fields below the table. initComponents builds the date pickers, total fields
 * and table through InOut_Layout. The constructor then hands them to a Stock__IO__Packing helper,
 * which loads the rows, sets the table filter and registers the shortcuts. Nothing here sets the
 * dates before that first load.
 */
package inventory.ui.excise.inout;

import inventory.hack.excise.inout.Stock__IO__Packing;
import inventory.ui.stock.InOut_Layout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/** Excise inward/outward by packing (bottles, BL, LPL); F5 reloads, Enter opens the stock of the packing. */
public class Stock_IO_Packing extends JInternalFrame {

    Stock__IO__Packing hack;

    public Stock_IO_Packing() {
        initComponents();
        hack = new Stock__IO__Packing(this);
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
        // Unlike the other views, this table has no id or name column; the packing itself leads
        // each row.
        table = InOut_Layout.table("Packing", "Btl/Case", "In Qty", "In BL", "In LPL", "Out Qty", "Out BL", "Out LPL");
        // The reload and export lambdas read hack when they run, so they work even though hack is
        // still null here. Each total is passed as a caption followed by its field.
        InOut_Layout.layout(this, "Excise Inward/Outward by Packing", dt_from, dt_to, TF_Search, table,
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
