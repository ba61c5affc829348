/*
 * Base for the festive tables' print actions: a subclass supplies the table model and the cells.
 * This class copies the model's rows, has ReportService generate the text with itself as the
 * ReportInterface, appends totals() and prints the result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Prints a festive table: its rows under its column names, then its totals.
 */
abstract class FestivePrintAction implements ActionListener, ReportInterface {
	private final String title;
	/**
	 * Filled by subclass constructors and read by the report generator through getCriteria.
	 */
	final Hashtable criteria = new Hashtable();

	FestivePrintAction(String title) {
		this.title = title;
	}

	abstract ObjectTableModel tableModel();

	/**
	 * Empty unless a subclass overrides it.
	 */
	String totals() {
		return "";
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		ObjectTableModel tm = tableModel();
		Vector rows = new Vector();
		// Rows are taken in the model's current order.
		for (int i = 0; i < tm.getRowCount(); i++) {
			rows.add(tm.getRow(i));
		}
		ReportService.getInstance().print(ReportService.getInstance().generate(rows, this) + totals());
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final Hashtable getCriteria() {
		return criteria;
	}

	@Override
	public final String[] getColumnNames() {
		// The names are read from the live model, so their count matches its current columns.
		ObjectTableModel tm = tableModel();
		String[] names = new String[tm.getColumnCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = tm.getColumnName(i);
		}
		return names;
	}
}
