/*
 * Lets Enter move focus from a combo box to a chosen component, first running an optional OnEnter
 * callback; the one-argument moveTo passes null and skips the callback.
 */
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class CBox {

    JComboBox box;

    public CBox(JComboBox box) {
        this.box = box;
    }

    public void moveTo(JComponent next) {
        moveTo(next, null);
    }

    /** Enter in the box (or in its editor, once editable) runs onEnter, then focuses next */
    public void moveTo(final JComponent next, final OnEnter onEnter) {
        KeyAdapter enter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
                if (onEnter != null) onEnter.run();
                next.grabFocus();
            }
        };
        // Each call adds a new listener pair, so a second moveTo on the same box leaves both pairs
        // acting on Enter.
        box.addKeyListener(enter);
        box.getEditor().getEditorComponent().addKeyListener(enter);
    }
}
