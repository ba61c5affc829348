package ro.ixsanix.stocks;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

import unnamed.AbstractModule;
import unnamed.DbConnection;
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

	/**
	 * @return the id of the category (subcategories) named categorie in the section (categories) named sectie, each
	 * added when allowed; -1 when one is missing
	 */
	public int findCategory(String sectie, boolean addSectie, String categorie, boolean addCategorie) throws SQLException {
		DbConnection db = DbSession.getInstance().getConnection();
		int idSectie = db.find("select id from categories where label = ?", sectie);
		if (idSectie < 0 && addSectie) {
			idSectie = db.find("insert into categories (label) values (?) returning id", sectie);
		}
		int idCategorie = idSectie < 0 ? -1 : db.find("select id from subcategories where label = ? and id_category = ?", categorie, idSectie);
		if (idCategorie < 0 && idSectie >= 0 && addCategorie) {
			idCategorie = db.find("insert into subcategories (label, id_category) values (?, ?) returning id", categorie, idSectie);
		}
		return idCategorie;
	}

	/**
	 * Updates the name and category of the product with this code, and the sell price of its stock when one is given.
	 *
	 * @return the product's id, or -1 if there is none
	 */
	public int updateProduct(String code, String name, int idCategorie, Double price) throws SQLException {
		DbConnection db = DbSession.getInstance().getConnection();
		int idProduct = db.find("select id from products where cod_bare = ?", code);
		if (idProduct >= 0) {
			db.update("update products set label = ?, id_subcategory = ? where id = ?", name, idCategorie, idProduct);
			if (price != null) {
				db.update("update stocks set sell_price = ? where id in (select id_stock from produse_finite where id_product = ?)", price, idProduct);
			}
		}
		return idProduct;
	}

	/**
	 * Adds the product, with a stock item at that sell price when withStock.
	 *
	 * @return the product's id
	 */
	public int addProduct(String code, String name, int idCategorie, Double price, boolean withStock) throws SQLException {
		DbConnection db = DbSession.getInstance().getConnection();
		int idProduct = db.find("insert into products (label, cod_bare, id_subcategory) values (?, ?, ?) returning id", name, code, idCategorie);
		if (withStock) {
			int idStock = db.find("insert into stocks (label, sell_price) values (?, ?) returning id", name, price);
			db.update("insert into produse_finite (id_product, id_stock) values (?, ?)", idProduct, idStock);
		}
		return idProduct;
	}
}
