/*
 * Reaches the table, its model tm and search through the report; deletion itself goes through
 * AgentRegistry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import ro.ixsanix.users.gui.UserLogReport;

/**
 * Deletes the user actions selected in the report, after the user confirms, and runs the search again.
 */
public final class DeleteButtonListener implements ActionListener {
	private final UserLogReport report;

	public DeleteButtonListener(UserLogReport report) {
		this.report = report;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		int[] selected = report.table.getSelectedRows();
		if (selected.length == 0) {
			return;
		}
		Vector entries = new Vector();
		for (int i = 0; i < selected.length; i++) {
			// View indices differ from model indices once the table is sorted or filtered, so each
			// is converted first.
			entries.add(report.tm.getRow(report.table.convertRowIndexToModel(selected[i])));
		}
		// Three selected rows give " (3)" in the prompt; declining changes nothing.
		if (Dialogs.confirm(report, Labels.stergemInregistrarile + " (" + entries.size() + ")", Labels.confirmare)) {
			AgentRegistry.getInstance().delete(entries);
			report.search();
		}
	}
}
