/*
 * Drives the nativeonline module over a pseudo-terminal pair, with the module on one end and the
 * register object on the other. startModule inserts one product with its VAT, subcategory and
 * stock, starts the module once, and waits for the product upload. Each test then sends lines as
 * the register and polls register.received for the module's answers. The code, ids, pair and
 * register are static and shared by all tests, and clearRegister empties received before each
 * test. The checks cover COD lookups, VANZARE sales and their reversal, stock pushes, error
 * answers, and the panel's reload and restart buttons.
 */
package ro.ixsanix.restaurant.modules.nativeonline;

import static unnamed.TestDb.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;
import ro.ixsanix.stocks.StockLogic;
import serialdevices.CashRegisterStandIn;
import serialdevices.PseudoTerminalPair;

import unnamed.DbSession;
import unnamed.MainWindow;

/**
 * The module is started once: its listeners stay registered on the singletons.
 */
class NativeOnlineTest {
	/**
	 * The module opens pair.path and the register opens pair.devicePath, so what one end writes
	 * the other end reads.
	 */
	private static PseudoTerminalPair pair;
	private static CashRegisterStandIn register;
	/**
	 * Built from nanoTime so it is unique per run, and lookups by cod_bare match only this run's
	 * product.
	 */
	private static String code;
	private static int idProduct;
	private static String idStock;

