/*
 * Binds key presses on an internal frame, active while focus is anywhere inside it, to named
 * actions. setAction uses the name from the latest setKey, so setKey must come first, and reusing
 * a name replaces its binding.
 */
package uiAction.win;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class WinKeys {

    JInternalFrame frame;
    String name;

    public WinKeys(JInternalFrame frame) {
        this.frame = frame;
    }

    public WinKeys setKey(int keyCode, String actionName) {
        return setKey(keyCode, 0, actionName);
    }

    public WinKeys setKey(int keyCode, int modifiers, String actionName) {
        name = actionName;
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(keyCode, modifiers, false), actionName);
        return this;
    }

    public void setAction(Action action) {
        frame.getActionMap().put(name, action);
    }
}
