/*
 * Adds an internal frame to a desktop, places it, then shows and selects it. openDown stretches it
 * over the whole desktop, open centres it at its own size, and OpenDown uses the desktop of the
 * parent given to the constructor.
 */
package uiAction.win;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WindowOpener {

    JInternalFrame parent;

    public WindowOpener() {
    }

    public WindowOpener(JInternalFrame parent) {
        this.parent = parent;
    }

    /** opens the frame over the whole desktop */
    public void openDown(JDesktopPane desk, JInternalFrame child) {
        desk.add(child);
        child.setBounds(0, 0, desk.getWidth(), desk.getHeight());
        show(child);
    }

    /** opens the frame at its own size, centred on the desktop */
    public void open(JDesktopPane desk, JInternalFrame child) {
        desk.add(child);
        if (child.getWidth() == 0) child.pack();
        // A never-sized child is packed first; centring is clamped at zero, so an 800-wide desktop
        // and a 1000-wide child give -100, placed at 0.
        child.setLocation(Math.max(0, (desk.getWidth() - child.getWidth()) / 2),
                Math.max(0, (desk.getHeight() - child.getHeight()) / 2));
        show(child);
    }

    public void OpenDown(JInternalFrame child) {
        openDown(parent.getDesktopPane(), child);
    }

    private void show(JInternalFrame child) {
        child.setVisible(true);
        try {
            // A vetoed selection is ignored, and the child stays visible but unselected.
            child.setSelected(true);
        } catch (PropertyVetoException e) {
        }
    }
}
