package inventory;

import data.Kanexon;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/** Starts the inventory program: opens (or creates) the database and shows the main window. */
public class Main extends JFrame {

    private final JDesktopPane desktop = new JDesktopPane();

    public Main() {
        super("Inventory");
        JMenuBar bar = new JMenuBar();
        setJMenuBar(bar);
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(new Dimension(1200, 800));
    }

    public static void main(String[] args) throws SQLException {
        try (Connection conn = new Kanexon().db()) {
            System.out.println("Database: " + conn.getMetaData().getURL());
        }
        SwingUtilities.invokeLater(() -> new Main().setVisible(true));
    }
}
