/*
 * Builds a frame holding a JasperReports viewer over a report filled from a JTable or, when
 * filling fails, a label with the error message.
 */
package printPreview;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Fills the compiled report (a class-path resource such as info/print/001_Cost_Card.jasper) from the table's rows
 * (report fields COLUMN_0..n) and the parameters, and shows it in JasperReports' viewer.
 */
public class Print_JTable extends JInternalFrame {

    public Print_JTable(String title, String jasperFile, Map params, JTable table) {
        super(title, true, true, true, true);
        try {
            add(new JRViewer(fill(jasperFile, params, table)));
        } catch (JRException e) {
            e.printStackTrace();
            add(new JLabel("The report cannot be shown: " + e.getMessage()));
        }
    }

    static JasperPrint fill(String jasperFile, Map params, JTable table) throws JRException {
        // The name is looked up through the class loader, so it is a resource path with no leading
        // slash; try-with-resources closes the stream once filling is done.
        try (InputStream report = Print_JTable.class.getClassLoader().getResourceAsStream(jasperFile)) {
            if (report == null) throw new JRException("report not found: " + jasperFile);
            // Rows come from the table model, so a sort or filter on the JTable's view, or a
            // column hidden by zero width, does not change what is printed.
            return JasperFillManager.fillReport(report, params, new JRTableModelDataSource(table.getModel()));
        } catch (IOException e) {
            // An IOException here can only come from closing the stream; it is rethrown as
            // JRException, so the constructor's handler covers it too.
            throw new JRException(e);
        }
    }
}
