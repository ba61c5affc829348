package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.prinezo.utils.noarch.Logger;

/**
 * What RestLogic does with a scanned barcode (installed by productbarcodeclient): the product is looked up on the
 * barcode server and, when the server gives its price, its sale is recorded through the restaurant's operations.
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
			Logger.logException(this, e.getCause());
			return null;
		}
		if (products == null || products.isEmpty()) {
			Logger.logError(this, "Cod de bare necunoscut: " + barcode);
			return null;
		}
		ProductBarcodeBean product = products.get(0);
		if (product.getPret() != null && product.getPret() >= 0) {
			RestLogic.getActions().recordSale(product.getBarcode(), 1, product.getPret());
		}
		return product;
	}
}
