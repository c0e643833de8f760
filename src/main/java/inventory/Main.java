package inventory;

import data.Kanexon;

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

    private final JDesktopPane desktop = new JDesktopPane();

    public Main() {
        super("Inventory");
        setJMenuBar(new JMenuBar());
        JMenu masters = menu("Masters");
        JMenu stock = menu("Stock");
        JMenu inOut = menu("Inward/Outward");
        JMenu excise = menu("Excise");
        item(inOut, "Inward/Outward by Date", inventory.ui.stock.Stock_IO_Datewise::new);
        item(inOut, "Inward/Outward by Category", inventory.ui.stock.Stock_IO_Category::new);
        item(inOut, "Inward/Outward by Group", inventory.ui.stock.Stock_IO_Grouped::new);
        item(inOut, "Inward/Outward by Packing", inventory.ui.stock.Stock_IO_Packing::new);
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(new Dimension(1200, 800));
    }

    private JMenu menu(String title) {
        JMenu menu = new JMenu(title);
        getJMenuBar().add(menu);
        return menu;
    }

    private void item(JMenu menu, String title, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(e -> new WindowOpener().openDown(desktop, screen.get()));
        menu.add(item);
    }

    public static void main(String[] args) throws SQLException {
        try (Connection conn = new Kanexon().db()) {
            System.out.println("Database: " + conn.getMetaData().getURL());
        }
        SwingUtilities.invokeLater(() -> new Main().setVisible(true));
    }
}
