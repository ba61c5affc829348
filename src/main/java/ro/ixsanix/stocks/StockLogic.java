package ro.ixsanix.stocks;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

import unnamed.AbstractModule;
import unnamed.DbSession;

/**
 * The stocks: changes them and tells the listeners (e.g. the cash register link).
 */
public final class StockLogic extends AbstractModule {
	/** the quantity of a stock item changed; data: the StockItem */
	public static final int STOCK_CHANGED = 100;
	/** stock items were added or their prices changed (product import); data: null */
	public static final int STOCKS_UPDATED = 101;

	private static final StockLogic instance = new StockLogic();

	private StockLogic() {
	}

	public static StockLogic getInstance() {
		return instance;
	}

	/**
	 * Changes by delta the stock items the product is made of (produse_finite), in the calling thread's
	 * transaction; the caller commits.
	 *
	 * @return the items changed, with their new quantities
	 */
	public Vector<StockItem> changeStock(int idProduct, double delta) {
		Vector<StockItem> changed = new Vector<StockItem>();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("update stocks set quantity = quantity + ? "
					+ "where id in (select id_stock from produse_finite where id_product = ?) returning id, label, quantity, sell_price");
			st.setDouble(1, delta);
			st.setInt(2, idProduct);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				changed.add(StockItem.from(rs));
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		for (StockItem item : changed) {
			notifyObjectListeners(STOCK_CHANGED, item);
		}
		return changed;
	}
}
