package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.TimerTask;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportPage;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductsImportConfiguration;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Downloads the online shop's product pages changed after the last imported reference
 * (importUrl?reference=R&index=N, pages 1..totalIndex) and stores their products.
 */
public class ImportTask extends TimerTask {
	private final OnlineShopProductsImportConfiguration configuration;
	private final Gson gson;

	public ImportTask(OnlineShopProductsImportConfiguration configuration) {
		this.configuration = configuration;
		gson = new GsonBuilder().setDateFormat(configuration.dateFormat).create();
	}

	@Override
	public void run() {
		DbSession session = DbSession.getInstance();
		SettingsProvider settings = SettingsProvider.getInstance();
		int stored = 0;
		try {
			String lastReference = settings.getString(configuration.productImportLastImportedReferenceKEY);
			long from = lastReference == null ? -1 : Long.parseLong(lastReference);
			long reference = from;
			OnlineShopProductImportPage page;
			int index = 1;
			do {
				page = download(from, index++);
				for (OnlineShopProductImportBean bean : page.getProducts()) {
					if (store(bean)) {
						stored++;
					}
					reference = Math.max(reference, bean.getUpdateReference());
				}
				settings.setString(configuration.productImportLastImportedReferenceKEY, String.valueOf(reference));
				session.commit();
			} while (page.index < page.totalIndex);
		} catch (IOException e) {
			Logger.logException(this, e);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} catch (JsonParseException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
		if (stored > 0) {
			Logger.logDebug(this, "Produse importate: " + stored);
			RestLogic.getInstance().notifyObjectListeners(RestLogic.PRODUCTS_CHANGED, null);
			StockLogic.getInstance().notifyObjectListeners(StockLogic.STOCKS_UPDATED, null);
			session.release();
		}
	}

	private OnlineShopProductImportPage download(long reference, int index) throws IOException {
		String url = configuration.importUrl + (configuration.importUrl.indexOf('?') < 0 ? "?" : "&") + "reference=" + reference + "&index=" + index;
		try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, OnlineShopProductImportPage.class);
		}
	}

	/**
	 * Adds or updates the product, in its section (grandparent category) and category (parent category).
	 *
	 * @return false if the product was left out: its section or category is missing, or it is new and is not added
	 */
	private boolean store(OnlineShopProductImportBean bean) throws SQLException {
		String sectie = Validators.correctString(bean.getGrandparentCategory()) ? bean.getGrandparentCategory() : configuration.fallbackGrandparentCategory;
		String categorie = Validators.correctString(bean.getParentCategory()) ? bean.getParentCategory() : configuration.fallbackParentCategory;
		ProductTypeIndication type = bean.getTypeIndication() != null ? bean.getTypeIndication() : configuration.fallbackTypeIndication;
		double price = RoundingUtils.roundDecimals(bean.getPretVzCuTva(), configuration.roundDecimals);

		int idSectie = find("select id from categories where label = ?", sectie);
		if (idSectie < 0 && configuration.addSectieAutomatically) {
			idSectie = find("insert into categories (label) values (?) returning id", sectie);
		}
		int idCategorie = idSectie < 0 ? -1 : find("select id from subcategories where label = ? and id_category = ?", categorie, idSectie);
		if (idCategorie < 0 && idSectie >= 0 && configuration.addCategoryAutomatically) {
			idCategorie = find("insert into subcategories (label, id_category) values (?, ?) returning id", categorie, idSectie);
		}
		if (idCategorie < 0) {
			Logger.logError(this, "Sectia " + sectie + " sau categoria " + categorie + " lipseste, produs ignorat: " + bean);
			return false;
		}
		int idProduct = find("select id from products where cod_bare = ?", bean.getCodSync());
		if (idProduct >= 0) {
			update("update products set label = ?, id_subcategory = ? where id = ?", bean.getTitle(), idCategorie, idProduct);
			update("update stocks set sell_price = ? where id in (select id_stock from produse_finite where id_product = ?)", price, idProduct);
			return true;
		}
		if (!configuration.addProductAutomatically) {
			Logger.logError(this, "Produs nou ignorat: " + bean);
			return false;
		}
		idProduct = find("insert into products (label, cod_bare, id_subcategory) values (?, ?, ?) returning id", bean.getTitle(), bean.getCodSync(), idCategorie);
		List<String> codes = bean.getCodes();
		for (int i = 0; codes != null && i < codes.size(); i++) {
			update("insert into products_barcodes (id_product, barcode) values (?, ?)", idProduct, codes.get(i));
		}
		if (type == ProductTypeIndication.MARFA) {
			int idStock = find("insert into stocks (label, sell_price) values (?, ?) returning id", bean.getTitle(), price);
			update("insert into produse_finite (id_product, id_stock) values (?, ?)", idProduct, idStock);
		}
		return true;
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			st.setObject(i + 1, params[i]);
		}
		return st;
	}

	/**
	 * @return the id the query finds (or the insert returns), or -1
	 */
	private int find(String sql, Object... params) throws SQLException {
		PreparedStatement st = prepare(sql, params);
		ResultSet rs = st.executeQuery();
		int id = rs.next() ? rs.getInt(1) : -1;
		st.close();
		return id;
	}

	private void update(String sql, Object... params) throws SQLException {
		PreparedStatement st = prepare(sql, params);
		st.executeUpdate();
		st.close();
	}
}
