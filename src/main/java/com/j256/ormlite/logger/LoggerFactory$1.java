package com.j256.ormlite.logger;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * The program's own combo helpers (not ormlite's): a combo's first item "All" stands for any value.
 */
public final class LoggerFactory$1 {
	public static final String ALL = "All";

	private LoggerFactory$1() {
	}

	/**
	 * @return true if a value other than "All" is selected
	 */
	public static boolean anythingButAllSelected(JComboBox combo) {
		return combo.getSelectedItem() != null && !ALL.equals(combo.getSelectedItem());
	}

	/**
	 * Puts the items in the combo instead of the old ones, after "All" if addAll.
	 */
	public static void replaceItemsForCombo(JComboBox combo, Vector items, boolean addAll) {
		combo.removeAllItems();
		if (addAll) {
			combo.addItem(ALL);
		}
		for (int i = 0; i < items.size(); i++) {
			combo.addItem(items.get(i));
		}
	}
}
