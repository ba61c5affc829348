/*
 * Checks the online shop product import against a shop server started for each test on a free
 * port. Each test queues products on the shop and builds a configuration pointing at that port. It
 * runs the import through the module or directly through ImportTask, then checks categories,
 * products, barcodes and stock prices in the database. It also checks the last imported reference,
 * kept in settings under a per-test key. A nanoTime suffix replaces "#" in product JSON and in the
 * configuration, so labels, codes and the settings key don't match rows from other runs.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import static unnamed.TestDb.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import onlineshop.OnlineShopStandIn;

import unnamed.DbSession;
import unnamed.ImportTask;
import unnamed.SettingsProvider;

class ProductImportTest {
	private OnlineShopStandIn shop;
	private String sfx;

	@BeforeEach
	void startShop() throws Exception {
		// Port 0 lets the shop pick a free port, which config() reads back through getPort.
		shop = new OnlineShopStandIn(0, 2);
		sfx = " " + System.nanoTime();
	}

	@AfterEach
	void stopShop() {
		shop.stop();
	}

	/**
	 * Every "#" becomes the suffix, so "s1#" is stored as, for example, "s1 123456".
	 */
	private void shopAdds(String json) {
		shop.add(JsonParser.parseString(json.replace("#", sfx)).getAsJsonArray());
	}

	/**
	 * The first run starts at once, and the next scheduled run is an hour away. A second import
	 * within a test therefore has to be run directly. The flags string is inserted before the
	 * closing brace, so it must begin with a comma.
	 */
	private String config(String flags) {
		return "{\"importUrl\": \"http://127.0.0.1:" + shop.getPort() + "/products\", \"delayedStartMillis\": 0, \"millisBetweenRequests\": 3600000,"
				+ " \"productImportLastImportedReferenceKEY\": \"ref" + sfx + "\", \"fallbackGrandparentCategory\": \"sectie#\","
				+ " \"fallbackParentCategory\": \"categ#\", \"fallbackTypeIndication\": \"N\"" + flags + "}";
	}

	@Test
	void moduleImportsAllPagesAddingSectionsAndCategoriesThenContinuesFromTheLastReference(@TempDir Path home) throws Exception {
		// s1 has two barcodes and both category levels. s2 has a price with three decimals. s3 has
		// no categories and the type X.
		shopAdds("[{\"codes\": [\"a#\", \"b#\"], \"title\": \"Strat Rita#\", \"parentCategory\": \"Thai Vegetarian#\", \"grandparentCategory\": \"Thai#\","
				+ " \"codSync\": \"s1#\", \"pretVzCuTva\": 17.00, \"typeIndication\": \"N\"},"
				+ " {\"codes\": [\"c#\"], \"title\": \"Limonada#\", \"parentCategory\": \"Racoritoare#\", \"grandparentCategory\": \"Thai#\", \"codSync\": \"s2#\", \"pretVzCuTva\": 12.499},"
				+ " {\"title\": \"Paine#\", \"codSync\": \"s3#\", \"pretVzCuTva\": 3.5, \"typeIndication\": \"X\"}]");
		Files.writeString(home.resolve("product_import_config.json"), config("").replace("#", sfx));
		// Points the launcher home at the temp dir holding the config file, whose bare name the
		// module is given below.
		XmlLauncher.homeDir = home.toString();
		Vector<Integer> events = new Vector<Integer>();
		// Both listeners write into one vector, and the loop below waits until two events arrive
		// or 10 s pass.
		RestLogic.getInstance().addObjectListener((eventId, data) -> events.add(eventId), RestLogic.PRODUCTS_CHANGED);
		StockLogic.getInstance().addObjectListener((eventId, data) -> events.add(eventId), StockLogic.STOCKS_UPDATED);

		new Module().start(new String[] { "-productimportconfigfile", "product_import_config.json" }, new Hashtable());
		for (int i = 0; i < 100 && events.size() < 2; i++) {
			Thread.sleep(100);
		}
		// After three products the stored reference is 3. The first run asked with reference -1,
		// for pages 1 and 2.
		assertEquals("3", SettingsProvider.getInstance().getString("ref" + sfx));
		assertEquals("[reference=-1&index=1, reference=-1&index=2]", shop.requests.toString());
		assertEquals("[105, 101]", events.toString());
		// grandparentCategory becomes the category and parentCategory the subcategory, and the
		// price is kept as 17.00.
		assertEquals("Thai" + sfx + "/Thai Vegetarian" + sfx + "/17.00", sql("select c.label || '/' || s.label || '/' || st.sell_price from products p"
				+ " join subcategories s on s.id = p.id_subcategory join categories c on c.id = s.id_category join produse_finite f on f.id_product = p.id"
				+ " join stocks st on st.id = f.id_stock where p.cod_bare = 's1" + sfx + "'"));
		assertEquals("a" + sfx + ",b" + sfx, sql("select string_agg(barcode, ',' order by barcode) from products_barcodes b join products p on p.id = b.id_product"
				+ " where p.cod_bare = 's1" + sfx + "'"));
		// 12.499 is stored rounded to two decimals, as 12.50.
		assertEquals("12.50", sql("select st.sell_price from products p join produse_finite f on f.id_product = p.id join stocks st on st.id = f.id_stock where p.cod_bare = 's2" + sfx + "'"));
		// no categories: the fallbacks; an unknown type: the fallback type, which has a stock item
		assertEquals("sectie" + sfx + "/categ" + sfx + "/3.50", sql("select c.label || '/' || s.label || '/' || st.sell_price from products p join subcategories s on s.id = p.id_subcategory"
				+ " join categories c on c.id = s.id_category join produse_finite f on f.id_product = p.id join stocks st on st.id = f.id_stock where p.cod_bare = 's3" + sfx + "'"));

		// the shop changes a product and adds one: the next run asks only for what changed after reference 3
		shopAdds("[{\"title\": \"Strat Rita mare#\", \"parentCategory\": \"Thai Vegetarian#\", \"grandparentCategory\": \"Thai#\", \"codSync\": \"s1#\", \"pretVzCuTva\": 19.999},"
				+ " {\"title\": \"Ceai#\", \"parentCategory\": \"Racoritoare#\", \"grandparentCategory\": \"Thai#\", \"codSync\": \"s4#\", \"pretVzCuTva\": 6}]");
		// Reads the same config file into a configuration and runs one import now, instead of
		// waiting an hour for the timer.
		new ImportTask(new GsonBuilder().create().fromJson(new FileReader(home.resolve("product_import_config.json").toFile()), OnlineShopProductsImportConfiguration.class)).run();
		// Exactly one more request: it starts after reference 3, and the reference then moves to
		// 5.
		assertEquals("reference=3&index=1", shop.requests.get(2));
		assertEquals(3, shop.requests.size());
		assertEquals("5", SettingsProvider.getInstance().getString("ref" + sfx));
		// s1 is updated in place (the count below is 1): new label, and 19.999 rounded to 20.00.
		assertEquals("Strat Rita mare" + sfx + "/20.00", sql("select p.label || '/' || st.sell_price from products p join produse_finite f on f.id_product = p.id"
				+ " join stocks st on st.id = f.id_stock where p.cod_bare = 's1" + sfx + "'"));
		assertEquals("1", sql("select count(*) from products where cod_bare = 's1" + sfx + "'"));
		// s4 reuses the Thai/Racoritoare subcategory made for s2 instead of adding a second one.
		assertEquals("1", sql("select count(*) from subcategories s join categories c on c.id = s.id_category where c.label = 'Thai" + sfx + "' and s.label = 'Racoritoare" + sfx + "'"));
		DbSession.getInstance().release();
	}

	@Test
	void withoutAutomaticAddingOnlyKnownSectionsCategoriesAndProductsAreStored() throws Exception {
		// Bar, Vinuri and product w0 exist beforehand, so w0 is the only known product.
		sql("insert into categories (label) values ('Bar" + sfx + "') returning id");
		sql("insert into subcategories (label, id_category) select 'Vinuri" + sfx + "', id from categories where label = 'Bar" + sfx + "' returning id");
		sql("insert into products (label, cod_bare, id_subcategory) select 'Merlot', 'w0" + sfx + "', id from subcategories where label = 'Vinuri" + sfx + "' returning id");
		shopAdds("[{\"title\": \"Merlot 2020#\", \"parentCategory\": \"Vinuri#\", \"grandparentCategory\": \"Bar#\", \"codSync\": \"w0#\", \"pretVzCuTva\": 45},"
				+ " {\"title\": \"Rose#\", \"parentCategory\": \"Vinuri#\", \"grandparentCategory\": \"Bar#\", \"codSync\": \"w1#\", \"pretVzCuTva\": 40}]");
		// With all three flags false, w0 only gets its new label, and w1 is not stored.
		OnlineShopProductsImportConfiguration configuration = new GsonBuilder().create().fromJson(config(", \"addProductAutomatically\": false,"
				+ " \"addSectieAutomatically\": false, \"addCategoryAutomatically\": false").replace("#", sfx), OnlineShopProductsImportConfiguration.class);
		new ImportTask(configuration).run();
		assertEquals("Merlot 2020" + sfx, sql("select label from products where cod_bare = 'w0" + sfx + "'"));
		assertEquals("0", sql("select count(*) from products where cod_bare = 'w1" + sfx + "'"));

		// products may be added, sections and categories not: a product of a new section or category is left out
		configuration.addProductAutomatically = true;
		// Beri is a new subcategory under the known Bar, and Bucatarie is a new category. Neither
		// may be added, so both products are skipped. The reference still counts them: 2 earlier
		// plus 2 here gives 4.
		shopAdds("[{\"title\": \"Bere#\", \"parentCategory\": \"Beri#\", \"grandparentCategory\": \"Bar#\", \"codSync\": \"w2#\", \"pretVzCuTva\": 9},"
				+ " {\"title\": \"Supa#\", \"parentCategory\": \"Ciorbe#\", \"grandparentCategory\": \"Bucatarie#\", \"codSync\": \"w3#\", \"pretVzCuTva\": 15}]");
		new ImportTask(configuration).run();
		assertEquals("0", sql("select count(*) from products where cod_bare in ('w2" + sfx + "', 'w3" + sfx + "')"));
		assertEquals("0", sql("select count(*) from subcategories where label = 'Beri" + sfx + "'"));
		assertEquals("0", sql("select count(*) from categories where label = 'Bucatarie" + sfx + "'"));
		assertEquals("4", SettingsProvider.getInstance().getString("ref" + sfx));
		DbSession.getInstance().release();
	}
}
