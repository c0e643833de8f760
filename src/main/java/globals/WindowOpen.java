/*
 * Passes an internal frame and desktop to WindowOpener.openDown, in the reverse argument order.
 */
package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import uiAction.win.WindowOpener;

public class WindowOpen {

    public void openDown(JInternalFrame frame, JDesktopPane desktop) {
        new WindowOpener().openDown(desktop, frame);
    }
}
