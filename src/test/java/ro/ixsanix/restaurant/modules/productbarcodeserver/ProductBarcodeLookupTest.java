/*
 * Starts the barcode server module on a free port and points the barcode client module at it.
 * Register lines are fed straight into NativeOnlineManager, and its answers are collected from its
 * MESSAGE listener. The test expects a barcode asked for at the register to be answered with a
 * product line, added as a product with that barcode as its code, and then sellable. In
 * reference-only mode the product is added without a stock link. Without a server the barcode
 * stays unknown.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.DbSession;
import unnamed.NativeOnlineManager;

class ProductBarcodeLookupTest {

	private static String freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return "" + port;
	}

	/**
	 * All lines run on one statement and are committed together. The first column of the first row
	 * of the last statement that yields rows is returned, or null when that statement yields no
	 * rows.
	 */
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
		// A new port on each call, so the client reaches the server started in this call rather
		// than an earlier one.
		String port = freePort();
		if (serverUp) {
			// When serverUp is false only the client starts, pointed at a port nothing listens on.
			new Module().start(new String[] {"-gsonserverbarcodeport", port, "-gsonserverbarcodereferenceonly", "" + referenceOnly}, new Hashtable());
		}
		new ro.ixsanix.restaurant.modules.productbarcodeclient.Module().start(new String[] {"-gsonclientbarcodeip", "127.0.0.1", "-gsonclientbarcodeport", port}, new Hashtable());
	}

	/** the register link's answers (the lines it sends, whether or not a register is on its port) */
	private static final Vector<String> answers = new Vector<String>();

	/** hands the line to the register link as the cash register sends it; @return the line it answers */
	private static String register(String line) {
		// Only the last answer is kept. The text up to the first space is dropped, which leaves
		// the protocol line. If nothing is answered, lastElement throws.
		answers.clear();
		NativeOnlineManager.getInstance().received(line);
		String sent = answers.lastElement();
		return sent.substring(sent.indexOf(' ') + 1);
	}

	@Test
	void aCodeScannedAtTheRegisterIsLookedUpOnTheServerAddedToTheProductsAndSold() throws Exception {
		String tag = "" + System.nanoTime(), barcode = "T" + tag, second = "U" + tag;
		// All lines run on one connection, so each currval refers to the row just inserted. The
		// stock gets a unit whose message label is STICLA.
		sql("insert into tva (casa_marcat) values ('B')",
			"insert into categories(label) values ('Bar " + tag + "')",
			"insert into subcategories(label, id_category, id_tva) values ('Bauturi', currval('categories_id_seq'), currval('tva_id_seq'))",
			"insert into products(label, short_label, sectie_label, cod_bare, id_subcategory) values ('Apa plata', 'APA', 'Bar sala', 'S" + tag + "', currval('subcategories_id_seq'))",
			"insert into products_barcodes values (currval('products_id_seq'), '" + barcode + "'), (currval('products_id_seq'), '" + second + "')",
			"insert into keys default values",
			"insert into messages values (currval('keys_id_seq'), 1, 'STICLA')",
			"insert into units(id_key) values (currval('keys_id_seq'))",
			"insert into stocks(label, sell_price, id_unit) values ('Apa plata', 7.5, currval('units_id_seq'))",
			"insert into produse_finite values (currval('products_id_seq'), currval('stocks_id_seq'))");
		// The manager is wired directly: the actions and session it uses, and a listener that
		// records each line it sends.
		NativeOnlineManager.getInstance().restaurantActions = RestLogic.getActions();
		NativeOnlineManager.getInstance().session = DbSession.getInstance();
		NativeOnlineManager.getInstance().addObjectListener((id, line) -> answers.add((String) line), NativeOnlineManager.MESSAGE);

		connect(false, true);
		// The barcode is the product code, and "APA PLATA" is padded to 18 characters.
		assertTrue(register("COD|" + barcode).startsWith("PLU|" + barcode + "|APA PLATA         |-1|"));
		// The added product has the barcode as cod_bare, and its labels, category, price and unit
		// are copied from the server's product.
		String product = sql("select p.id from products p where p.cod_bare = '" + barcode + "'");
		assertEquals("Apa plata APA Bar sala Bar " + tag + " 7.50 STICLA", sql("select p.label || ' ' || p.short_label || ' ' || p.sectie_label || ' ' || c.label || ' ' || st.sell_price || ' ' || m.label"
				+ " from products p join subcategories s on s.id = p.id_subcategory join categories c on c.id = s.id_category join produse_finite f on f.id_product = p.id"
				+ " join stocks st on st.id = f.id_stock join units u on u.id = st.id_unit join messages m on m.id_key = u.id_key where p.id = " + product));
		String sale = register("VANZARE|" + barcode + "|2|7.5");
		assertEquals("2.000 7.50 " + product, sql("select quantity || ' ' || price || ' ' || id_product from sales where id = " + sale.substring(3)));
		// A code the server does not know is answered with an error.
		assertEquals("EROARE|Produs necunoscut: " + barcode + "X", register("COD|" + barcode + "X"));

		// reference only: the product without price and stock
		connect(true, true);
		// The product line is still sent, but no produse_finite row links the product to a stock.
		assertTrue(register("COD|" + second).startsWith("PLU|" + second + "|APA PLATA "));
		assertEquals("0", sql("select count(*) from products p join produse_finite f on f.id_product = p.id where p.cod_bare = '" + second + "'"));

		// no server: nothing found, nothing added
		sql("delete from products where cod_bare = '" + second + "'");
		connect(false, false);
		assertEquals("EROARE|Produs necunoscut: " + second, register("COD|" + second));
	}
}
