/*
 * Applies a TableCustomization to a JTable by calling its customize method once.
 */
package unnamed;

import javax.swing.JTable;

public final class TableUtils {

	private TableUtils() {
	}

	public static void apply(JTable table, TableCustomization customization) {
		customization.customize(table);
	}
}
