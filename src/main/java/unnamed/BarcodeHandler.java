package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;

import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.utils.noarch.Logger;

/**
 * What RestLogic does with a scanned barcode that this install's products do not have (installed by
 * productbarcodeclient): the product is looked up on the barcode server and added to the products with the barcode as
 * its code, in the section and category the server names, with a stock at the server's price and in its unit when it
 * gives a price.
 */
public class BarcodeHandler {

	/**
	 * @return the product the server found for the barcode, or null
	 */
	public ProductBarcodeBean handleBarcode(String barcode) {
		List<ProductBarcodeBean> products;
		try {
			products = ProductBarcodeClientLogic.getInstance().lookupBarcode(barcode);
		} catch (IOException e) {
			Logger.logException(this, e);
			return null;
		} catch (InvocationTargetException e) {
			// Logs the exception thrown by the invoked code, not the reflective wrapper.
			Logger.logException(this, e.getCause());
			return null;
		}
		if (products == null || products.isEmpty()) {
			Logger.logError(this, "Cod de bare necunoscut: " + barcode);
			return null;
		}
		// Only the first match is used; any other matches are ignored.
		ProductBarcodeBean product = products.get(0);
		try {
			StockLogic stocks = StockLogic.getInstance();
			int idCategorie = stocks.findCategory(product.getSectie(), true, product.getCategorie(), true);
			// A missing or negative price means no price: no stock is created and no unit is
			// added.
			Double price = product.getPret() != null && product.getPret() >= 0 ? product.getPret() : null;
			int idProduct = stocks.updateProduct(barcode, product.getNumeProdus(), idCategorie, price);
			// A negative id means no product had this code, so the product is added instead.
			if (idProduct < 0) {
				idProduct = stocks.addProduct(barcode, product.getNumeProdus(), idCategorie, price, price != null);
			}
			DbConnection db = DbSession.getInstance().getConnection();
			db.update("update products set short_label = ?, sectie_label = ? where id = ?", product.getNumeCasa(), product.getNumeSectie(), idProduct);
			// The unit is matched by its label in language 1; -1 means no such unit.
			int idUnit = db.find("select units.id from units join messages on messages.id_key = units.id_key and id_lang = 1 where messages.label = ?", product.getUnitateMasura());
			// A new unit (key, label, unit) is created only when there is a price.
			if (idUnit < 0 && price != null) {
				int idKey = db.find("insert into keys default values returning id");
				db.update("insert into messages (id_key, id_lang, label) values (?, 1, ?)", idKey, product.getUnitateMasura());
				idUnit = db.find("insert into units (id_key) values (?) returning id", idKey);
			}
			// Only stocks linked to this product through produse_finite get the unit.
			if (idUnit >= 0) db.update("update stocks set id_unit = ? where id in (select id_stock from produse_finite where id_product = ?)", idUnit, idProduct);
			DbSession.getInstance().commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
			return null;
		}
		return product;
	}
}
