/*
 * Builds a stock summary frame with a search field, an export button and an item-count label on
 * top, a twelve-column table, and a three-by-five grid of totals. These go to a Stock__Summary
 * helper through three setupUI overloads, followed by calls to loadAll, frameShortCuts with the
 * search field, and tableShortCuts. Typing in the search field calls Load_Search with its text on
 * each key release that carries a character.
 */
package inventory.ui.stock;

import inventory.hack.stock.Stock__Summary;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** Stock of every item: opening, inward, outward (with lost) and closing, quantities and values, with totals. */
public class Stock_Summary extends JInternalFrame {

    public Stock_Summary() {
        initComponents();
        hack = new Stock__Summary(this);
        hack.setupUI(table);
        // The overloads receive, in turn, the table, the eight total labels with the search field,
        // and the item-count label; all three run before loadAll.
        hack.setupUI(TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue,
                TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue, TF_Search);
        hack.setupUI(L_TotalItem);
        hack.loadAll();
        hack.frameShortCuts(TF_Search);
        hack.tableShortCuts();
    }

    private void initComponents() {
        setTitle("Stock Summary");
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);

        TF_Search = new JTextField(20);
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Keys such as the arrows, Shift or the function keys report an undefined key
                // char, so releasing them does not rerun the search. Letters, digits and Backspace
                // do rerun it.
                if (evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                    hack.Load_Search(TF_Search.getText());
                }
            }
        });
        Btn_Export = new JButton("Export");
        Btn_Export.addActionListener(evt -> hack.exportToXL());
        L_TotalItem = new JLabel();
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search (F3)"));
        top.add(TF_Search);
        top.add(Btn_Export);
        top.add(L_TotalItem);
        top.add(new JLabel("  Enter: item stock   O: opening stock   F5: reload"));

        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "BTL/CASE", "OPENING", "OP. VALUE",
            "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE", "CLOSING", "CL. VALUE"}));
        // DefaultTableModel gives every column the class Object, so no default editor is found and
        // no cell can be edited in place.
        table.setDefaultEditor(Object.class, null);

        // These eight are labels rather than text fields, despite their prefix; they display the
        // totals.
        TF_OpeningStock = new JLabel();
        TF_OpeningValue = new JLabel();
        TF_InwardStock = new JLabel();
        TF_InwardValue = new JLabel();
        TF_OutwardStock = new JLabel();
        TF_OutwardValue = new JLabel();
        TF_ClosingStock = new JLabel();
        TF_ClosingValue = new JLabel();
        // Row one is a blank corner followed by four captions, row two is STOCK and the four
        // quantity labels, and row three is VALUE and the four value labels. GridLayout fills row
        // by row, so the add order below fixes each total's place.
        JPanel totals = new JPanel(new GridLayout(3, 5, 10, 2));
        for (String caption : new String[]{"", "OPENING", "INWARD", "OUTWARD", "CLOSING"}) {
            totals.add(new JLabel(caption));
        }
        totals.add(new JLabel("STOCK"));
        totals.add(TF_OpeningStock);
        totals.add(TF_InwardStock);
        totals.add(TF_OutwardStock);
        totals.add(TF_ClosingStock);
        totals.add(new JLabel("VALUE"));
        totals.add(TF_OpeningValue);
        totals.add(TF_InwardValue);
        totals.add(TF_OutwardValue);
        totals.add(TF_ClosingValue);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        pack();
    }

    Stock__Summary hack;

    JTable table;
    JTextField TF_Search;
    JButton Btn_Export;
    JLabel TF_OpeningStock, TF_OpeningValue, TF_InwardStock, TF_InwardValue;
    JLabel TF_OutwardStock, TF_OutwardValue, TF_ClosingStock, TF_ClosingValue;
    JLabel L_TotalItem;
}
