package unnamed;

import java.util.Hashtable;

import ro.ixsanix.users.gui.UserLogReport;

/**
 * The printout of the user-action report: its title, the criteria of the last search and its columns.
 */
public final class UserLogReportPrintout implements ReportInterface {
	private final UserLogReport report;
	/**
	 * Cell values come from a TableValueProvider, whatever the report.
	 */
	private final RowValueProvider cells = new TableValueProvider();

	public UserLogReportPrintout(UserLogReport report) {
		this.report = report;
	}

	@Override
	public String getTitle() {
		return report.getName();
	}

	@Override
	public Hashtable getCriteria() {
		// The criteria of the report's last search.
		return UserLogReport.getPrintCriteria(report);
	}

	@Override
	public String[] getColumnNames() {
		// The report's own array, not a copy, so changing it changes the report's columns.
		return UserLogReport.columnNames;
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return cells.getValueAt(row, column);
	}
}
