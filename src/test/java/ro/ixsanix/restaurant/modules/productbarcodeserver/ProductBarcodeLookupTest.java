package ro.ixsanix.restaurant.modules.productbarcodeserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import unnamed.DbSession;

class ProductBarcodeLookupTest {

	private static String freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return "" + port;
	}

	private static String sql(String... lines) throws Exception {
		DbSession session = DbSession.getInstance();
		Statement st = session.getConnection().getConnection().createStatement();
		String last = null;
		for (String line : lines) {
			if (st.execute(line)) {
				ResultSet rs = st.getResultSet();
				last = rs.next() ? rs.getString(1) : null;
			}
		}
		st.close();
		session.commit();
		session.release();
		return last;
	}

	/** starts a barcode server and the client module pointed at it, as two installs would */
	private static void connect(boolean referenceOnly, boolean serverUp) throws Exception {
		String port = freePort();
		if (serverUp) {
			new Module().start(new String[] {"-gsonserverbarcodeport", port, "-gsonserverbarcodereferenceonly", "" + referenceOnly}, new Hashtable());
		}
		new ro.ixsanix.restaurant.modules.productbarcodeclient.Module().start(new String[] {"-gsonclientbarcodeip", "127.0.0.1", "-gsonclientbarcodeport", port}, new Hashtable());
	}

	@Test
	void aScannedBarcodeIsLookedUpOnTheServerAndSold() throws Exception {
		String barcode = "T" + System.nanoTime();
		String product = sql("insert into categories(label) values ('Bar')",
			"insert into subcategories(label, id_category) values ('Bauturi', currval('categories_id_seq'))",
			"insert into products(label, short_label, sectie_label, cod_bare, id_subcategory) values ('Apa plata', 'APA', 'Bar sala', '" + barcode + "', currval('subcategories_id_seq'))",
			"insert into products_barcodes values (currval('products_id_seq'), '" + barcode + "')",
			"insert into keys default values",
			"insert into messages values (currval('keys_id_seq'), 1, 'STICLA')",
			"insert into units(id_key) values (currval('keys_id_seq'))",
			"insert into stocks(label, sell_price, id_unit) values ('Apa plata', 7.5, currval('units_id_seq'))",
			"insert into produse_finite values (currval('products_id_seq'), currval('stocks_id_seq'))",
			"select currval('products_id_seq')");

		connect(false, true);
		List<ProductBarcodeBean> found = ProductBarcodeClientLogic.getInstance().lookupBarcode(barcode);
		assertEquals(1, found.size());
		ProductBarcodeBean bean = found.get(0);
		assertEquals(barcode, bean.getBarcode());
		assertEquals("Apa plata", bean.getNumeProdus());
		assertEquals("APA", bean.getNumeCasa());
		assertEquals("Bauturi", bean.getCategorie());
		assertEquals("Bar", bean.getSectie());
		assertEquals("Bar sala", bean.getNumeSectie());
		assertEquals("STICLA", bean.getUnitateMasura());
		assertEquals(7.5, bean.getPret());
		assertTrue(Integer.parseInt(bean.getIdStock()) > 0);
		assertEquals(0, ProductBarcodeClientLogic.getInstance().lookupBarcode(barcode + "X").size());

		assertEquals("Apa plata", RestLogic.getInstance().barcodeHandler.handleBarcode(barcode).getNumeProdus());
		assertEquals("1 7.50", sql("select count(*) || ' ' || max(price) from sales where id_product = " + product));
		assertNull(RestLogic.getInstance().barcodeHandler.handleBarcode(barcode + "X"));

		// reference only: the product without price and stock, nothing sold
		connect(true, true);
		bean = RestLogic.getInstance().barcodeHandler.handleBarcode(barcode);
		assertEquals("Apa plata", bean.getNumeProdus());
		assertNull(bean.getPret());
		assertNull(bean.getIdStock());
		assertEquals("1", sql("select count(*) from sales where id_product = " + product));

		// no server: nothing found, nothing sold
		connect(false, false);
		assertNull(RestLogic.getInstance().barcodeHandler.handleBarcode(barcode));
		assertEquals("1", sql("select count(*) from sales where id_product = " + product));
	}
}
