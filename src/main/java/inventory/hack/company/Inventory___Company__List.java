/*
 * Fills a company JTable from Company_Loader results and wires keyboard shortcuts on the table and
 * its internal frame. Both load methods fetch a list of InvCompanyName and pass it to
 * PopulateTable, which empties the DefaultTableModel through ResetTable before adding one row per
 * company. addShortcut adds actions that open Inventory_Company_Add windows on the frame's desktop
 * pane, move focus, and reload the full list.
 */
package inventory.hack.company;

import globals.WindowOpen;

import inventory.db.company.Company_Loader;
import inventory.model.InvCompanyName;
import inventory.ui.company.Inventory_Company_Add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class Inventory___Company__List {


    /**
     * Refetches every company and replaces whatever rows, including an earlier search result, the
     * table showed.
     */
    public void LoadAllCaomany(JTable table) {

        ArrayList<InvCompanyName> list = new Company_Loader().loadAllCompany();

        PopulateTable(table, list);
    }

    public void LoadSearch(JTable table, String search_str, boolean isCategory) {

        ArrayList<InvCompanyName> list = new Company_Loader().loadSearchResult(search_str);

        PopulateTable(table, list);
    }


    /**
     * Each key string links an InputMap entry to its ActionMap entry, so both puts for a key must
     * use the same string; WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes a key fire while focus is on
     * the bound component or anything inside it.
     */
    public void addShortcut(JInternalFrame frame, JTable table, JTextField tf_search, boolean isCategory) {


        /*
          Create String for Shortcuts
         */

        String key_ctrl_enter = "CTRL_ENTER";
        String key_down = "DOWN";
        String key_f2 = "F2";
        String key_f3 = "F3";
        String key_f4 = "F4";
        String key_f5 = "F5";


        /*
          Creat KeyStroke for Keys
         */

        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, false);
        KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
        KeyStroke F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false);
        KeyStroke F3 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false);
        KeyStroke F4 = KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false);
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false);

        /*
         create Actions
         */

        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                WindowOpen win = new WindowOpen();
                // Reads the id from column 0, where PopulateTable writes item.getId(); the cell
                // must parse as a long, and a row must be selected, since getSelectedRow returns
                // -1 when none is.
                Inventory_Company_Add add = new Inventory_Company_Add(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };
        Action __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Acts only when focus is elsewhere and a row exists, so once the table owns focus
                // this never resets a selection back to row 0.
                if (!table.isFocusOwner() && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        };
        Action __f2 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                Inventory_Company_Add add = new Inventory_Company_Add();
                win.openDown(add, frame.getDesktopPane());
            }
        };
        Action __f3 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tf_search.grabFocus();
            }
        };
        Action __f4 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };
        Action __f5 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                LoadAllCaomany(table);
            }
        };


        /*
         Add shortcuts with camponents
         */
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        // Ctrl+Enter is registered only on the table, so it fires only while the table or a child
        // of it has focus.
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F2, key_f2);
        table.getActionMap().put(key_f2, __f2);
        // F2 is registered on the frame as well as the table, with the same key name and action.
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F2, key_f2);
        frame.getActionMap().put(key_f2, __f2);
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F3, key_f3);
        frame.getActionMap().put(key_f3, __f3);
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F4, key_f4);
        frame.getActionMap().put(key_f4, __f4);
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F5, key_f5);
        frame.getActionMap().put(key_f5, __f5);


        // DOWN is registered on the frame, so it can pull focus into the table from, for example,
        // the search field.
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
        frame.getActionMap().put(key_down, __down);

    }


    /*
     * ------------------   Table Functions -----------------------
     */
    private void PopulateTable(JTable table, ArrayList<InvCompanyName> list) {

        // Clearing first makes repeated loads replace rows rather than append them; an empty list
        // leaves an empty table. The fourth cell of every row is a fixed 0.
        ResetTable(table);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.size() > 0) {
            for (InvCompanyName item : list) {
                model.addRow(new Object[]{item.getId(), item.getCompName(), item.getShortName(), 0});
            }
        }
    }

    private void ResetTable(JTable table) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int rows = model.getRowCount();
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                // Always removes index 0 because each removal shifts the rest up: with 3 rows,
                // removing index i for i = 0, 1, 2 would fail at i = 2 with one row left, while
                // removing row 0 three times empties the model.
                model.removeRow(0);
            }
        }
    }
    /*
     * ------------------   Table Functions End -----------------------
     */
}
