/*
 * Fills a table of single stock movements with date, ledger, voucher type and number, plus an LPL
 * quantity and amount in either the inward or the outward column pair. It also binds ENTER and
 * DOWN keys for that table. PopulateTable clears the table first, so each call shows only the
 * given list.
 */
package inventory.hack.stock;

import conf.Application;

import globals.WindowOpen;

import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import styles.TableCellAlign;

public class Stock__IO__LPL {

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");

	/* SHORT CUTS */

	public void ShortCuts(JInternalFrame frame, JTable table, JTextField tf_search) {
		Action __enter, __down;
		String key_enter = "ENTER";
		String key_down = "DOWN";

		KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);

		__enter = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (table.getSelectedRow() < 0) {
					return;
				}
				Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
				String vchType = table.getValueAt(table.getSelectedRow(), 4).toString();

				new WindowOpen();

				if (vchType.equals("SALE") || vchType.equals("PURCHASE")) {
				}

			}
		};

		__down = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Acts only when focus is elsewhere and the table has rows; it then focuses the
				// table and selects the first row.
				if (table.isFocusOwner() == false && table.getRowCount() > 0) {
					table.grabFocus();
					table.setRowSelectionInterval(0, 0);
				}
			}
		};

		table.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
		table.getActionMap().put(key_enter, __enter);

		// DOWN is bound on the frame for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it fires from any
		// focused child of the frame.
		frame.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
		frame.getActionMap().put(key_down, __down);

	}

	public void PopulateTable(JTable table, ArrayList<StockIO> list) {
		ResetTable(table);

		// Zero minimum, preferred and maximum widths hide the id and master id columns but keep
		// their values in the model.
		table.getColumnModel().getColumn(0).setMinWidth(0);
		table.getColumnModel().getColumn(0).setPreferredWidth(0);
		table.getColumnModel().getColumn(0).setMaxWidth(0);

		table.getColumnModel().getColumn(1).setMinWidth(0);
		table.getColumnModel().getColumn(1).setPreferredWidth(0);
		table.getColumnModel().getColumn(1).setMaxWidth(0);

		TableCellAlign align = new TableCellAlign();

		align.alignRight(table, 6);
		align.alignRight(table, 7);
		align.alignRight(table, 8);
		align.alignRight(table, 9);

		DefaultTableModel model = (DefaultTableModel) table.getModel();

		if (list.size() > 0) {
			for (StockIO item : list) {

				Calendar cl = Calendar.getInstance();
				cl.setTimeInMillis(item.getLongDate());

				// "I" items fill columns 6 and 7 and leave 8 and 9 blank; "O" items do the
				// reverse. Items of any other type add no row. A quantity of 12 shows as "12 LPL".
				if (item.getIoType().equals("I")) {

					model.addRow(new Object[] { item.getId(), item.getMasterId(),
							sdf.format(cl.getTimeInMillis()), item.getLedgerName(), item.getVchType(),
							item.getVchNo(), item.getQntyLPL() + " LPL", df.format(item.getShippedAmount()), "", "" });

				} else if (item.getIoType().equals("O")) {

					model.addRow(new Object[] { item.getId(), item.getMasterId(),
							sdf.format(cl.getTimeInMillis()), item.getLedgerName(), item.getVchType(),
							item.getVchNo(), "", "", item.getQntyLPL() + " LPL", df.format(item.getShippedAmount()) });

				}
			}
		}
	}

	/**
	 * Removes row 0 once per original row, and each removal shifts the rest up, so 3 rows take
	 * three removals of index 0 and the model ends empty.
	 */
	private void ResetTable(JTable table) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();

		int rows = model.getRowCount();

		if (rows > 0) {
			for (int i = 0; i < rows; i++) {
				model.removeRow(0);
			}
		}
	}
}
