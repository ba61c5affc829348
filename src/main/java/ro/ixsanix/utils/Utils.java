package ro.ixsanix.utils;

import java.util.Vector;

import javax.swing.JComboBox;

import ro.ixsanix.restaurant.logic.RestaurantActions;

import unnamed.QueryStringEncoder;

/**
 * The program's own helpers: combos whose first item "All" stands for any value, the card number of
 * a gate reader's event, the restaurant's operations.
 */
public final class Utils {
	/**
	 * Compared with equals(), so any equal String item counts as "All".
	 */
	public static final String ALL = "All";

	/**
	 * The restaurant's operations, set by the monitorizare module.
	 */
	public static RestaurantActions actionsImpl;

	private Utils() {
	}

	/**
	 * @return true if a value other than "All" is selected
	 */
	public static boolean anythingButAllSelected(JComboBox combo) {
		// An empty combo has a null selection, which also returns false.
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

	/**
	 * The card number of a reader's online event: each two bytes of the card field as a number of five digits,
	 * joined by ':' (e.g. "00012:34567").
	 */
	public static String getCardNumberOnline(short[] data) {
		StringBuffer sb = new StringBuffer();
		// Uses pairs only, so an odd last element is skipped and an empty array gives "". Only the
		// low byte of each short counts: {0x30, 0x39} gives 0x3039 = 12345, so "12345". The
		// largest value is 65535, which fits in five digits.
		for (int i = 0; i + 1 < data.length; i += 2) {
			if (sb.length() > 0) {
				sb.append(':');
			}
			sb.append(QueryStringEncoder.fit(5, String.valueOf((data[i] & 0xff) << 8 | data[i + 1] & 0xff), '0', true));
		}
		return sb.toString();
	}
}
