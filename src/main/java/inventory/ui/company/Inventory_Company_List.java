/*
 * Lists companies in a read-only table with a search field. The constructor builds the components,
 * then has an Inventory___Company__List helper load every company into the table. It then hands
 * the helper the frame, the table and the search field to register its shortcuts. Each key release
 * in the search field asks the helper to reload the table from the field's text.
 */
package inventory.ui.company;

import inventory.hack.company.Inventory___Company__List;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** Companies: F2 new company, Ctrl+Enter edit the company, F3 search, F5 reload. */
public class Inventory_Company_List extends JInternalFrame {

    Inventory___Company__List hack;

    public Inventory_Company_List() {
        initComponents();
        hack = new Inventory___Company__List();
        hack.LoadAllCaomany(table);
        hack.addShortcut(this, table, tf_search, false);
    }

    private void initComponents() {
        setTitle("Companies");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        tf_search = new JTextField(25);
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"ID", "Company", "Short Name", "Items"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        tf_search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // The helper gets the field's current text rather than the field itself, and every
                // released key runs a new search.
                hack.LoadSearch(table, tf_search.getText(), false);
            }
        });

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tf_search);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        pack();
    }

    JTextField tf_search;
    JTable table;
}
