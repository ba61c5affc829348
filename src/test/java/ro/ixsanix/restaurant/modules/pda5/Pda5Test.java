/*
 * Starts the pda5 module's server on a free port with different -sectii and -locations arguments.
 * The test connects as a terminal and reads the one JSON line the server sends, whose "sectii" and
 * "locations" arrays hold beans with "nume" and "id". A nanoTime suffix on the labels lets the
 * checks pick this run's rows among others in the database.
 */
package ro.ixsanix.restaurant.modules.pda5;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import unnamed.TestDb;

class Pda5Test {

	private static int insert(String sql) throws Exception {
		return Integer.parseInt(TestDb.sql(sql + " returning id"));
	}

	/**
	 * Binds port 0 to learn a free port, then closes it so the module can bind it.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Connects as a PDA terminal does and reads what the server sends.
	 */
	private static JsonObject terminal(int port) throws IOException {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			// Only the first line is read, and the socket is closed afterwards.
			return JsonParser.parseString(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine()).getAsJsonObject();
		}
	}

	private static String names(JsonArray beans) {
		StringBuilder names = new StringBuilder();
		for (JsonElement bean : beans) {
			// Each name ends with ';', e.g. "Bar 1;Bucatarie 1;".
			names.append(bean.getAsJsonObject().get("nume").getAsString()).append(';');
		}
		return names.toString();
	}

	@Test
	void terminalGetsTheListedSectionsAndTheActiveLocations() throws Exception {
		String sfx = " " + System.nanoTime();
		int bar = insert("insert into categories (label) values ('Bar" + sfx + "')");
		int bucatarie = insert("insert into categories (label) values ('Bucatarie" + sfx + "')");
		// Rows with status 0 must be left out of both lists.
		insert("insert into categories (label, status) values ('Inchisa" + sfx + "', 0)");
		int terasa = insert("insert into locations (label) values ('Terasa" + sfx + "')");
		insert("insert into locations (label, status) values ('Subsol" + sfx + "', 0)");

		int port = freePort();
		// Bucatarie is listed before Bar, and the answer keeps that order and its ids.
		new Module().start(new String[] { "-pda4serverport", "" + port, "-sectii", bucatarie + "," + bar }, new Hashtable());
		JsonObject data = terminal(port);
		assertEquals("Bucatarie" + sfx + ";Bar" + sfx + ";", names(data.getAsJsonArray("sectii")));
		assertEquals(bucatarie, data.getAsJsonArray("sectii").get(0).getAsJsonObject().get("id").getAsInt());
		String locations = names(data.getAsJsonArray("locations"));
		assertTrue(locations.contains("Terasa" + sfx + ";") && !locations.contains("Subsol"), locations);
		// a second terminal gets the same
		assertEquals(data, terminal(port));

		// no lists: the active sections, and the locations asked for by id
		port = freePort();
		// Without -sectii the active sections are sent. With -locations, only location terasa is
		// sent.
		new Module().start(new String[] { "-pda4serverport", "" + port, "-locations", "" + terasa }, new Hashtable());
		data = terminal(port);
		String sectii = names(data.getAsJsonArray("sectii"));
		assertTrue(sectii.contains("Bar" + sfx + ";Bucatarie" + sfx + ";") && !sectii.contains("Inchisa"), sectii);
		assertEquals("Terasa" + sfx + ";", names(data.getAsJsonArray("locations")));
	}
}
