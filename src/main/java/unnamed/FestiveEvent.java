/*
 * An event as listed in the festive chooser.
 */
package unnamed;

import java.util.Date;

import ro.prinezo.utils.noarch.Formatters;

/**
 * A festive (banquet) event.
 */
public final class FestiveEvent {
	public int id;
	public String name;
	public Date data;

	@Override
	public String toString() {
		// With data null only the name shows; otherwise the formatted date follows in parentheses.
		return data == null ? name : name + " (" + Formatters.DATE_FORMAT.format(data) + ")";
	}
}
