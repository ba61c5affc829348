/*
 * Holds one shared year-month-day SimpleDateFormat with dashes between the parts.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class DateFormats {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
