package inventory.ui.stock;

import inventory.hack.stock.Stock__IO__Datewise;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/** Inward/Outward by Date: F2 dates, F3 search, F5 reload, Enter opens the item's stock. */
public class Stock_IO_Datewise extends JInternalFrame {

    Stock__IO__Datewise hack;

    public Stock_IO_Datewise() {
        initComponents();
        hack = new Stock__IO__Datewise(this);
        hack.setupTable(table, TF_Search, TF_InwardQnty, TF_InwardValue, TF_OutwardQnty, TF_OutwardValue);
        hack.setupUI(dt_from, dt_to);
        hack.Load_All();
        hack.setTableFilter();
        hack.shortCuts();
    }

    private void initComponents() {
        setTitle("Inward/Outward by Date");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        dt_from = new JXDatePicker();
        dt_to = new JXDatePicker();
        dt_from.getEditor().setColumns(10);
        dt_to.getEditor().setColumns(10);
        dt_from.setDate(new Date());
        dt_to.setDate(new Date());
        TF_Search = new JTextField(20);
        TF_InwardQnty = total();
        TF_InwardValue = total();
        TF_OutwardQnty = total();
        TF_OutwardValue = total();
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"Item Id", "Item Name", "Packing", "Btl/Case", "Inward", "Inward Value", "Outward", "Outward Value"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        JButton load = new JButton("Load (F5)");
        load.addActionListener(e -> hack.Load_All());
        JButton export = new JButton("Export");
        export.addActionListener(e -> hack.exportToXL());
        JButton print = new JButton("Print");
        print.addActionListener(e -> hack.Print());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(dt_from);
        top.add(new JLabel("To"));
        top.add(dt_to);
        top.add(load);
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(export);
        top.add(print);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(new JLabel("Inward"));
        bottom.add(TF_InwardQnty);
        bottom.add(TF_InwardValue);
        bottom.add(new JLabel("Outward"));
        bottom.add(TF_OutwardQnty);
        bottom.add(TF_OutwardValue);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        pack();
    }

    private JTextField total() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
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
