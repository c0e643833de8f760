/*
 * Starts the program by opening the database once, which runs Kanexon's first-call schema check
 * before any window exists. It then builds the main frame on the Swing event thread. The frame is
 * a desktop pane with four menus. Each item holds a constructor reference, creates a fresh
 * internal frame on every click and hands it to WindowOpener.openDown for display.
 */
package inventory;

import data.Kanexon;

import inventory.hack.category.OpenOnAction;
import inventory.ui.category.Category_List;
import inventory.ui.category.Group_List;
import inventory.ui.company.Inventory_Company_List;
import inventory.ui.godown.Godown_Add;
import inventory.ui.master.All_Items;
import inventory.ui.master.Inventory_Master;
import inventory.ui.stock.Closing_Stock;
import inventory.ui.stock.Closing_Stock_Category;
import inventory.ui.stock.Closing_Stock_Mrp;
import inventory.ui.stock.Nagative_Stock;
import inventory.ui.stock.Stock_Summary;
import inventory.ui.pricing.Profit_Estimation;
import inventory.ui.stock.Inv_Statement_Summary;
import inventory.ui.stock.Stock_Ledger_Analysis;
import inventory.ui.stock.Stock_Value;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import uiAction.win.WindowOpener;

/** Starts the inventory program: opens (or creates) the database and shows the main window. */
public class Main extends JFrame {

    /**
     * Every screen opens as an internal frame inside this pane, which becomes the content pane.
     */
    private final JDesktopPane desktop = new JDesktopPane();

    public Main() {
        super("Inventory");
        // The menu bar must exist before menu() runs, because menu() adds to getJMenuBar().
        setJMenuBar(new JMenuBar());
        JMenu masters = menu("Masters");
        JMenu stock = menu("Stock");
        JMenu inOut = menu("Inward/Outward");
        JMenu excise = menu("Excise");
        item(masters, "Groups", Group_List::new);
        item(masters, "Categories", Category_List::new);
        // These two entries take ready-made actions from OpenOnAction bound to the desktop.
        // setText runs after the item is added, so it replaces the action's name as the label.
        masters.add(new JMenuItem(OpenOnAction.openGroupAdd(desktop))).setText("New group");
        masters.add(new JMenuItem(OpenOnAction.openCategoryAdd(desktop))).setText("New category");
        item(masters, "Companies", Inventory_Company_List::new);
        item(masters, "New godown", Godown_Add::new);
        item(masters, "New item", Inventory_Master::new);
        item(masters, "Item list", All_Items::new);
        item(stock, "Stock summary", Stock_Summary::new);
        item(stock, "Closing stock", Closing_Stock::new);
        item(stock, "Closing stock by category", Closing_Stock_Category::new);
        item(stock, "Closing stock by MRP", Closing_Stock_Mrp::new);
        item(stock, "Negative stock", Nagative_Stock::new);
        item(stock, "Inventory statement", Inv_Statement_Summary::new);
        item(stock, "Stock value", Stock_Value::new);
        item(stock, "Profit estimation", Profit_Estimation::new);
        item(stock, "Stock ledger analysis", Stock_Ledger_Analysis::new);
        // The stock and excise packages both have classes named Stock_IO_Datewise and so on, so
        // full class names decide which one each menu opens.
        item(inOut, "By date", inventory.ui.stock.Stock_IO_Datewise::new);
        item(inOut, "By category", inventory.ui.stock.Stock_IO_Category::new);
        item(inOut, "By group", inventory.ui.stock.Stock_IO_Grouped::new);
        item(inOut, "By packing", inventory.ui.stock.Stock_IO_Packing::new);
        item(excise, "Inward/Outward by date", inventory.ui.excise.inout.Stock_IO_Datewise::new);
        item(excise, "Inward/Outward by category", inventory.ui.excise.inout.Stock_IO_Category::new);
        item(excise, "Inward/Outward by group", inventory.ui.excise.inout.Stock_IO_Grouped::new);
        item(excise, "Inward/Outward by packing", inventory.ui.excise.inout.Stock_IO_Packing::new);
        item(excise, "Inward by date", inventory.ui.excise.inout.Stock_I_Datewise::new);
        item(excise, "Inward by category", inventory.ui.excise.inout.Stock_I_Category::new);
        item(excise, "Inward by group", inventory.ui.excise.inout.Stock_I_Grouped::new);
        item(excise, "Inward by packing", inventory.ui.excise.inout.Stock_I_Packing::new);
        item(excise, "Outward by date", inventory.ui.excise.inout.Stock_O_Datewise::new);
        item(excise, "Outward by category", inventory.ui.excise.inout.Stock_O_Category::new);
        item(excise, "Outward by group", inventory.ui.excise.inout.Stock_O_Grouped::new);
        item(excise, "Outward by packing", inventory.ui.excise.inout.Stock_O_Packing::new);
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(new Dimension(1200, 800));
    }

    private JMenu menu(String title) {
        JMenu menu = new JMenu(title);
        getJMenuBar().add(menu);
        return menu;
    }

    /**
     * The Supplier defers construction: a screen is built only when its item is clicked, and anew
     * each time, so reopening a closed screen starts from a fresh instance.
     */
    private void item(JMenu menu, String title, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(e -> new WindowOpener().openDown(desktop, screen.get()));
        menu.add(item);
    }

    /**
     * Opening and closing one connection here creates the database and schema if needed. If the
     * database cannot open, main throws before any window is built.
     */
    public static void main(String[] args) throws SQLException {
        try (Connection conn = new Kanexon().db()) {
            System.out.println("Database: " + conn.getMetaData().getURL());
        }
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> new Main().setVisible(true));
    }
}
