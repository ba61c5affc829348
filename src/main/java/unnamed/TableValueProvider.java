/*
 * Maps a column index to a LogEntry field: 0 gives the user, 1 the formatted timestamp, and any
 * other index the message.
 */
package unnamed;

import ro.prinezo.utils.noarch.Formatters;

/**
 * The cells of a user action (LogEntry): utilizator, data, operatie.
 */
public final class TableValueProvider implements RowValueProvider {

	@Override
	public Object getValueAt(Object row, int column) {
		LogEntry entry = (LogEntry) row;
		switch (column) {
			case 0:
				return entry.utilizator;
			case 1:
				// The shared formatter is locked for the call, so concurrent formats that lock it
				// too don't overlap.
				synchronized (Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT) {
					return Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(entry.timestamp);
				}
			default:
				return entry.message;
		}
	}
}
