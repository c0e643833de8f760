/*
 * Binds key presses, made anywhere inside a focused table, to named actions. setAction stores the
 * action under the name of the latest setKey, so setKey must come first.
 */
package uiAction.table;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TableKeys {

    JTable table;
    String name;

    public TableKeys(JTable table) {
        this.table = table;
    }

    public TableKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public TableKeys setKey(int keyCode, int modifiers, String name) {
        this.name = name;
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(keyCode, modifiers, false), name);
        return this;
    }

    public void setAction(Action action) {
        table.getActionMap().put(name, action);
    }
}
