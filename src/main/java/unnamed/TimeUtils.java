/*
 * Static time helpers: the current epoch milliseconds, a one-minute span in milliseconds, and
 * midnight of today.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Calendar;

public final class TimeUtils {
	public static final long ONE_MINUTE = 60L * 1000L;

	private TimeUtils() {
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Uses the default time zone, so 14:35:12.345 becomes 00:00:00.000 of the same local day.
	 */
	public static Timestamp startOfDay() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}
}
