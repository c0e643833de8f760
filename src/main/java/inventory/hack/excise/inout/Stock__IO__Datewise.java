/*
 * Builds a per-item report of stock moving in and out over a chosen date range, shown in a Swing
 * table with inward and outward totals. setupTable and setupUI store the table and input widgets,
 * so they must run before Load_All, shortCuts or setTableFilter. Load_All first fetches three
 * movement lists for the selected days and makes one row per distinct item id. It then fills in
 * names and packing, then the inward and outward columns, adding to running totals that setSummary
 * shows and then zeroes. F5 reloads, Enter opens a stock window for the selected item, and
 * exportToXL writes the table to a spreadsheet.
 */
package inventory.hack.excise.inout;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__IO__Datewise {

	StockFactory sf = new StockFactory();
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");
	/**
	 * sList holds every movement in the range and decides which items get rows; iList and oList
	 * only feed the inward and outward columns.
	 */
	ArrayList<StockIO> sList = new ArrayList<StockIO>();
	ArrayList<StockIO> iList = new ArrayList<StockIO>();
	ArrayList<StockIO> oList = new ArrayList<StockIO>();
	/**
	 * getDistinctItem refreshes this with the same ids it puts in the rows.
	 */
	List<Long> itemIdList = new ArrayList<Long>();
	/**
	 * The BigDecimal totals start as null, so Load_All must set them to zero before the
	 * calculation methods call add on them.
	 */
	BigDecimal inBl;
	BigDecimal inLPL;
	BigDecimal inAmount;
	BigDecimal outBl;
	BigDecimal outLPL;
	BigDecimal outAmount;

	JXDatePicker dt_from;
	JXDatePicker dt_to;
	JTextField TF_Search;
	JTextField TF_InwardQnty;
	JTextField TF_InwardBL;
	JTextField TF_InwardLPL;
	JTextField TF_OutwardQnty;
	JTextField TF_OutwardBL;
	JTextField TF_OutwardLPL;
	JLabel LTotalItem;
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	DateSetter ds = new DateSetter();
	TableStyle ts;
	/**
	 * Sums of sub-unit counts; StrQntyBtl turns them into display text.
	 */
	int inQnty;
	int outQnty;

	/**
	 * These indexes must follow the model's column order; column 0 is hidden but is still read by
	 * every row lookup, by the Enter action and by the export.
	 */
	static final int TCOL_ITEM_ID = 0;
	static final int TCOL_ITEM_NAME = 1;
	static final int TCOL_PACKING = 2;

	static final int TCOL_IN_QNTY = 3;
	static final int TCOL_IN_BL = 4;
	static final int TCOL_IN_LPL = 5;

	static final int TCOL_OUT_QNTY = 6;
	static final int TCOL_OUT_BL = 7;
	static final int TCOL_OUT_LPL = 8;

	public Stock__IO__Datewise(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must be called before Load_All, because model and ts are assigned here; HideColumn hides the
	 * id from view, but the model still keeps it.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		this.ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(TCOL_ITEM_ID);

		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_IN_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_IN_LPL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();

	}

	/**
	 * Only stores references; the date pickers are read again on each load.
	 */
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to,
			JTextField TF_Search, JTextField TF_InwardQnty,
			JTextField TF_InwardBL, JTextField TF_InwardLPL,
			JTextField TF_OutwardQnty, JTextField TF_OutwardBL,
			JTextField TF_OutwardLPL, JLabel LTotalItem) {

		this.dt_from = dt_from;
		this.dt_to = dt_to;
		this.TF_Search = TF_Search;
		this.TF_InwardQnty = TF_InwardQnty;
		this.TF_InwardBL = TF_InwardBL;
		this.TF_InwardLPL = TF_InwardLPL;
		this.TF_OutwardQnty = TF_OutwardQnty;
		this.TF_OutwardBL = TF_OutwardBL;
		this.TF_OutwardLPL = TF_OutwardLPL;
		this.LTotalItem = LTotalItem;

	}

	/**
	 * Must run after both calculation methods. It displays the totals and then zeroes them, so
	 * calling it twice without a reload would show zeros.
	 */
	private void setSummary() {
		TF_InwardQnty.setText(sf.StrQntyBtl(inQnty));
		TF_InwardBL.setText(dff.format(inBl));
		TF_InwardLPL.setText(dff.format(inLPL));

		TF_OutwardQnty.setText(sf.StrQntyBtl(outQnty));
		TF_OutwardBL.setText(dff.format(outBl));
		TF_OutwardLPL.setText(dff.format(outLPL));

		// reset the running totals for the next load
		this.inBl = new BigDecimal("0");
		this.inLPL = new BigDecimal("0");
		this.inAmount = new BigDecimal("0");
		this.outBl = new BigDecimal("0");
		this.outLPL = new BigDecimal("0");
		this.outAmount = new BigDecimal("0");

		inQnty = 0;
		outQnty = 0;

		// Counts view rows; because Load_All removed the sorter, this is the count of all distinct
		// items.
		LTotalItem.setText(table.getRowCount() + "");

	}

	public void Load_All() {
		// With no row sorter, view indexes equal model indexes and getRowCount covers every row,
		// not just those a previous search left visible.
		table.setRowSorter(null);
		this.inBl = new BigDecimal("0");
		this.inLPL = new BigDecimal("0");
		this.inAmount = new BigDecimal("0");
		this.outBl = new BigDecimal("0");
		this.outLPL = new BigDecimal("0");
		this.outAmount = new BigDecimal("0");
		inQnty = 0;
		outQnty = 0;

		// Each list covers whole days, from the first millisecond of the from date to the last
		// millisecond of the to date, so equal dates still cover one full day.
		sList = new Stock_IO_Loader().getInOut(
				ds.getFirstMillisOfDay(dt_from),
				ds.getLastMillisOfDay(dt_to));
		iList = new Stock_IO_Loader()
				.getIn(ds.getFirstMillisOfDay(dt_from),
						ds.getLastMillisOfDay(dt_to));
		oList = new Stock_IO_Loader().getOut(
				ds.getFirstMillisOfDay(dt_from),
				ds.getLastMillisOfDay(dt_to));

		// The order matters: rows must exist before setItems and the calculations look up ids in
		// them, and setSummary must come last so it reads finished totals.
		PopulateTable();
		setItems();
		calCulateInward();
		calCulateOutWard();
		setSummary();

	}

	// item ids occurring in the loaded movements, without duplicates
	private List<Long> getDistinctItem() {
		List<Long> list = new ArrayList<>();
		for (int i = 0; i < sList.size(); i++) {
			list.add(sList.get(i).getItemId());
		}

		// The HashSet drops duplicates but keeps no order; for example, ids 5, 3, 5 give two rows,
		// in no fixed order.
		Set<Long> itemList = new HashSet<>(list);
		list = new ArrayList<Long>(itemList);
		this.itemIdList = new ArrayList<Long>(itemList);
		return list;
	}

	private void PopulateTable() {
		// Each new row holds only the id; the other cells stay empty until setItems and the
		// calculations fill them.
		new TableStyle(table).ClearRows();
		List<Long> itemList = getDistinctItem();

		for (Long L : itemList) {
			model.addRow(new Object[] { L + "" });
		}

	}

	private void setItems() {
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			// The id is parsed back from the cell text written by PopulateTable as L + "".
			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID)
					.toString());

			// Every matching movement rewrites the name and packing, so the last match's values
			// remain; packing shows as packing, a dot, then unit value, so 750 and 12 give
			// "750.12".
			for (StockIO io : sList) {
				if (itemId == io.getItemId()) {
					table.setValueAt(io.getItemName(), i, TCOL_ITEM_NAME);
					table.setValueAt(io.getPacking() + "."
							+ io.getItemUnitValue(), i, TCOL_PACKING);
				}

			}
		}
	}

	private void calCulateInward() {
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID)
					.toString());

			// Each matching inward entry adds to the totals while rewriting the row's cells, so
			// the row shows the last matching entry; items with no inward entry keep empty inward
			// cells.
			for (StockIO io : iList) {

				if (itemId == io.getItemId()) {

					inQnty = inQnty + io.getQntySubUnit();
					inBl = inBl.add(new BigDecimal(io.getQntyBL()));
					inLPL = inLPL.add(new BigDecimal(io.getQntyLPL()));

					table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i,
							TCOL_IN_QNTY);
					// dff always shows three decimals, so 1.5 becomes "1.500".
					table.setValueAt(dff.format(io.getQntyBL()), i, TCOL_IN_BL);
					table.setValueAt(dff.format(io.getQntyLPL()), i,
							TCOL_IN_LPL);

				}
			}
		}
	}

	private void calCulateOutWard() {
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			long itemId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID)
					.toString());

			// Works the same way as the inward pass, but uses oList and the outward totals.
			for (StockIO io : oList) {

				if (itemId == io.getItemId()) {

					outQnty = outQnty + io.getQntySubUnit();
					outBl = outBl.add(new BigDecimal(io.getQntyBL()));
					outLPL = outLPL.add(new BigDecimal(io.getQntyLPL()));

					table.setValueAt(sf.StrQntyBtl(io.getQntySubUnit()), i,
							TCOL_OUT_QNTY);
					table.setValueAt(dff.format(io.getQntyBL()), i,
							TCOL_OUT_BL);
					table.setValueAt(dff.format(io.getQntyLPL()), i,
							TCOL_OUT_LPL);

				}

			}
		}
	}

	/**
	 * Reads frame, table, dt_from and TF_Search, so setupTable and setupUI must have run first.
	 */
	public void shortCuts() {

		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dt_from);
		actions.setFocusOnSearch(TF_Search);

		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(
				new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {
						Load_All();
					}
				});

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(
				new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Enter with no row selected does nothing. Otherwise the id comes from
						// getValueAt, which takes a view index, so it still finds the right item
						// when the table is filtered.
						if (table.getSelectedRow() < 0) {
							return;
						}
						new WindowOpener().openDown(
								frame.getDesktopPane(),
								new Stock_By_InvId(Long.parseLong(table
										.getValueAt(table.getSelectedRow(), TCOL_ITEM_ID)
										.toString())));
					}
				});
	}

	public void setTableFilter() {
		this.TF_Search.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Down arrow moves focus into the table and selects the first visible row if there
				// is one; any other key reapplies the filter using the upper-cased search text.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					if (table.getRowCount() > 0) {
						table.setRowSelectionInterval(0, 0);
					}
				} else {
					new TableRowFilter(table).filter(TF_Search.getText()
							.toUpperCase());
				}
			}
		});
	}

	public void exportToXL() {

		// The dialog starts in the home directory; cancelling it exports nothing.
		DirectoryChooser dc = new DirectoryChooser(FileSystemView
				.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		if (retValue == DirectoryChooser.APPROVE_OPTION) {

			final String[] header = { "INV ID", "ITEM NAME", "PACKING",
					"IN QNTY ", "IN BL ", "IN LPL", "OUT QNTY",
					"OUT BL", "OUT LPL" };

			// Column 0, the hidden id, is exported too, matching the "INV ID" header.
			final int[] columns = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

			// The file name is the chosen directory plus a fixed base name, so exporting again to
			// the same directory uses the same name.
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header)
					.setColumns(columns)
					.setFileName(dc.getSelectedFile() + "/Item_List_IO_DateWise")
					.setTable(table);

			toEx.export();
		}
	}

}
