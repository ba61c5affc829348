/*
 * Shared date and time patterns as static SimpleDateFormat instances, formatting in the JVM
 * default time zone.
 */
package ro.prinezo.utils.noarch;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class Formatters {
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final DateFormat DATE_AND_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Day-first pattern with seconds, unlike the year-first patterns above.
	 */
	public static final DateFormat DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	/**
	 * Underscore-separated down to milliseconds, so the text has no spaces or colons.
	 */
	public static final DateFormat DATE_TIME_SECONDS_MILLIS_FORMAT = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
	public static final DateFormat TIME_FORMAT_SECS = new SimpleDateFormat("HH:mm:ss");

	private Formatters() {
	}
}
