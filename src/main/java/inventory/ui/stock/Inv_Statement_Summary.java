/*
 * Builds a stock statement frame with date pickers, Load, search, Print and Export on top, a
 * fifteen-column read-only table, and a two-row grid of totals below. The table, search field and
 * total widgets go to an Inv__Statement__Summary helper. The constructor creates the widgets
 * first, then the helper, then calls setupTable, setupUI with the pickers, loadAllItems,
 * loadByDate, setTableFilter and shortCuts in that order. The Load button repeats the loadAllItems
 * then loadByDate pair.
 */
package inventory.ui.stock;

import inventory.hack.stock.Inv__Statement__Summary;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/** Opening, inward, outward, lost and closing stock of each item between two dates: F5 reload, Enter the item's stock. */
public class Inv_Statement_Summary extends JInternalFrame {

    /**
     * This field is assigned in the constructor after initComponents; the button listeners read it
     * only when clicked.
     */
    Inv__Statement__Summary hack;

    public Inv_Statement_Summary() {
        initComponents();
        hack = new Inv__Statement__Summary(this);
        // setupTable and setupUI run before the two load calls, and those load calls come in the
        // same order the Load button uses.
        hack.setupTable(table, TF_Search, TF_OpQnty, TF_InQnty, TF_OutQnty, TF_LostQnty, TF_OpValue, TF_ClValue,
                L_Closing_Stock);
        hack.setupUI(dtFrom, dtTo);
        hack.loadAllItems();
        hack.loadByDate();
        hack.setTableFilter(TF_Search);
        hack.shortCuts();
    }

    private void initComponents() {
        setTitle("Inventory Statement Summary");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        dtFrom = new JXDatePicker();
        dtTo = new JXDatePicker();
        TF_Search = new JTextField(20);
        TF_OpQnty = total();
        TF_InQnty = total();
        TF_OutQnty = total();
        TF_LostQnty = total();
        TF_OpValue = total();
        TF_ClValue = total();
        L_Closing_Stock = new JLabel();
        BtnLoad = new JButton("Load (F5)");
        BtnPrint = new JButton("Print");
        BtnExport = new JButton("Export");
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"ID", "Item Name", "Unit", "Sub Unit", "Unit Value", "Item Value", "Packing",
                    "Stock Opening", "Opening", "Opening Value", "Inward", "Outward", "Lost", "Closing",
                    "Closing Value"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        // Both calls run on each click, in the same order as in the constructor.
        BtnLoad.addActionListener(e -> {
            hack.loadAllItems();
            hack.loadByDate();
        });
        BtnPrint.addActionListener(e -> hack.Print());
        BtnExport.addActionListener(e -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(dtFrom);
        top.add(new JLabel("To"));
        top.add(dtTo);
        top.add(BtnLoad);
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(BtnPrint);
        top.add(BtnExport);

        // GridLayout fills row by row. The seven captions fill the first row and the seven total
        // widgets fill the second, so the i-th caption sits above the i-th widget; adding the
        // widgets in another order would mislabel the totals. Closing uses a label, and the other
        // six use read-only text fields.
        JPanel bottom = new JPanel(new GridLayout(2, 7, 6, 2));
        for (String title : new String[] {"Opening", "Opening Value", "Inward", "Outward", "Lost", "Closing",
            "Closing Value"}) {
            bottom.add(new JLabel(title));
        }
        bottom.add(TF_OpQnty);
        bottom.add(TF_OpValue);
        bottom.add(TF_InQnty);
        bottom.add(TF_OutQnty);
        bottom.add(TF_LostQnty);
        bottom.add(L_Closing_Stock);
        bottom.add(TF_ClValue);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Returns a read-only, 10-column field; unlike InOut_Layout.total, it keeps the default left
     * alignment.
     */
    private JTextField total() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        return tf;
    }

    JXDatePicker dtFrom, dtTo;
    JTextField TF_Search, TF_OpQnty, TF_InQnty, TF_OutQnty, TF_LostQnty, TF_OpValue, TF_ClValue;
    JLabel L_Closing_Stock;
    JButton BtnLoad, BtnPrint, BtnExport;
    JTable table;
}
