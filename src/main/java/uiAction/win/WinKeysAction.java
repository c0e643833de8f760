/*
 * Sets three frame-wide focus shortcuts through WinKeys: F3 goes to a search field, DOWN to a
 * table's first row, and F2 to a date picker's text editor. Each shortcut uses a fixed action
 * name, so calling the same method again replaces its earlier target.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

public class WinKeysAction {

    JInternalFrame frame;

    public WinKeysAction(JInternalFrame frame) {
        this.frame = frame;
    }

    /** F3 focuses the search field */
    public void setFocusOnSearch(final JTextField tf) {
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tf.grabFocus();
            }
        });
    }

    /** DOWN focuses the table on its first row */
    public void setFocusOnTable(final JTable table) {
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The focus test leaves DOWN alone once the table holds focus, and an empty table
                // is skipped because setRowSelectionInterval(0, 0) would throw on it.
                if (!table.hasFocus() && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        });
    }

    /** F2 focuses the "from" date */
    public void setFocusDuration(final JXDatePicker from) {
        new WinKeys(frame).setKey(KeyEvent.VK_F2, "F2").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Focusing the editor rather than the picker puts the caret where the date is
                // typed.
                from.getEditor().grabFocus();
            }
        });
    }
}
