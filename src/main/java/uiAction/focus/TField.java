/*
 * Gives a text field a MoveFocus action listener aimed at the next component; a JTextField fires
 * its action event when Enter is pressed.
 */
package uiAction.focus;

import javax.swing.JComponent;
import javax.swing.JTextField;

import globals.MoveFocus;

public class TField {

    JTextField tf;

    public TField(JTextField tf) {
        this.tf = tf;
    }

    public TField(JTextField tf, JTextField previous) {
        this.tf = tf;
    }

    public void moveTo(JComponent next) {
        tf.addActionListener(new MoveFocus(tf, next));
    }
}
