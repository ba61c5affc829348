package unnamed;

import java.util.Date;

import ro.prinezo.utils.noarch.Formatters;

public final class LogEntry {
	/**
	 * The key of a user action (table user_log).
	 */
	public int id;
	/**
	 * The user who did it.
	 */
	public String utilizator;

	/**
	 * When the event occurred. Its formatted date is prepended to
	 * <code>message</code> in {@link #toString()}.
	 */
	public Date timestamp;
	/**
	 * The logged message.
	 */
	public String message;

	/**
	 * @return The message with a timestamp if not null.
	 */
	@Override
	public String toString() {
		// A null message prints as "null", and a null timestamp drops the prefix.
		return ((timestamp != null ? Formatters.DATE_FORMAT.format(timestamp) + ": " : "") + message);
	}
}
