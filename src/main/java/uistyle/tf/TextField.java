/*
 * Returns a new, empty JTextField on each call to text().
 */
package uistyle.tf;

import javax.swing.JTextField;

public class TextField {

    public JTextField text() {
        return new JTextField();
    }
}
