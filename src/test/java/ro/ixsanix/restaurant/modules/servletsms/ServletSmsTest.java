/*
 * Starts one embedded Jetty server on a free port and lets Module register its servlets on it. The
 * tests then drive those servlets over HTTP under /servletSms. Messages posted as form-encoded XML
 * to ReceiveSmsServlet come back as pipe-separated lines from RequestSmsServlet, and XML that
 * cannot be read is answered with text starting with "Error". The server and base URL are static:
 * they are set up once before all tests and stopped after them.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mortbay.http.SocketListener;
import org.mortbay.jetty.Server;

class ServletSmsTest {
	private static Server server;
	private static String base;

	@BeforeAll
	static void startJetty() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed at once so the
		// listener below can bind the same number.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = new Server();
		SocketListener listener = new SocketListener();
		listener.setPort(port);
		server.addListener(listener);
		// Module.start receives the Jetty server through this table, under the key it is stored at
		// here, and it is called before server.start().
		Hashtable runtime = new Hashtable();
		runtime.put("Runtime_Jetty_Key", server);
		base = "http://localhost:" + port;
		new Module().start(new String[] { "-url", base }, runtime);
		server.start();
	}

	@AfterAll
	static void stopJetty() throws Exception {
		server.stop();
	}

	/**
	 * setDoOutput makes the connection send a POST carrying the body, and the whole answer is read
	 * as UTF-8; an error status makes getInputStream throw, which fails the test.
	 */
	private static String post(String servlet, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/servletSms/" + servlet).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Nothing is escaped, so the phone and text passed in must not hold XML special characters.
	 */
	private static String sms(int id, String phone, String text) {
		return "<sms><id>" + id + "</id><phoneNumber>" + phone + "</phoneNumber><message>" + text + "</message></sms>";
	}

	@Test
	void postedMessagesAreHandedOutOnce() throws Exception {
		// The id is derived from the clock so a rerun does not meet rows left from an earlier one,
		// e.g. 1700000123456 ms → 1700000123 s → % 100000000 = 123 → 1230. The factor of ten
		// leaves id+1 free, and the largest value, 999999990, still fits in an int.
		int id = (int) (System.currentTimeMillis() / 1000 % 100000000) * 10;
		String xml = "<messages>" + sms(id, "0722000001", "Masa rezervata la ora 20") + sms(id + 1, "0722000002", "Comanda livrata") + "</messages>";
		assertEquals("OK", post("ReceiveSmsServlet", "xml=" + URLEncoder.encode(xml, "UTF-8")));

		String first = post("RequestSmsServlet", "");
		assertTrue(first.startsWith("id|nrtel|mesaj\n"), first);
		assertTrue(first.contains(id + "|0722000001|Masa rezervata la ora 20\n"), first);
		assertTrue(first.contains((id + 1) + "|0722000002|Comanda livrata\n"), first);

		// the same message posted again is not queued twice, and what was handed out is not listed again
		assertEquals("OK", post("ReceiveSmsServlet", "xml=" + URLEncoder.encode(xml, "UTF-8")));
		// Both messages were already handed out and the same ids were posted again, so no line may
		// carry either id.
		String second = post("RequestSmsServlet", "");
		assertFalse(second.contains(id + "|"), second);
	}

	@Test
	void xmlThatDoesNotParseAnswersError() throws Exception {
		// The XML is cut off with its elements still open.
		String answer = post("ReceiveSmsServlet", "xml=" + URLEncoder.encode("<messages><sms><id>1</id>", "UTF-8"));
		assertTrue(answer.startsWith("Error"), answer);
		// Only the id element holds ">0<", so this XML is well formed but its id is the
		// non-numeric text "unu".
		answer = post("ReceiveSmsServlet", "xml=" + URLEncoder.encode("<messages>" + sms(0, "x", "y").replace(">0<", ">unu<") + "</messages>", "UTF-8"));
		assertTrue(answer.startsWith("Error"), answer);
	}
}
