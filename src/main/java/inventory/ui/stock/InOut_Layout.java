/*
 * Shared builder for the inward/outward frames. table makes a read-only table for the given
 * headers, and total makes a read-only, right-aligned, 9-column field. layout sets the frame's
 * title and window flags, puts dates, Load, search and Export on top, the table in a scroll pane
 * in the centre and the totals at the bottom, then packs the frame. The calling frame creates its
 * widgets with the first two methods and then passes them to layout.
 */
package inventory.ui.stock;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/** The form of the inward/outward screens: dates, load, search and export; the table; the totals. */
public final class InOut_Layout {

    /**
     * The private constructor leaves only the static methods for use.
     */
    private InOut_Layout() {
    }

    public static JTable table(String... columns) {
        return new JTable(new DefaultTableModel(new Object[][] {}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
    }

    public static JTextField total() {
        JTextField tf = new JTextField(9);
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    /** totals: a String is shown as a caption, a widget as it is; returns the top bar, for more buttons */
    public static JPanel layout(JInternalFrame frame, String title, JXDatePicker dt_from, JXDatePicker dt_to,
            JTextField TF_Search, JTable table, Runnable load, Runnable export, Object... totals) {
        frame.setTitle(title);
        frame.setClosable(true);
        frame.setIconifiable(true);
        frame.setMaximizable(true);
        frame.setResizable(true);

        JButton BtnLoad = new JButton("Load (F5)");
        // load and export run when the buttons are pressed, so the caller's lambdas may read
        // fields that are assigned after this method returns.
        BtnLoad.addActionListener(e -> load.run());
        JButton BtnExport = new JButton("Export");
        BtnExport.addActionListener(e -> export.run());

        dt_from.getEditor().setColumns(10);
        dt_to.getEditor().setColumns(10);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(dt_from);
        top.add(new JLabel("To"));
        top.add(dt_to);
        top.add(BtnLoad);
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(BtnExport);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (Object total : totals) {
            // A total that is neither a String nor a Component makes the cast throw
            // ClassCastException. Items are laid out in the order given; for example "Inward",
            // qty, value gives a caption followed by two fields.
            bottom.add(total instanceof String ? new JLabel((String) total) : (Component) total);
        }
        frame.getContentPane().add(top, BorderLayout.NORTH);
        frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        frame.getContentPane().add(bottom, BorderLayout.SOUTH);
        frame.pack();
        // The frame is already packed here, so a caller that adds buttons to the returned bar must
        // pack again to make room for them.
        return top;
    }
}
