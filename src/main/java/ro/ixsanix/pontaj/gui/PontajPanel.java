/*
 * Every three seconds, replaces the table's rows with AccessLogStore's agent log from the start of
 * the current day, in the order the store returns them. Each entry shows its user, its message,
 * and its timestamp with seconds.
 */
package ro.ixsanix.pontaj.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.Timer;

import ro.ixsanix.utils.gui.table.AbstractListPanel;
import ro.prinezo.utils.noarch.Formatters;

import unnamed.AccessLogStore;
import unnamed.DbSession;
import unnamed.Labels;
import unnamed.LogEntry;
import unnamed.ObjectTableModel;
import unnamed.RowValueProvider;
import unnamed.TimeUtils;

/**
 * The Pontaj screen: the staff's entries and exits at the gates today, latest first, read again every few seconds.
 */
public class PontajPanel extends AbstractListPanel implements RowValueProvider, ActionListener {
	private static final int REFRESH_MILLIS = 3000;

	@Override
	public void doStuff() {
		init();
		// The repeating timer reloads the rows on the event thread at each tick.
		new Timer(REFRESH_MILLIS, this).start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		tm.setRows(getRows());
	}

	@Override
	public ObjectTableModel createTableModel() {
		return new ObjectTableModel(new String[] {Labels.utilizator, Labels.operatie, Labels.data},
				new Class[] {String.class, String.class, String.class}, this);
	}

	@Override
	public JPanel createBottomPanel() {
		return null;
	}

	@Override
	public Vector getRows() {
		Vector rows = AccessLogStore.getInstance().getAgentLog(TimeUtils.startOfDay());
		// The session is released after the read.
		DbSession.getInstance().release();
		return rows;
	}

	@Override
	public Object getValueAt(Object row, int column) {
		LogEntry entry = (LogEntry) row;
		switch (column) {
			case 0:
				return entry.utilizator;
			case 1:
				return entry.message;
			default:
				// Column 2, and any higher index, shows the timestamp.
				return Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(entry.timestamp);
		}
	}
}
