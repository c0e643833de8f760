/*
 * Shows the vouchers of one item, batch and godown between two picked dates in a twelve-column
 * read-only table. Item opening and closing labels sit on top, and a three-row grid of totals sits
 * below. The constructor keeps the three keys, builds the widgets, gives the helper the table and
 * pickers, and then runs load. load calls LoadByDate, LoadItemDetail, getOpening and ioCount in
 * that order. The Load button reruns load, and Reconcile calls reconcile with the item and batch
 * and then calls load.
 */
package inventory.ui.stock;

import inventory.hack.stock.Stock__IO;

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

/** The vouchers of one stock row (item, batch, godown) between two dates, with opening and closing. */
public class Stock_IO extends JInternalFrame {

    public Stock_IO(long invId, String batch, long godownId) {
        // The three keys are stored before initComponents and load, because the listeners and load
        // use them.
        this.invId = invId;
        this.batch = batch;
        this.godownId = godownId;
        initComponents();
        hack = new Stock__IO(this);
        hack.setupTable(table);
        hack.setupUI(dtFrom, dtTo);
        load();
        hack.shortCut();
    }

    private void load() {
        hack.LoadByDate(invId, batch, godownId);
        hack.LoadItemDetail(L_itemName);
        // getOpening receives only the from picker, together with the item keys and the opening
        // widgets, and it runs after the table load.
        hack.getOpening(invId, batch, godownId, dtFrom, L_ItemOpening, L_ItemClosing, TF_Opening, TF_OpeningVal);
        // ioCount runs last and receives the eight remaining total fields: inward, outward, lost
        // and closing, each as a quantity and a value.
        hack.ioCount(tf_in, tf_inValue, tf_out, tf_outValue, tf_lost, tf_lostValue, tf_close, tf_closeValue);
    }

    private void initComponents() {
        setTitle("Stock In and Out");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setIconifiable(true);

        L_itemName = new JLabel();
        dtFrom = new JXDatePicker();
        dtTo = new JXDatePicker();
        BtnLoad = new JButton("Load");
        BtnReconcile = new JButton("Reconcile");
        BtnPrint = new JButton("Print");
        BtnExport = new JButton("Export");
        L_ItemOpening = new JLabel();
        L_ItemClosing = new JLabel();
        TF_Opening = field();
        TF_OpeningVal = field();
        tf_in = field();
        tf_inValue = field();
        tf_lost = field();
        tf_lostValue = field();
        tf_out = field();
        tf_outValue = field();
        tf_close = field();
        tf_closeValue = field();
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "MASTER ID", "DATE", "PARTY", "VCH TYPE", "VCH NO",
            "INWARD", "INWARD VALUE", "LOST", "LOST VALUE", "OUTWARD", "OUTWARD VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        BtnLoad.addActionListener(evt -> load());
        BtnReconcile.addActionListener(evt -> {
            // Only the item and batch are passed here, not the godown; load then reruns all four
            // steps with the stored keys.
            hack.reconcile(invId, batch);
            load();
        });
        BtnPrint.addActionListener(evt -> hack.print_io(dtFrom, dtTo));
        BtnExport.addActionListener(evt -> hack.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(L_itemName);
        top.add(new JLabel("From"));
        top.add(dtFrom);
        top.add(new JLabel("To"));
        top.add(dtTo);
        top.add(BtnLoad);
        top.add(BtnReconcile);
        top.add(BtnPrint);
        top.add(BtnExport);
        top.add(new JLabel("Item opening:"));
        top.add(L_ItemOpening);
        top.add(new JLabel("Item closing:"));
        top.add(L_ItemClosing);

        // GridLayout fills row by row: first the captions, then the five quantity fields, then the
        // five value fields. Each column therefore reads caption, quantity, value, in the order
        // Opening, Inward, Lost, Outward, Closing.
        JPanel totals = new JPanel(new GridLayout(3, 5, 10, 2));
        for (String s : new String[]{"Opening", "Inward", "Lost", "Outward", "Closing"}) {
            totals.add(new JLabel(s));
        }
        for (JTextField tf : new JTextField[]{TF_Opening, tf_in, tf_lost, tf_out, tf_close,
            TF_OpeningVal, tf_inValue, tf_lostValue, tf_outValue, tf_closeValue}) {
            totals.add(tf);
        }

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Makes a read-only, right-aligned, 10-column field; all ten total fields are built with it.
     */
    private static JTextField field() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    Stock__IO hack;
    long invId;
    String batch;
    long godownId;

    JTable table;
    JLabel L_itemName, L_ItemOpening, L_ItemClosing;
    JXDatePicker dtFrom, dtTo;
    JTextField TF_Opening, TF_OpeningVal;
    JTextField tf_in, tf_inValue, tf_out, tf_outValue, tf_lost, tf_lostValue, tf_close, tf_closeValue;
    JButton BtnLoad, BtnReconcile, BtnPrint, BtnExport;
}
