/*
 * Lists categories in a read-only table, either all of them or those of one group, and searches as
 * the user types. Each constructor builds the components, gives the table to a Category__List
 * helper and asks it for the first load. The helper also runs the search and, once the frame is
 * opened, registers the table and window keys.
 */
package inventory.ui.category;

import inventory.hack.category.Category__List;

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
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

/** Categories (all, or of one group): Ctrl+N new category, Ctrl+Enter edit the category, F5 reload all. */
public class Category_List extends JInternalFrame {

    Category__List hack;

    public Category_List() {
        initComponents();
        hack = new Category__List(this);
        hack.setupTable(table);
        hack.LoadAllCategory();
    }

    /**
     * Passes the group id to the helper's load so only that group's categories are shown at first.
     */
    public Category_List(long groupId) {
        initComponents();
        hack = new Category__List(this);
        hack.setupTable(table);
        hack.LoadAllCategory(groupId);
    }

    private void initComponents() {
        setTitle("Categories");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        tField = new JTextField(25);
        // No cell is editable, so the table only shows what the helper loads.
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"ID", "Category", "Group", "Apply Tax", "Tax Type", "Taxability"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        // Searching on key release means the field already holds the typed character, and every
        // released key runs a new search.
        tField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                hack.LoadSearchResult(tField);
            }
        });
        // the keys need the desktop the frame is opened on
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent evt) {
                hack.registerTableKeys();
                hack.registerWinKeys();
            }
        });

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tField);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        pack();
    }

    JTextField tField;
    JTable table;
}
