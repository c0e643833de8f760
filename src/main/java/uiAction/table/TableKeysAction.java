/*
 * Binds one key code to an OnTableKey callback under the name KEY_ plus the code; binding the same
 * code again replaces the earlier action.
 */
package uiAction.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

public class TableKeysAction {

    JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void runOnKey(int keyCode, final OnTableKey action) {
        new TableKeys(table).setKey(keyCode, "KEY_" + keyCode).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
    }
}
