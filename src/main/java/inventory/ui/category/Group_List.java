/*
 * Lists groups in a read-only table and searches as the user types. The constructor builds the
 * components, gives the table to a Group__List helper and has it load every group. On each key
 * release the helper runs the search, and when the frame opens it registers the table and window
 * keys.
 */
package inventory.ui.category;

import inventory.hack.category.Group__List;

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

/** Groups: Ctrl+N new group, Ctrl+Enter edit the group, Enter its categories, F5 reload. */
public class Group_List extends JInternalFrame {

    Group__List hack;

    public Group_List() {
        initComponents();
        hack = new Group__List(this);
        hack.setupTable(table);
        hack.LoadAllGroups();
    }

    private void initComponents() {
        setTitle("Groups");
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        tField = new JTextField(25);
        // No cell is editable, so the table only shows what the helper loads.
        table = new JTable(new DefaultTableModel(new Object[][] {},
                new String[] {"ID", "Group", "Parent", "Apply Tax", "Tax Type", "Taxability"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        // On key release the field already contains the typed character, so the search sees the
        // whole current text.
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