	/**
	 * @return the first line the register received since the last clear that starts so, or null after 5 s
	 */
	private static String received(String start) throws InterruptedException {
		// Up to 100 passes at 50 ms each, which is the 5 s limit. Each pass scans a toArray
		// snapshot. The first match is returned, so callers clear received between two answers
		// that share a prefix.
		for (int i = 0; i < 100; i++) {
			for (Object line : register.received.toArray()) {
				if (((String) line).startsWith(start)) {
					return (String) line;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@BeforeAll
	static void startModule() throws Exception {
		code = "no" + System.nanoTime();
		// The VAT letter 'B' is expected at the end of the product line the register receives, and
		// cod_departament '3' inside it.
		String tva = sql("insert into tva (casa_marcat) values ('B') returning id");
		String category = sql("insert into categories (label) values ('Bar') returning id");
		String sub = sql("insert into subcategories (label, id_category, cod_departament, id_tva) values ('Cafea', " + category + ", '3', " + tva + ") returning id");
		idProduct = Integer.parseInt(sql("insert into products (label, cod_bare, id_subcategory) values ('Espresso lung cu lapte', '" + code + "', " + sub + ") returning id"));
		idStock = sql("insert into stocks (label, quantity, sell_price) values ('Espresso', 50, 7) returning id");
		// Links the product to its stock row, so that sales and stock changes of the product reach
		// that stock row.
		sql("insert into produse_finite (id_product, id_stock) values (" + idProduct + ", " + idStock + ") returning id_stock");
		pair = new PseudoTerminalPair(File.createTempFile("ttyCASA", "").getPath());
		register = new CashRegisterStandIn(pair.devicePath);
		// The parameter string reappears as the window title's prefix, and casier1 reappears in
		// the OPERATOR line sent after a port restart.
		new Module().start(new String[] {"-nativeonlineParams", pair.path + "=4800=1=casier1=eager"}, new Hashtable());
		// The result is ignored: this only waits up to 5 s for the upload, so a slow upload fails
		// in the tests and not here.
		received("PLU|" + code);
	}

	@AfterAll
	static void closePort() {
		pair.close();
	}

	@BeforeEach
	void clearRegister() {
		// Without this, received() could match a line left over from an earlier test.
		register.received.clear();
	}

	@Test
	void theRegisterGetsTheProductsIsAnsweredAndItsSalesAndTheStockChangesAreKeptInStep() throws Exception {
		// The label is uppercased and cut to 18 characters ("ESPRESSO LUNG CU L"), followed by the
		// department code 3.
		String plu = "PLU|" + code + "|ESPRESSO LUNG CU L|-1|3000|3|";
		assertTrue(register.products.get(code).startsWith(plu));
		assertTrue(register.products.get(code).endsWith("|B|3000.0"));

		register.send("COD|" + code);
		assertTrue(received("PLU|").startsWith(plu));

		// The answer is "OK|" plus the sale id. substring(3) strips the prefix, and the sale row
		// holds 2.000 at 7.50.
		register.send("VANZARE|" + code + "|2|7.5");
		String ok = received("OK|");
		assertEquals("2.000 7.50 " + idProduct, sql("select quantity || ' ' || price || ' ' || id_product from sales where id = " + ok.substring(3)));

		// Drops every line sent so far, including any STOC line the sale caused, so the match
		// below comes from changeStock.
		register.received.clear();
		StockLogic.getInstance().changeStock(idProduct, -2);
		DbSession.getInstance().commit();
		DbSession.getInstance().release();
		// The quantity is parsed as a double: a stored 46.000, for example, is expected as
		// "STOC|code|46.0".
		assertEquals("STOC|" + code + "|" + Double.parseDouble(sql("select quantity from stocks where id = " + idStock)), received("STOC|"));
	}

	@Test
	void theRegisterIsAnsweredWithAnErrorForWhatCannotBeDone() throws Exception {
		// Every answer here starts with EROARE|, so received is cleared between sends to keep
		// received() from returning the previous error.
		register.send("COD|necunoscut");
		assertEquals("EROARE|Produs necunoscut: necunoscut", received("EROARE|"));
		register.received.clear();
		register.send("VANZARE|necunoscut|1|5");
		assertEquals("EROARE|Produs necunoscut: necunoscut", received("EROARE|"));
		register.received.clear();
		// A quantity that is not a number makes the whole line a wrong command, and the line is
		// echoed back in full.
		register.send("VANZARE|" + code + "|doi|5");
		assertEquals("EROARE|Comanda gresita: VANZARE|" + code + "|doi|5", received("EROARE|"));
		register.received.clear();
		register.send("STORNO");
		assertEquals("EROARE|Comanda gresita: STORNO", received("EROARE|"));
		register.received.clear();
		register.send("INCHIDE|1");
		assertEquals("EROARE|Comanda gresita: INCHIDE|1", received("EROARE|"));

		register.received.clear();
		register.send("VANZARE|" + code + "|1|7.5");
		String sale = received("OK|").substring(3);
		register.received.clear();
		register.send("STORNO|" + sale);
		assertEquals("OK|" + sale, received("OK|"));
		register.received.clear();
		// A second reversal of the same sale id is answered as an unknown sale, so each sale can
		// be reversed only once.
		register.send("STORNO|" + sale);
		assertEquals("EROARE|Vanzare necunoscuta: " + sale, received("EROARE|"));
	}

	@Test
	void thePanelShowsTheExchangeAndItsButtonsReloadTheProductsAndRestartThePort() throws Exception {
		// Reuses the window if another test made it, because the panel writes its title there.
		if (MainWindow.instance == null) {
			new MainWindow("Restaurant");
		}
		NativeOnlineMain main = new NativeOnlineMain();
		SwingUtilities.invokeAndWait(() -> main.doStuff());
		assertTrue(MainWindow.instance.getTitle().startsWith(pair.path + "=4800=1=casier1=eager = "));

		button(main, "Reincarca produse").doClick();
		assertTrue(received("PLU|" + code) != null);
		register.received.clear();
		register.send("COD|" + code);
		assertTrue(received("PLU|" + code) != null);
		register.received.clear();

		// The restart closes and reopens the port, then sends the operator line and the products
		// again.
		button(main, "Restart com").doClick();
		assertEquals("OPERATOR|1|casier1", received("OPERATOR|"));
		assertTrue(received("PLU|" + code) != null);
		// The empty task runs only after the text updates already queued on the event thread, so
		// the log is read complete.
		SwingUtilities.invokeAndWait(() -> { });
		String messages = NativeOnlineMain.getMessages(main).getText();
		// The log prefixes lines the module sent with "> " and lines it received with "< ".
		assertTrue(messages.contains("> PLU|" + code + "|"), messages);
		assertTrue(messages.contains("< COD|" + code + "\n"), messages);
		assertTrue(messages.contains("Port inchis: " + pair.path + "\nPort deschis: " + pair.path + "\n> OPERATOR|1|casier1\n"), messages);
	}

	/**
	 * Searches only the panel's direct children and returns null when no button has that text.
	 */
	private static JButton button(NativeOnlineMain main, String text) {
		for (Component c : main.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
		}
		return null;
	}
}
