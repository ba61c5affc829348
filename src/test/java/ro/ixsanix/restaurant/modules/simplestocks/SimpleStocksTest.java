/*
 * Exercises the simplestocks module against the test database. A stock item, category,
 * subcategory, product and their produse_finite link are inserted by SQL. Sales recorded and
 * deleted through RestLogic's actions must then move the quantity both in the stocks table and in
 * StockContext's stock source, and fire STOCK_CHANGED. The tests also check that no sale is
 * recorded for an unknown product code, or when the database refuses the stock change.
 */
package ro.ixsanix.restaurant.modules.simplestocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.logic.Sale;
import ro.ixsanix.stocks.StockItem;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;

import unnamed.DbSession;
import unnamed.StockContext;
import unnamed.TestDb;

class SimpleStocksTest {

	/**
	 * Runs a query that yields at least one row and returns its first column as a double, then
	 * commits; the finally block releases the session connection whether the query worked or not.
	 * Inserts with "returning id" go through here too, so their ids come back as doubles and are
	 * cast by the caller.
	 */
	private static double sql(String sql) throws Exception {
		try (Statement st = DbSession.getInstance().getConnection().getConnection().createStatement()) {
			ResultSet rs = st.executeQuery(sql);
			rs.next();
			double value = rs.getDouble(1);
			DbSession.getInstance().commit();
			return value;
		} finally {
			DbSession.getInstance().release();
		}
	}

	@Test
	void saleThroughRestaurantActionsLowersTheStockAndItsDeletionPutsItBack(@TempDir Path home) throws Exception {
		// A launcher.xml listing only this module is written to a temporary home; homeDir is
		// static, so it stays set for tests that run later.
		Files.writeString(home.resolve("launcher.xml"), "<launcher><module name=\"simplestocks\" class=\"" + Module.class.getName() + "\"/></launcher>");
		XmlLauncher.homeDir = home.toString();
		// The nanoTime suffix keeps the barcode and the stock label unique from run to run.
		String code = "ss" + System.nanoTime();
		int idStock = (int) sql("insert into stocks (label, quantity, sell_price) values ('Cola " + code + "', 10, 8) returning id");
		int idCategory = (int) sql("insert into categories (label) values ('Bar') returning id");
		int idSub = (int) sql("insert into subcategories (label, id_category) values ('Racoritoare', " + idCategory + ") returning id");
		int idProduct = (int) sql("insert into products (label, cod_bare, id_subcategory) values ('Cola', '" + code + "', " + idSub + ") returning id");
		sql("insert into produse_finite (id_product, id_stock) values (" + idProduct + ", " + idStock + ") returning id_stock");
		Vector<Object> changed = new Vector<Object>();
		// Each STOCK_CHANGED payload is collected, so the test can count the events and check
		// which item changed.
		StockLogic.getInstance().addObjectListener((eventId, data) -> changed.add(data), StockLogic.STOCK_CHANGED);

		new Module().start(new String[0], new Hashtable());
		// The module's stock source already shows the quantity of 10 inserted above.
		assertEquals(10.0, StockContext.getInstance().stockSource.getItem(idStock).quantity);

		// The stock of 10 drops by the 2.5 sold to 7.5, in the table and in the stock source
		// alike.
		Sale sale = RestLogic.getActions().recordSale(code, 2.5, 8);
		assertEquals(idProduct, sale.idProduct);
		assertEquals(7.5, sql("select quantity from stocks where id = " + idStock));
		assertEquals(7.5, StockContext.getInstance().stockSource.getItem(idStock).quantity);
		// A single sale fires exactly one STOCK_CHANGED, carrying the sold item.
		assertEquals(1, changed.size());
		assertEquals(idStock, ((StockItem) changed.get(0)).id);

		assertTrue(RestLogic.getActions().deleteSale(sale.id));
		assertEquals(10.0, sql("select quantity from stocks where id = " + idStock));
		assertEquals(10.0, StockContext.getInstance().stockSource.getItem(idStock).quantity);
		// Deleting the same sale a second time answers false.
		assertFalse(RestLogic.getActions().deleteSale(sale.id));
		assertEquals(0.0, sql("select count(*) from sales where id_product = " + idProduct));

		// the database refuses the stock change (no stock below zero for this item): the sale is not recorded
		TestDb.sql("set local lock_timeout = '10s'; alter table stocks add constraint stoc_" + code + " check (id <> " + idStock + " or quantity >= 0) not valid");
		// The check added just above takes the test code in its name and is limited to this stock
		// id. It is marked not valid, so rows already in the table are not checked. The lock
		// timeout bounds the wait for the table lock. Selling 11 would take the quantity from 10
		// to -1, so the update is refused and recordSale returns null.
		try {
			assertNull(RestLogic.getActions().recordSale(code, 11, 8));
			assertEquals(0.0, sql("select count(*) from sales where id_product = " + idProduct));
		} finally {
			// The check is dropped in finally, so the table is left as it was even when an
			// assertion fails.
			TestDb.sql("set local lock_timeout = '10s'; alter table stocks drop constraint stoc_" + code);
		}
	}

	@Test
	void saleOfAnUnknownProductIsNotRecorded() throws Exception {
		Vector<Object> sales = new Vector<Object>();
		// Any SALE_RECORDED event would land in this vector; it must stay empty.
		RestLogic.getInstance().addObjectListener((eventId, data) -> sales.add(data), RestLogic.SALE_RECORDED);
		double before = sql("select count(*) from sales");
		assertNull(RestLogic.getActions().recordSale("necunoscut" + System.nanoTime(), 1, 5));
		assertEquals(before, sql("select count(*) from sales"));
		assertTrue(sales.isEmpty());
	}
}
