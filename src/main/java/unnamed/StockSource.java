/*
 * load builds a new instance from one query over stocks ordered by id, turning each row into a
 * StockItem. getItem searches linearly and update replaces or appends by id. On an SQLException
 * the error is logged and the items read so far are kept.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.stocks.StockItem;
import ro.prinezo.utils.noarch.Logger;

/**
 * The stock items and their quantities, as loaded from table stocks.
 */
public final class StockSource {
	public final Vector<StockItem> items = new Vector<StockItem>();

	private StockSource() {
	}

	public static StockSource load() {
		StockSource source = new StockSource();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("select id, label, quantity, sell_price from stocks order by id");
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				source.items.add(StockItem.from(rs));
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(StockSource.class.getName(), e);
		}
		return source;
	}

	public StockItem getItem(int id) {
		// The first item with this id is returned, or null if there is none.
		for (StockItem item : items) {
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Puts the changed items in place of the loaded ones.
	 */
	public synchronized void update(Vector<StockItem> changed) {
		for (StockItem item : changed) {
			// Matching is by id: a loaded item is replaced at its index and an unknown id is
			// appended, so the id order from load may not hold afterwards.
			StockItem old = getItem(item.id);
			if (old != null) {
				items.set(items.indexOf(old), item);
			} else {
				items.add(item);
			}
		}
	}
}
