/*
 * Writes timestamped lines to standard error with the level and the source's class name;
 * exceptions also print their stack trace.
 */
package ro.prinezo.utils.noarch;

import java.util.Date;

public final class Logger {

	private Logger() {
	}

	public static void logDebug(Object source, String message) {
		log("DEBUG", source, message);
	}

	public static void logWarning(Object source, String message) {
		log("WARN", source, message);
	}

	public static void logError(Object source, String message) {
		log("ERROR", source, message);
	}

	public static void logException(Object source, Throwable e) {
		log("ERROR", source, String.valueOf(e));
		e.printStackTrace();
	}

	private static void log(String level, Object source, String message) {
		// A String source is used as the name itself; a null source gives an empty name.
		String name = source instanceof String ? (String) source : source == null ? "" : source.getClass().getName();
		// Locks the shared formatter so concurrent log calls do not format with it at once.
		synchronized (Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT) {
			System.err.println(Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(new Date()) + " " + level + " " + name + ": " + message);
		}
	}
}
