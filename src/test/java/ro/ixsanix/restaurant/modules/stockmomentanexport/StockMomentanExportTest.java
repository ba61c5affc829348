/*
 * Checks the stock export. Each test inserts one stock row with a unique label and quantity 2.345,
 * then counts all stock rows. The configuration points at a local HTTP server, shop, that keeps
 * each upload body and its headers. Started as a module, the export must split the stock into
 * numbered chunks of the configured size, each with a dd.MM.yyyy date, the configured request
 * header and quantities rounded to two decimals. With chunk size zero, one direct run of
 * StockExportTask sends the whole stock in one upload.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.xmllauncher.XmlLauncher;
import onlineshop.OnlineShopStandIn;

import unnamed.DbSession;
import unnamed.StockExportTask;

class StockMomentanExportTest {
	private OnlineShopStandIn shop;
	private String label;
	private int stockRows;

	@BeforeEach
	void setUp() throws Exception {
		// A fresh shop server is made for each test and stopped after it, so uploads never mix
		// between tests.
		shop = new OnlineShopStandIn(0, 50);
		label = "Faina " + System.nanoTime();
		Statement st = DbSession.getInstance().getConnection().getConnection().createStatement();
		st.executeUpdate("insert into stocks (label, quantity) values ('" + label + "', 2.345)");
		// The count is taken after the insert, so it includes the new row as well as every row
		// left by other tests.
		ResultSet rs = st.executeQuery("select count(*) from stocks");
		rs.next();
		stockRows = rs.getInt(1);
		st.close();
		DbSession.getInstance().commit();
		DbSession.getInstance().release();
	}

	@AfterEach
	void stopShop() {
		shop.stop();
	}

	/**
	 * Builds the export configuration as JSON with a variable chunk size, two decimals, a
	 * day-first date format and a custom header. No start delay and an hour between requests means
	 * the wait below sees only one round of uploads.
	 */
	private String config(int chunkSize) {
		return "{\"stockMomentanUploadURL\": \"http://127.0.0.1:" + shop.getPort() + "/stoc\", \"requestProperties\": {\"X-Magazin\": \"test\"},"
				+ " \"stockMomentanChunkSize\": " + chunkSize + ", \"stockMomentanDecimals\": 2, \"stockMomentanDateFormat\": \"dd.MM.yyyy\","
				+ " \"delayedStartMillis\": 0, \"millisBetweenRequests\": 3600000}";
	}

	@Test
	void moduleUploadsTheCurrentStockInChunksWithHeadersRoundedQuantitiesAndDate(@TempDir Path home) throws Exception {
		Files.writeString(home.resolve("stock_momentan_export_config.json"), config(2));
		XmlLauncher.homeDir = home.toString();
		new Module().start(new String[0], new Hashtable());
		// Ceiling division: 5 rows in chunks of 2 → (5+1)/2 = 3 chunks of 2, 2 and 1; 4 rows → 2
		// chunks.
		int chunks = (stockRows + 1) / 2;
		// Polls at most 100 × 100 ms, about 10 s, until the expected number of uploads has
		// arrived.
		for (int i = 0; i < 100 && shop.uploads.size() < chunks; i++) {
			Thread.sleep(100);
		}
		assertEquals(chunks, shop.uploads.size());
		int items = 0;
		boolean found = false;
		for (int i = 0; i < chunks; i++) {
			JsonObject chunk = JsonParser.parseString(shop.uploads.get(i)).getAsJsonObject();
			// Chunks are numbered from 1, and each one also states the total count.
			assertEquals(i + 1, chunk.get("chunk").getAsInt());
			assertEquals(chunks, chunk.get("chunks").getAsInt());
			assertTrue(chunk.get("date").getAsString().matches("\\d\\d\\.\\d\\d\\.\\d{4}"), chunk.toString());
			assertTrue(chunk.getAsJsonArray("stocks").size() <= 2);
			assertEquals("test", shop.uploadHeaders.get(i).getFirst("X-Magazin"));
			for (JsonElement item : chunk.getAsJsonArray("stocks")) {
				items++;
				if (label.equals(item.getAsJsonObject().get("label").getAsString())) {
					found = true;
					// toString gives the raw JSON text, so "2.35" shows that 2.345 was rounded to
					// two decimals and sent as a number, not as a quoted string.
					assertEquals("2.35", item.getAsJsonObject().get("quantity").toString());
				}
			}
		}
		// Together the chunks carry as many items as the table has rows.
		assertEquals(stockRows, items);
		assertTrue(found);
	}

	@Test
	void chunkSizeZeroUploadsTheWholeStockAtOnce() throws Exception {
		// The configuration is parsed straight with Gson and the task runs on this thread, so the
		// upload is done by the time run returns and no polling is needed.
		StockMomentanExportConfiguration configuration = new Gson().fromJson(config(0), StockMomentanExportConfiguration.class);
		new StockExportTask(configuration).run();
		assertEquals(1, shop.uploads.size());
		assertEquals(stockRows, JsonParser.parseString(shop.uploads.get(0)).getAsJsonObject().getAsJsonArray("stocks").size());
	}
}
