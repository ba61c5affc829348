/*
 * Runs as a timer task that pulls the online shop's changed products page by page and stores each
 * one through StockLogic. The last imported update reference is read from SettingsProvider, sent
 * with each page request, and advanced to the highest reference seen. It is saved and the
 * DbSession is committed after every page. When anything was stored, the product and stock
 * listeners are notified.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
		// Dates in the shop's JSON are parsed with the configured pattern.
		gson = new GsonBuilder().setDateFormat(configuration.dateFormat).create();
	}

	@Override
	public void run() {
		DbSession session = DbSession.getInstance();
		SettingsProvider settings = SettingsProvider.getInstance();
		int stored = 0;
		try {
			String lastReference = settings.getString(configuration.productImportLastImportedReferenceKEY);
			// With no saved reference, -1 is sent; a saved value that is not a number throws
			// NumberFormatException, which none of the catches below handle, though finally still
			// releases the session.
			long from = lastReference == null ? -1 : Long.parseLong(lastReference);
			// Starts at from, so the saved value never goes backwards, even after a page with no
			// products.
			long reference = from;
			OnlineShopProductImportPage page;
			int index = 1;
			do {
				// Each page is requested with the starting reference from, not the growing one;
				// only index changes between requests.
				page = download(from, index++);
				for (OnlineShopProductImportBean bean : page.getProducts()) {
					if (store(bean)) {
						stored++;
					}
					reference = Math.max(reference, bean.getUpdateReference());
				}
				// Saving and committing per page keeps the progress of finished pages when a later
				// page fails.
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
		// Listeners hear only of runs that stored at least one product, including runs cut short
		// by an error.
		if (stored > 0) {
			Logger.logDebug(this, "Produse importate: " + stored);
			RestLogic.getInstance().notifyObjectListeners(RestLogic.PRODUCTS_CHANGED, null);
			StockLogic.getInstance().notifyObjectListeners(StockLogic.STOCKS_UPDATED, null);
			session.release();
		}
	}

	private OnlineShopProductImportPage download(long reference, int index) throws IOException {
		// Joins with '?' or, when importUrl already has a query, with '&'; reference -1 and index
		// 1 give ?reference=-1&index=1.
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

		StockLogic stocks = StockLogic.getInstance();
		int idCategorie = stocks.findCategory(sectie, configuration.addSectieAutomatically, categorie, configuration.addCategoryAutomatically);
		// A negative id means the section or category is missing and was not added.
		if (idCategorie < 0) {
			Logger.logError(this, "Sectia " + sectie + " sau categoria " + categorie + " lipseste, produs ignorat: " + bean);
			return false;
		}
		// A non-negative result means an existing product with this sync code was updated;
		// otherwise the product is new.
		if (stocks.updateProduct(bean.getCodSync(), bean.getTitle(), idCategorie, price) >= 0) {
			return true;
		}
		if (!configuration.addProductAutomatically) {
			Logger.logError(this, "Produs nou ignorat: " + bean);
			return false;
		}
		// The last argument is true only for products indicated as MARFA, directly or through the
		// fallback.
		int idProduct = stocks.addProduct(bean.getCodSync(), bean.getTitle(), idCategorie, price, type == ProductTypeIndication.MARFA);
		List<String> codes = bean.getCodes();
		// Null codes store no barcodes; each code becomes a products_barcodes row of the new
		// product.
		for (int i = 0; codes != null && i < codes.size(); i++) {
			DbSession.getInstance().getConnection().update("insert into products_barcodes (id_product, barcode) values (?, ?)", idProduct, codes.get(i));
		}
		return true;
	}
}
