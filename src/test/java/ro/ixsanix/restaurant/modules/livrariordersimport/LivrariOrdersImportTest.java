/*
 * Checks the import of delivery orders from a local platform whose URL is stored as a setting.
 * Each order lands in livrari_orders with its JSON. Each line whose product code matches a product
 * barcode becomes a sale. Setup commits the URL and releases the session; teardown stops the
 * platform and deletes the setting. Order ids are built by appending a digit to a per-test base.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import static unnamed.TestDb.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;
import livrari.DeliveryPlatformStandIn;

import unnamed.DbSession;
import unnamed.RestaurantServices;
import unnamed.SettingsProvider;

class LivrariOrdersImportTest {
	private DeliveryPlatformStandIn platform;
	private long id;
	private String sfx;

	static void product(String code) throws Exception {
		// One statement creates the category and its subcategory through a CTE and returns the
		// subcategory id.
		String sub = sql("with c as (insert into categories (label) values ('Bucatarie') returning id) insert into subcategories (label, id_category) select 'Pizza', id from c returning id");
		sql("insert into products (label, cod_bare, id_subcategory) values ('" + code + "', '" + code + "', " + sub + ") returning id");
	}

	@BeforeEach
	void startPlatform() throws Exception {
		// Port 0 lets the platform take any free port; getUrl() gives its address.
		platform = new DeliveryPlatformStandIn(0);
		id = System.currentTimeMillis() * 100;
		sfx = "" + System.nanoTime();
		SettingsProvider.getInstance().setString(RestaurantServices.URL_SETTING, platform.getUrl());
		// The URL setting is committed before any import runs.
		DbSession.getInstance().commit();
		DbSession.getInstance().release();
	}

	@AfterEach
	void stopPlatform() throws Exception {
		platform.stop();
		// The URL setting is deleted so it does not reach other tests.
		sql("delete from settings where name = '" + RestaurantServices.URL_SETTING + "' returning name");
	}

	private void platformAdds(String json) {
		// $ becomes the base id, so '$1' with base 170000000000000 gives 1700000000000001; #
		// becomes the suffix.
		platform.add(JsonParser.parseString(json.replace('\'', '"').replace("#", sfx).replace("$", "" + id)).getAsJsonArray());
	}

	@Test
	void moduleImportsTheNewOrdersOnceAndRecordsTheirSales() throws Exception {
		product("pz" + sfx);
		// The second order carries a card payment; both orders use the same one product.
		platformAdds("[{'id':$1,'source':'web','client_first_name':'Ana','items':[{'product_code':'pz#','name':'Pizza','quantity':2,'price':30.5}]},"
				+ "{'id':$2,'items':[{'product_code':'pz#','name':'Pizza','quantity':1,'price':28}],'payments':[{'paymentType':'CARD','value':28}]}]");

		// Starting the module turns on ordersImportEnabled and imports in the background; the loop
		// below polls for up to 10 s.
		new Module().start(new String[0], new Hashtable());
		assertTrue(LivrariMainPanel.ordersImportEnabled);
		for (int i = 0; i < 100 && !"2".equals(sql("select count(*) from livrari_orders where id in (" + id + "1, " + id + "2)")); i++) {
			Thread.sleep(100);
		}
		assertEquals("2", sql("select count(*) from livrari_orders where id in (" + id + "1, " + id + "2)"));
		assertEquals("Ana", sql("select order_json::json->>'client_first_name' from livrari_orders where id = " + id + "1"));
		assertEquals("CARD", sql("select order_json::json->'payments'->0->>'paymentType' from livrari_orders where id = " + id + "2"));
		// Sales keep the quantity to three decimals and the price to two, in the order they were
		// inserted.
		assertEquals("2.000/30.50, 1.000/28.00", sql("select string_agg(s.quantity || '/' || s.price, ', ' order by s.id) from sales s join products p on p.id = s.id_product where p.cod_bare = 'pz" + sfx + "'"));

		// the platform hands out its orders again, with a new one: only that one is added
		platformAdds("[{'id':$3,'items':[{'product_code':'pz#','name':'Pizza','quantity':3,'price':30}]}]");
		// Orders already stored are skipped; importOrders counts only the new one.
		assertEquals(1, RestaurantServices.importOrders());
		assertEquals("3", sql("select count(*) from sales s join products p on p.id = s.id_product where p.cod_bare = 'pz" + sfx + "'"));
	}

	@Test
	void anOrderWithAnUnknownProductIsKeptWithoutItsSale() throws Exception {
		product("cola" + sfx);
		platformAdds("[{'id':$1,'items':[{'product_code':'cola#','name':'Cola','quantity':1,'price':8},"
				+ "{'product_code':'nu-exista#','name':'Desert','quantity':1,'price':15}]}]");
		// The order counts as imported even though one of its lines names no product.
		assertEquals(1, RestaurantServices.importOrders());
		assertEquals("Desert", sql("select order_json::json->'items'->1->>'name' from livrari_orders where id = " + id + "1"));
		// Only the Cola line becomes a sale.
		assertEquals("1", sql("select count(*) from sales s join products p on p.id = s.id_product where p.cod_bare = 'cola" + sfx + "'"));
	}

	@Test
	void anEmptyAnswerImportsNothing(@TempDir Path dir) throws Exception {
		// A file URI to an empty file gives the import an empty answer.
		SettingsProvider.getInstance().setString(RestaurantServices.URL_SETTING, Files.createFile(dir.resolve("orders.json")).toUri().toString());
		DbSession.getInstance().commit();
		DbSession.getInstance().release();
		assertEquals(0, RestaurantServices.importOrders());
	}
}
