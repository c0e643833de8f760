/*
 * Builds a table with one row per packing and unit value pair for a date range, with no group or
 * id column, and fills in inward and outward quantity and value. Load_All writes the two key cells
 * per row. Inward and outward passes then read those cells back and match movements on both keys,
 * adding each match to running totals that setCounter shows. The constructor stores only the
 * frame, so setupTable and setupUI must run before Load_All, shortCuts or setTableFilter.
 */
package inventory.hack.stock;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Packing;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__IO__Packing {

	public Stock__IO__Packing(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * No column is hidden here; column 0 is the packing and serves directly as a match key.
	 */
	public void setupTable(JTable table, JTextField TF_Search, JTextField TF_InwardQnty, JTextField TF_InwardValue,
			JTextField TF_OutwardQnty, JTextField TF_OutwardValue) {

		this.table = table;
		this.TF_Search = TF_Search;
		this.TF_InwardQnty = TF_InwardQnty;
		this.TF_InwardValue = TF_InwardValue;
		this.TF_OutwardQnty = TF_OutwardQnty;
		this.TF_OutwardValue = TF_OutwardValue;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();

		ts.cellAlign(Stock__IO__Packing.TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(Stock__IO__Packing.TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(Stock__IO__Packing.TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(Stock__IO__Packing.TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(Stock__IO__Packing.TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);
	}

	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;

		ds.setFirstDateOfMonth(dt_from);
		ds.setDateToday(dt_to);
	}

	public void Load_All() {
		// Dropping the row sorter makes table row indices equal model indices, so the passes visit
		// every loaded row.
		table.setRowSorter(null);

		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);

		inAmount = new BigDecimal("0");
		outAmount = new BigDecimal("0");

		inQnty = 0;
		outQnty = 0;

		// The two passes need the rows to exist, and setCounter must come last because it clears
		// the totals after showing them.
		sList = new Stock_IO_Packing().LoadByPacking(f, t);
		populateTable();
		calCulateInward();
		calCulateOutWard();
		setCounter();

	}

	/**
	 * Stores both keys as text; the passes parse them back with Long.parseLong, which throws
	 * NumberFormatException on anything but a plain integer.
	 */
	private void populateTable() {
		ts.ClearRows();

		for (StockIO price : sList) {
			model.addRow(new Object[] { String.valueOf(price.getPacking()), String.valueOf(price.getItemUnitValue()) });
		}
	}

	/**
	 * Shows the totals, for example outQnty 24 and outAmount 980 become "24 BTLS" and "980.00",
	 * then zeroes them for the next load.
	 */
	private void setCounter() {
		TF_InwardQnty.setText(inQnty + " BTLS");
		TF_OutwardQnty.setText(outQnty + " BTLS");

		TF_InwardValue.setText(df.format(inAmount.doubleValue()));
		TF_OutwardValue.setText(df.format(outAmount.doubleValue()));

		inAmount = new BigDecimal("0");
		outAmount = new BigDecimal("0");

		inQnty = 0;
		outQnty = 0;
	}

	/**
	 * For each row, scans the whole inward list. A row holding "750" and "12" matches each entry
	 * with packing 750 and unit value 12. Each match adds its sub-unit quantity and amount to the
	 * totals and writes the row's inward cells, with the value in four decimals.
	 */
	private void calCulateInward() {
		iList = new Stock_IO_Packing().LoadIn(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			long packing = Long.parseLong(table.getValueAt(i, Stock__IO__Packing.TCOL_PAKING).toString());
			long config = Long.parseLong(table.getValueAt(i, Stock__IO__Packing.TCOL_UNIT_CONFIG).toString());

			for (StockIO io : iList) {

				if (packing == io.getPacking() && config == io.getItemUnitValue()) {
					inQnty = inQnty + io.getQntySubUnit();
					inAmount = inAmount.add(new BigDecimal(io.getShippedAmount()));
					table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, Stock__IO__Packing.TCOL_IN_QNTY);
					table.setValueAt(dff.format(io.getShippedAmount()), i, Stock__IO__Packing.TCOL_IN_VALUE);
				}

			}
		}
	}

	/**
	 * Matches the outward list the same way, feeding outQnty and outAmount. The value cell uses
	 * two decimals.
	 */
	private void calCulateOutWard() {
		oList = new Stock_IO_Packing().LoadOut(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			long packing = Long.parseLong(table.getValueAt(i, Stock__IO__Packing.TCOL_PAKING).toString());
			long config = Long.parseLong(table.getValueAt(i, Stock__IO__Packing.TCOL_UNIT_CONFIG).toString());

			for (StockIO io : oList) {

				if (packing == io.getPacking() && config == io.getItemUnitValue()) {
					outQnty = outQnty + io.getQntySubUnit();
					outAmount = outAmount.add(new BigDecimal(io.getShippedAmount()));
					table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i, Stock__IO__Packing.TCOL_OUT_QNTY);
					table.setValueAt(df.format(io.getShippedAmount()), i, Stock__IO__Packing.TCOL_OUT_VALUE);
				}

			}
		}
	}

	/**
	 * Cancelling exports nothing. On approval, columns 0 to 5 are written to a file named
	 * Inward_And_OutWard_Group in the chosen directory.
	 */
	public void exportToXL() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

		int retValue = dc.showSaveDialog(null);

		if (retValue == JFileChooser.APPROVE_OPTION) {

			String[] header = { "PACKING", "BTL/CASE", "INWARD QNTY", "INWARD VALUE",
					"OUTWARD QNTY", "OUTWARD VALUE" };

			int[] columns = { 0, 1, 2, 3, 4, 5 };

			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Inward_And_OutWard_Group").setTable(table);

			toEx.export();

		}

	}

	public void shortCuts() {
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		/* F5 : reload inward / outward by packing */

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Load_All();
			}
		});

		/* ENTER : reads the packing and unit value of the selected row */
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// With no selected row, the action does nothing.
				if (table.getSelectedRow() < 0) {
					return;
				}
				Integer.parseInt(
						table.getValueAt(table.getSelectedRow(), Stock__IO__Packing.TCOL_PAKING).toString());

				Integer.parseInt(
						table.getValueAt(table.getSelectedRow(), Stock__IO__Packing.TCOL_UNIT_CONFIG).toString());

			}
		});
	}

	public void setTableFilter() {
		TF_Search.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				// DOWN moves focus into the table and selects the first row if there is one. Other
				// keys filter rows on the upper-cased search text.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					if (table.getRowCount() > 0) {
						table.setRowSelectionInterval(0, 0);
					}
				} else {
					new TableRowFilter(table).filter(TF_Search.getText().toUpperCase());
				}
			}
		});
	}

	StockFactory sf = new StockFactory();

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.0000");

	ArrayList<StockIO> sList = new ArrayList<StockIO>();
	ArrayList<StockIO> iList = new ArrayList<StockIO>();
	ArrayList<StockIO> oList = new ArrayList<StockIO>();

	/**
	 * Zeroed by Load_All, added to by both passes, and shown and zeroed again by setCounter.
	 */
	BigDecimal inAmount;
	BigDecimal outAmount;

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	JXDatePicker dt_from;
	JXDatePicker dt_to;
	JTextField TF_Search;

	DateSetter ds = new DateSetter();
	JTextField TF_InwardQnty;
	JTextField TF_InwardValue;
	JTextField TF_OutwardQnty;
	JTextField TF_OutwardValue;

	int inQnty, outQnty;

	/* STATIC COLUMN */

	static final int TCOL_PAKING = 0;
	/**
	 * Columns 0 and 1 hold the keys, 2 and 3 the inward results, and 4 and 5 the outward results.
	 */
	static final int TCOL_UNIT_CONFIG = 1;

	static final int TCOL_IN_QNTY = 2;
	static final int TCOL_IN_VALUE = 3;

	static final int TCOL_OUT_QNTY = 4;
	static final int TCOL_OUT_VALUE = 5;

}
