package ro.ixsanix.restaurant.modules.memshareintegration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import ro.ixsanix.acces.devicegateway.AccessLogicV1;
import standins.MemshareStandIn;
import unnamed.AccessEventPublisher;
import unnamed.DbSession;

/**
 * The Memshare export: login, titles and channels, and the gate sending its events through it.
 */
class MemshareTest {

	@Test
	void exportsTheChosenChannelsOnlyWithTitlesAndAValidLogin() throws Exception {
		// The server accepts only ana / parola.
		MemshareStandIn server = new MemshareStandIn(0, "ana", "parola");
		try {
			String ip = "127.0.0.1:" + server.port();
			// wrong password: not connected, nothing listens
			start(ip, "gresita", "Turnichet 1");
			publish("ACCESS_CONTROL_CHANNEL", "s=4&t=Card+necunoscut");
			// a title missing: the error dialog, nothing listens
			String[] dialogTitle = new String[1];
			// Started before the module so its modal dialog is closed and its title kept.
			closeDialogWhenShown(dialogTitle);
			start(ip, "parola", null);
			assertEquals("Modulul nu poate fi pornit", dialogTitle[0]);
			// no export channels: nothing listens
			new Module().start(new String[] {"-ipserver", ip, "-username", "ana", "-password", "parola", "-owner", "piscina",
					"-levelOneTitle", "Complex", "-levelTwoTitle", "Turnichet 1"}, new Hashtable());
			publish("ACCESS_CONTROL_CHANNEL", "s=4&t=Card+necunoscut");
			// None of the events published so far reached the server.
			assertEquals(0, server.events.size());

			// the gate started with the module's arguments (the unknown channel before the known one is skipped): an
			// unknown card swiped at its entry is published and sent once; a message on another channel is not sent
			String card = String.format("65535:%05d", System.nanoTime() % 60000);
			InputStream console = System.in;
			// The gate reads swipe lines from standard input. It gets one entry swipe, and the
			// console is restored afterwards.
			System.setIn(new ByteArrayInputStream(("reader_IN_dummy " + card + "\n").getBytes()));
			try {
				AccessLogicV1.main(args(ip, "parola", "Turnichet 1"));
			} finally {
				System.setIn(console);
			}
			publish("ALT_CANAL", "s=1&t=Ion+Pop");
			assertEquals(1, server.events.size());
			JsonObject event = server.events.get(0);
			assertEquals("piscina", event.get("owner").getAsString());
			assertEquals("Turnichet 1", event.get("levelTwoTitle").getAsString());
			assertEquals("ACCESS_CONTROL_CHANNEL", event.get("channel").getAsString());
			// The data is query-string encoded: spaces as '+' and ':' as %3A.
			assertTrue(event.get("data").getAsString().contains("Card+necunoscut+" + card.replace(":", "%3A")), event.get("data").getAsString());
		} finally {
			server.stop();
		}
	}

	private static void start(String ip, String password, String levelTwo) {
		String[] args = args(ip, password, levelTwo);
		// Without a level two title, the last two arguments, -levelTwoTitle and its value, are
		// dropped.
		new Module().start(levelTwo != null ? args : Arrays.copyOf(args, args.length - 2), new Hashtable());
	}

	/** the launcher arguments: the gate's config first, as the gate program is started */
	private static String[] args(String ip, String password, String levelTwo) {
		// The channels are joined by '-'. NECUNOSCUT is the channel the module skips.
		return new String[] {"gate_config.json", "-ipserver", ip, "-username", "ana", "-password", password, "-owner", "piscina",
				"-exportchannels", "NECUNOSCUT-ACCESS_CONTROL_CHANNEL", "-levelOneTitle", "Complex", "-levelTwoTitle", levelTwo};
	}

	// as the gate publishes its events: MessengerDao.insert on the message queue
	private static void publish(String channel, String text) throws Exception {
		// The message expires a minute from now.
		AccessEventPublisher.getInstance().publish(channel, text, System.currentTimeMillis() + 60000L);
		DbSession.getInstance().commit();
		DbSession.getInstance().release();
	}

	private static void closeDialogWhenShown(String[] title) {
		Thread closer = new Thread(() -> {
			for (;;) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						title[0] = ((JDialog) w).getTitle();
						SwingUtilities.invokeLater(w::dispose);
						return;
					}
				}
				// Polls every 50 ms and stops when interrupted.
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// A daemon thread, so a dialog that never appears does not keep the JVM running.
		closer.setDaemon(true);
		closer.start();
	}
}
