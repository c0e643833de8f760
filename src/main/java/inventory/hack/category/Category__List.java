/*
 * Shows categories in a Swing table and binds keys on the table and its frame. Each loading method
 * fetches a list through Category_Loader, and populateTable rewrites the table from it, one row
 * per category. setupTable must run first, since table and model stay null until then. Column 0
 * carries the id that the Ctrl+Enter handler reads back to open an edit window.
 */
package inventory.hack.category;

import inventory.db.category.Category_Loader;
import inventory.model.InvCategory;
import inventory.ui.category.Category_Add;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Category__List {

  public Category__List(JInternalFrame frame) {
    this.frame = frame;
  }

  ArrayList<InvCategory> list;

  public void setupTable(JTable table) {

    this.table = table;
    this.model = (DefaultTableModel) table.getModel();

    TableStyle ts = new TableStyle(table);
    ts.changeHeader();

  }

  /**
   * Loads the categories for the given id, unlike the no-argument overload that F5 calls.
   */
  public void LoadAllCategory(long id) {
    list = new Category_Loader().loadAllCategories(id);
    populateTable();
  }

  public void LoadAllCategory() {
    list = new Category_Loader().loadAllCategories();
    populateTable();
  }

  public void LoadSearchResult(JTextField tField) {
    // The true flag is what separates this search from Group__List's, which passes false for the
    // same kind of text.
    list = new Category_Loader().loadSearchResult(tField.getText(), true);
    populateTable();
  }

  private void populateTable() {
    // Rows are cleared first so a reload replaces rather than appends; an empty list leaves the
    // table blank.
    new TableStyle(table).ClearRows();
    if (list.size() > 0) {
      for (InvCategory item : list) {

        this.model.addRow(new Object[] {
            item.getId(),
            item.getCategory_name(),
            item.getGroupName(),
            item.getApply_tax(),
            item.getTax_type(),
            item.getTaxability()
        });
      }
    }
  }

  public void registerTableKeys() {

    TableKeys tk = new TableKeys(table);
    tk.setKey(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK, "CTRL_N")
        .setAction(OpenOnAction.openCategoryAdd(frame.getDesktopPane()));

    tk.setKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, "CTRL_ENTER")
        .setAction(new AbstractAction() {
          @Override
          public void actionPerformed(ActionEvent e) {
            if (table.getSelectedRow() < 0) {
              return;
            }
            // Column 0 holds item.getId() as put there by populateTable; with no selection the
            // handler has already returned, so getSelectedRow is at least 0 here.
            long groupId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener().open(frame.getDesktopPane(), new Category_Add(groupId));

          }
        });

    new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5")
        .setAction(new AbstractAction() {
          @Override
          public void actionPerformed(ActionEvent e) {
            // Reloads every category without an id filter, even if the table was filled by
            // LoadAllCategory(id).
            LoadAllCategory();

          }
        });

  }

  public void registerWinKeys() {
    new WinKeys(frame).setKey(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK, "CTRL_N")
        .setAction(OpenOnAction.openCategoryAdd(frame.getDesktopPane()));

    new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {

        // Only jumps to the first row when focus is elsewhere and the table has rows, because
        // setRowSelectionInterval(0, 0) on an empty table throws IllegalArgumentException.
        if (!table.isFocusOwner() && table.getRowCount() > 0) {
          table.grabFocus();
          table.setRowSelectionInterval(0, 0);
        }

      }

    });

    new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5")
        .setAction(new AbstractAction() {
          @Override
          public void actionPerformed(ActionEvent e) {
            LoadAllCategory();

          }
        });

  }

  int FOCUS = 1;
  JInternalFrame frame;
  JTable table;
  DefaultTableModel model;

}
