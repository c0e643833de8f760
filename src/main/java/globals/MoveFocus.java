/*
 * Moves keyboard focus to the stored target whenever the listened-to action fires, such as Enter
 * in a text field.
 */
package globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class MoveFocus implements ActionListener {

    JComponent to;

    public MoveFocus(JComponent from, JComponent to) {
        this.to = to;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        to.grabFocus();
    }
}
