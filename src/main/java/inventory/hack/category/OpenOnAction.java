/*
 * Builds Swing actions that, each time they fire, open a new Group_Add or Category_Add window on
 * the given desktop pane; both list classes bind them to Ctrl+N.
 */
package inventory.hack.category;

import inventory.ui.category.Category_Add;
import inventory.ui.category.Group_Add;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDesktopPane;

import uiAction.win.WindowOpener;

public class OpenOnAction {

  // Product Categories    
  public static Action openGroupAdd(JDesktopPane desk) {

      // The anonymous action captures desk, so the pane given at creation is used for every
      // firing.
      Action action = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {

          new WindowOpener().open(desk, new Group_Add());
        }
      };
    return action;

  }

  /**
   * Same pattern as openGroupAdd, but each firing creates a fresh, empty Category_Add.
   */
  public static Action openCategoryAdd(JDesktopPane desk) {

      Action action = new AbstractAction() {
    @Override
    public void actionPerformed(ActionEvent e) {

           new WindowOpener().open(desk, new Category_Add());
    }
    };
    return action;



  }


}
