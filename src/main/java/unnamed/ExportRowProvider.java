package unnamed;

import ro.ixsanix.users.gui.UserLogReport;

/**
 * The columns and cells of the user-action report in its Excel export.
 */
public final class ExportRowProvider implements RowValueProvider {
	private final RowValueProvider cells = new TableValueProvider();

	public ExportRowProvider(UserLogReport report) {
	}

	public String[] getColumnNames() {
		return UserLogReport.columnNames;
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return cells.getValueAt(row, column);
	}
}
