/*
 * Chains Enter-key focus moves: build it with the source field, set the next field or button, then
 * call moveToTextField or moveToButton to add a MoveFocus listener. Set the target before the move
 * call.
 */
package globals;

import javax.swing.JButton;
import javax.swing.JTextField;

public class TextField_Action {

    JTextField source;
    JTextField next;
    JButton button;

    public TextField_Action(JTextField source) {
        this.source = source;
    }

    public TextField_Action setTextField(JTextField next) {
        this.next = next;
        return this;
    }

    public TextField_Action setButton(JButton next) {
        this.button = next;
        return this;
    }

    public void moveToTextField() {
        source.addActionListener(new MoveFocus(source, next));
    }

    public void moveToButton() {
        source.addActionListener(new MoveFocus(source, button));
    }
}
