package ro.ixsanix.restaurant.modules.memshareintegration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import standins.MemshareStandIn;
import unnamed.AccessEventPublisher;
import unnamed.DbSession;

class MemshareTest {

	@Test
	void exportsTheChosenChannelsOnlyWithTitlesAndAValidLogin() throws Exception {
		MemshareStandIn server = new MemshareStandIn(0, "ana", "parola");
		try {
			String ip = "127.0.0.1:" + server.port();
			// wrong password: not connected, nothing listens
			start(ip, "gresita", "Complex", "Turnichet 1");
			publish("s=4&t=Card+necunoscut");
			// a title missing: the error dialog, nothing listens
			String[] dialogTitle = new String[1];
			closeDialogWhenShown(dialogTitle);
			start(ip, "parola", "Complex", null);
			assertEquals("Modulul nu poate fi pornit", dialogTitle[0]);
			publish("s=4&t=Card+necunoscut");
			assertEquals(0, server.events.size());

			// the unknown channel before the known one is skipped
			start(ip, "parola", "Complex", "Turnichet 1");
			publish("s=1&t=Ion+Pop");
			assertEquals(1, server.events.size());
			JsonObject event = server.events.get(0);
			assertEquals("piscina", event.get("owner").getAsString());
			assertEquals("Turnichet 1", event.get("levelTwoTitle").getAsString());
			assertEquals("ACCESS_CONTROL_CHANNEL", event.get("channel").getAsString());
			assertEquals("s=1&t=Ion+Pop", event.get("data").getAsString());
		} finally {
			server.stop();
		}
	}

	private static void start(String ip, String password, String levelOne, String levelTwo) {
		String[] args = {"-ipserver", ip, "-username", "ana", "-password", password, "-owner", "piscina",
				"-exportchannels", "NECUNOSCUT-ACCESS_CONTROL_CHANNEL", "-levelOneTitle", levelOne, "-levelTwoTitle", levelTwo};
		new Module().start(levelTwo != null ? args : Arrays.copyOf(args, args.length - 2), new Hashtable());
	}

	// as the gate publishes its events: MessengerDao.insert on the message queue
	private static void publish(String text) throws Exception {
		AccessEventPublisher.getInstance().publish("ACCESS_CONTROL_CHANNEL", text, System.currentTimeMillis() + 60000L);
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
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.setDaemon(true);
		closer.start();
	}
}
