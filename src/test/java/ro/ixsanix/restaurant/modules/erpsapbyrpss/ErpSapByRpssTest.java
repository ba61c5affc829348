/*
 * Feeds JSON batches through sap/import in a temp home. It checks what lands in products,
 * barcodes, stocks and sap_products, and what is written to sap/export for a delivery order. One
 * test starts the module and polls for the export file; the others run ErpSapByRpssService once by
 * hand on the sap folder. In the fixtures, single quotes become double quotes and # becomes a
 * per-test suffix, so each run's codes differ.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import static unnamed.TestDb.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.xmllauncher.XmlLauncher;

import unnamed.ErpSapByRpssService;

class ErpSapByRpssTest {
	@TempDir
	Path home;
	private String sfx;
	private long id;

	@BeforeEach
	void folders() throws Exception {
		Files.createDirectories(home.resolve("sap/import"));
		sfx = "" + System.nanoTime();
		// The order id is millis×100 + 50, apart from the ids other tests use.
		id = System.currentTimeMillis() * 100 + 50;
	}

	private void batch(String name, String json) throws Exception {
		Files.writeString(home.resolve("sap/import/" + name), json.replace('\'', '"').replace("#", sfx));
	}

	private void order(String itemsJson) throws Exception {
		sql("insert into livrari_orders (id, order_json) values (" + id + ", '{\"id\":" + id + ",\"orderUUID\":\"u" + sfx + "\",\"items\":"
				+ itemsJson.replace("'", "\"").replace("#", sfx) + "}') returning id");
	}

	private JsonObject exported() throws Exception {
		return JsonParser.parseString(Files.readString(home.resolve("sap/export/order_" + id + ".json"))).getAsJsonObject();
	}

	/**
	 * One product with two EAN13 barcodes, one price of 4.5, VAT quota 9, type HAWA and category
	 * L001.
	 */
	private static final String PRODUCT = "{'PRODUCT_CODE':'m1#','PRODUCT_NAME':'Apa plata#','MAIN_UNIT':'BUC','PRODUCT_TYPE':'HAWA','CATEGORY_CODE':'L001#','COTA_TVA':9.0,"
			+ "'EAN13':[{'BAR_CODE_EAN13':'594#'},{'BAR_CODE_EAN13':'595#'}],'PRICES':[{'VALOARE_PRET':4.5}]}";

	@Test
	void moduleImportsTheBatchesAndSendsTheDeliveryOrdersToSap() throws Exception {
		batch("b1.json", "{'PRODUCTS':[" + PRODUCT + "],'PRODUCT_CATS':[{'CATEGORY_CODE':'L001#','CATEGORY_NAME':'Bauturi#'}],"
				+ "'PROUDUCT_TYPES':[{'PRODUCT_TYPE':'HAWA','PRODUCT_TYPE_NAME':'Marfuri'}]}");
		// An empty batch and a cut-off one, both expected to end up in error/.
		batch("b0.json", "");
		batch("b2.json", "{'PRODUCTS':[{'PRODUCT_CODE':");
		order("[{'product_code':'m1#','name':'Apa','quantity':2,'price':4,'original_price':4.5}]");
		XmlLauncher.homeDir = home.toString();

		new Module().start(new String[0], new Hashtable());
		// Waits up to 100 × 100 ms for the module to write the export file.
		for (int i = 0; i < 100 && !Files.exists(home.resolve("sap/export/order_" + id + ".json")); i++) {
			Thread.sleep(100);
		}
		// The type name becomes the category and the category name the subcategory; the stock
		// linked to the product carries the sell price 4.50.
		assertEquals("Marfuri/Bauturi" + sfx + "/Apa plata" + sfx + "/4.50", sql("select c.label || '/' || s.label || '/' || p.label || '/' || st.sell_price from products p"
				+ " join subcategories s on s.id = p.id_subcategory join categories c on c.id = s.id_category join produse_finite f on f.id_product = p.id"
				+ " join stocks st on st.id = f.id_stock where p.cod_bare = 'm1" + sfx + "'"));
		assertEquals("594" + sfx + ",595" + sfx, sql("select string_agg(barcode, ',' order by barcode) from products_barcodes b join products p on p.id = b.id_product where p.cod_bare = 'm1" + sfx + "'"));
		// Batches that parse move to processed/, the others to error/.
		assertTrue(Files.exists(home.resolve("sap/import/processed/b1.json")));
		assertTrue(Files.exists(home.resolve("sap/import/error/b2.json")));
		assertTrue(Files.exists(home.resolve("sap/import/error/b0.json")));

		JsonObject line = exported().getAsJsonArray("items").get(0).getAsJsonObject();
		assertEquals("u" + sfx, exported().get("orderUUID").getAsString());
		// The unit code BUC comes from MAIN_UNIT; the batch gave no unit name.
		assertEquals("{\"UNIT\":\"BUC\",\"UNIT_NAME\":\"\"}", line.get("sapUnitCode").toString());
		// Index 1, VAT quota 9 from the batch; original 9.0 = 2×4.5, paid 8.0 = 2×4, discount 1.0.
		assertEquals("1/m1" + sfx + "/9/9.0/8.0/1.0", line.get("index") + "/" + line.get("sapMaterialCode").getAsString() + "/" + line.get("vatQuota").getAsString()
				+ "/" + line.get("originalValueWithVAT") + "/" + line.get("discountedValueWithVAT") + "/" + line.get("discountWithVAT"));
		// Exporting the order sets its sap_exported flag.
		assertEquals("t", sql("select sap_exported from livrari_orders where id = " + id));
	}

	@Test
	void theTotalsOfAnOrderArePerVatQuota() throws Exception {
		// Carte has no vatPercent on its order line, so its 5% comes from this batch.
		batch("b.json", "{'PRODUCTS':[{'PRODUCT_CODE':'r5#','PRODUCT_NAME':'Carte','COTA_TVA':5.0}]}");
		order("[{'product_code':'p#','name':'Pizza','quantity':2,'price':30,'vatPercent':19},{'product_code':'s#','name':'Supa','quantity':1,'price':10.9,'vatPercent':9},"
				+ "{'product_code':'r5#','name':'Carte','quantity':1,'price':21}]");
		// Runs the service once, on this thread.
		new ErpSapByRpssService(home.resolve("sap").toFile()).run();

		JsonObject total = exported().getAsJsonObject("total");
		// 91.9 = 2×30 + 10.9 + 21.
		assertEquals(91.9, total.get("vatIncludedTotal").getAsDouble());
		assertEquals(80.42, total.get("vatExclusiveTotal").getAsDouble());
		JsonObject perQuota = total.getAsJsonObject("vatValuePerQuota");
		// VAT held inside each gross: 60×19/119 = 9.58, 10.9×9/109 = 0.9, 21×5/105 = 1.0; their
		// sum, 11.48, leaves 80.42 net.
		assertEquals("9.58/0.9/1.0", perQuota.get("19") + "/" + perQuota.get("9") + "/" + perQuota.get("5"));
	}

	@Test
	void aBatchUpdatesAnExistingProduct() throws Exception {
		batch("b1.json", "{'PRODUCTS':[" + PRODUCT + "]}");
		new ErpSapByRpssService(home.resolve("sap").toFile()).run();
		batch("b2.json", "{'PRODUCTS':[{'PRODUCT_CODE':'m1#','PRODUCT_NAME':'Apa minerala#','PRODUCT_TYPE':'HAWA','CATEGORY_CODE':'L002#','COTA_TVA':19.0,"
				+ "'EAN13':[{'BAR_CODE_EAN13':'596#'}],'PRICES':[{'VALOARE_PRET':5.25}]}]}");
		// The same product code a second time updates the product that is already stored.
		new ErpSapByRpssService(home.resolve("sap").toFile()).run();

		// Still exactly one product with this code.
		assertEquals("1", sql("select count(*) from products where cod_bare = 'm1" + sfx + "'"));
		// The second batch gives no category name, so the subcategory label is the code L002; the
		// name, price, barcode and VAT quota are the new ones.
		assertEquals("L002" + sfx + "/Apa minerala" + sfx + "/5.25/596" + sfx + "/19.00", sql("select s.label || '/' || p.label || '/' || st.sell_price || '/' || b.barcode || '/' || sp.cota_tva"
				+ " from products p join subcategories s on s.id = p.id_subcategory join produse_finite f on f.id_product = p.id join stocks st on st.id = f.id_stock"
				+ " join products_barcodes b on b.id_product = p.id join sap_products sp on sp.cod_bare = p.cod_bare where p.cod_bare = 'm1" + sfx + "'"));
	}
}
