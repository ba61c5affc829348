/*
 * Drives the gate logic end to end against the database. Each test starts with an agent, two
 * clients and their subscriptions, all under a unique tag. It builds a gate from a JSON config and
 * feeds it reader lines of the form "device card". It then checks the relay codes returned, the
 * access_log rows, the entries left, the published access event, and what the Pontaj and
 * Monitorizare screens list. A swipe answers with the configured relay codes, an empty list for a
 * refusal, or null for a line it cannot use. Teardown deletes every row carrying the tag or these
 * ids, then commits and releases the session.
 */
package ro.ixsanix.acces.devicegateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.monitor.gui.AlertePanel;
import ro.ixsanix.pontaj.gui.PontajPanel;

import unnamed.AccessEventPublisher;
import unnamed.DbSession;
import unnamed.Message;
import unnamed.QueryStringEncoder;

/**
 * The gate's rules (InReader, OutReader) as the gate start joins them, and the Monitorizare and Pontaj screens.
 */
class AccessLogicV1Test {
	/**
	 * Per-instance suffix; JUnit makes a new instance per test, so names and message texts written
	 * by one test are told apart from another's.
	 */
	private final String tag = "t" + System.nanoTime();
	private final int cardGroup = (int) (System.nanoTime() % 60000);
	/**
	 * The card fields read cardGroup while the object is initialized, so cardGroup must stay
	 * declared above them; unknown gets no row in any table.
	 */
	private final String staff = card(1), pool = card(2), fitness = card(3), usedUp = card(4), unknown = card(5);
	/**
	 * Database ids of the rows inserted before each test, used by the queries and the deletes.
	 */
	private int agent, maria, andrei, poolType, fitnessType, poolSubscription;
	@TempDir
	File dir;

	@BeforeEach
	void insertCardsAndSubscriptions() throws Exception {
		// Staff card: it opens in both directions and is logged by id_agent.
		agent = id("insert into agents (name, card) values ('Paznic " + tag + "', '" + staff + "')");
		maria = id("insert into clients (firstname, lastname) values ('Maria', 'Popescu " + tag + "')");
		andrei = id("insert into clients (firstname, lastname) values ('Andrei', 'Ionescu " + tag + "')");
		poolType = id("insert into contract_types (name) values ('Piscina " + tag + "')");
		fitnessType = id("insert into contract_types (name) values ('Fitness " + tag + "')");
		// Maria has 10 entries on the pool type: the one card expected to pass and be charged.
		poolSubscription = subscription(maria, poolType, pool, "10");
		// Andrei gets a fitness card with SQL NULL entries and a pool card with 0 entries left; a
		// pool-only gate must refuse both.
		subscription(andrei, fitnessType, fitness, "null");
		subscription(andrei, poolType, usedUp, "0");
		// The rows are committed before any test body runs.
		DbSession.getInstance().commit();
	}

	@AfterEach
	void deleteThem() throws Exception {
		// Rows holding the clients', types' and agent's ids are deleted before those clients,
		// types and agent.
		exec("delete from access_log where id_agent = " + agent + " or id_client in (" + maria + ", " + andrei + ")");
		// The unknown card's event carries no tagged name, so it is matched by the card number as
		// it appears in the encoded text, with ':' written as %3A.
		exec("delete from messaging where text like '%" + tag + "%' or text like '%" + unknown.replace(":", "%3A") + "%'");
		exec("delete from subscriptions where id_client in (" + maria + ", " + andrei + ")");
		exec("delete from contract_types where id in (" + poolType + ", " + fitnessType + ")");
		exec("delete from clients where id in (" + maria + ", " + andrei + ")");
		exec("delete from agents where id = " + agent);
		// The deletes are committed and the session released, so the next test starts with a fresh
		// session.
		DbSession.getInstance().commit();
		DbSession.getInstance().release();
	}

	@Test
	void staffCardOpensBothWaysAndThePontajScreenShowsEntryAndExit() throws Exception {
		AccessLogicV1 gate = gate(true, "\"Piscina " + tag + "\"");
		// [1] and [2] are the inwards and outwards relay codes set in gate(); the OUT line shows a
		// reader name is accepted with or without the gate prefix.
		assertEquals(Arrays.asList(1), gate.swipe("reader_IN_dummy " + staff));
		assertEquals(Arrays.asList(2), gate.swipe("turnichet1.reader_OUT_dummy " + staff));
		// column() turns booleans into t/f: the entry row comes first, then the exit row.
		assertEquals("[t, f]", column("select intrare from access_log where id_agent = " + agent + " order by id"));

		PontajPanel panel = new PontajPanel();
		panel.doStuff();
		// The found row holds the exit and the row below it holds the entry.
		int row = rowOf(panel.tm, 0, "Paznic " + tag);
		assertEquals("Iesire", panel.tm.getValueAt(row, 1));
		assertEquals("Intrare", panel.tm.getValueAt(row + 1, 1));
		assertEquals("Paznic " + tag, panel.tm.getValueAt(row + 1, 0));
	}

	@Test
	void validSubscriptionIsCheckedInOnceAndTheEventIsPublishedAndShownOnTheMonitorizareScreen() throws Exception {
		// The pool type is matched through "piscina" in lower case; Fitness is listed too, but
		// Maria has no fitness subscription.
		AccessLogicV1 gate = gate(true, "\"Fitness " + tag + "\", \"piscina " + tag + "\"");
		assertEquals(Arrays.asList(1), gate.swipe("reader_IN_dummy " + pool));
		// a second swipe within abonamenteCheckInSeconds is the same entry
		assertEquals(Arrays.asList(1), gate.swipe("reader_IN_dummy " + pool));
		// 10 entries minus one, even after two swipes.
		assertEquals("[9]", column("select entries_left from subscriptions where id = " + poolSubscription));
		assertEquals("[t]", column("select intrare from access_log where id_client = " + maria));

		Message m = event(maria);
		assertEquals("ACCESS_CONTROL_CHANNEL", m.channel);
		Hashtable<String, String> e = QueryStringEncoder.decode(m.text);
		// s and t are keys of the event's query-string text; this test expects s=1 for a granted
		// entry, and t ends with the client, the validity and the remaining entries.
		assertEquals("1", e.get("s"));
		assertTrue(e.get("t").endsWith(" Popescu " + tag + " Maria (valabil pana la 2030-12-31, 9 intrari)"), e.get("t"));

		AlertePanel panel = new AlertePanel();
		panel.doStuff();
		// Column 2 of the Monitorizare table holds the event text.
		int row = rowOf(panel.tm, 2, e.get("t"));
		assertEquals("ACCESS_CONTROL_CHANNEL", panel.tm.getValueAt(row, 0));
		assertEquals("Acces permis", panel.tm.getValueAt(row, 1));
	}

	@Test
	void withoutDeductionTheEntryIsRecordedAndNothingTakenOff() throws Exception {
		// scadeValoareContInwards false: the entry is logged, but entries_left stays at 10.
		assertEquals(Arrays.asList(1), gate(false, "\"Piscina " + tag + "\"").swipe("reader_IN_dummy " + pool));
		assertEquals("[10]", column("select entries_left from subscriptions where id = " + poolSubscription));
		assertEquals("[t]", column("select intrare from access_log where id_client = " + maria));
	}

	@Test
	void cardsWithoutAValidSubscriptionOfTheGatesTypesAreRefused() throws Exception {
		AccessLogicV1 gate = gate(true, "\"Piscina " + tag + "\"");
		// Andrei's fitness card is valid, but its type is not among the gate's locations.
		assertEquals(Arrays.asList(), gate.swipe("reader_IN_dummy " + fitness));
		// the pool subscription without entries left
		assertEquals(Arrays.asList(), gate.swipe("reader_IN_dummy " + usedUp));
		assertEquals(Arrays.asList(), gate.swipe("reader_IN_dummy " + unknown));
		// Refusals write no access_log row.
		assertEquals("[]", column("select id from access_log where id_client = " + andrei));

		// event() takes Andrei's latest event, which is the usedUp swipe: s=4, with the card
		// number in the text.
		Hashtable<String, String> e = QueryStringEncoder.decode(event(andrei).text);
		assertEquals("4", e.get("s"));
		assertTrue(e.get("t").endsWith(" Nici un ab valid pt : Ionescu " + tag + " Andrei card : " + usedUp), e.get("t"));
		Vector<Message> all = AccessEventPublisher.getInstance().getDao().selectByChannel("ACCESS_CONTROL_CHANNEL");
		boolean found = false;
		for (Message m : all) {
			Hashtable<String, String> u = QueryStringEncoder.decode(m.text);
			// The unknown card's event has no u key, so it is found by scanning the whole channel.
			found |= !u.containsKey("u") && "4".equals(u.get("s")) && u.get("t").endsWith(" Card necunoscut " + unknown);
		}
		assertTrue(found);
	}

	@Test
	void withNoSubscriptionTypeConfiguredClientsAreRefusedWithoutAnEvent() throws Exception {
		// With no locations key in the config, clients are refused but staff still pass.
		AccessLogicV1 gate = gate(true, null);
		assertEquals(Arrays.asList(), gate.swipe("reader_IN_dummy " + pool));
		assertEquals(Arrays.asList(1), gate.swipe("reader_IN_dummy " + staff));
		// event() returns null because no event was published for Maria.
		assertNull(event(maria));
		assertEquals("[10]", column("select entries_left from subscriptions where id = " + poolSubscription));
	}

	@Test
	void exitAlwaysOpensAndLogsKnownCards() throws Exception {
		AccessLogicV1 gate = gate(true, "\"Piscina " + tag + "\"");
		assertEquals(Arrays.asList(2), gate.swipe("reader_OUT_dummy " + pool));
		// The exit opens even for an unknown card, yet only Maria's swipe leaves a log row.
		assertEquals(Arrays.asList(2), gate.swipe("reader_OUT_dummy " + unknown));
		assertEquals("[f]", column("select intrare from access_log where id_client = " + maria));
		// a line that names no dummy reader, or no card number, opens nothing
		assertNull(gate.swipe("relay_dummy " + pool));
		assertNull(gate.swipe("reader_OUT_dummy 12:x"));
	}

	@Test
	void anEntryAfterAnUnknownCardAtTheExitIsTimedWhenSwipedAndCountedOnce() throws Exception {
		AccessLogicV1 gate = gate(true, "\"Piscina " + tag + "\"");
		// An exit by an unknown card comes first; the entry that follows must not take its time.
		assertEquals(Arrays.asList(2), gate.swipe("reader_OUT_dummy " + unknown));
		// The pause puts the swiped mark clearly after that exit event.
		Thread.sleep(200);
		Timestamp swiped = new Timestamp(System.currentTimeMillis());
		gate.swipe("reader_IN_dummy " + pool);
		gate.swipe("reader_IN_dummy " + pool);
		assertEquals("[9]", column("select entries_left from subscriptions where id = " + poolSubscription));
		assertEquals("[t]", column("select intrare from access_log where id_client = " + maria));
		ResultSet rs = DbSession.getInstance().getConnection().prepareStatement("select data from access_log where id_client = " + maria).executeQuery();
		rs.next();
		// An entry time not before the mark shows it was taken at the entry swipe; the two swipes
		// still give one row and one deducted entry.
		assertTrue(!rs.getTimestamp(1).before(swiped), rs.getTimestamp(1) + " < " + swiped);
	}

	/**
	 * Writes a config into the temp dir. deduct sets scadeValoareContInwards, and a null locations
	 * leaves the key out. openRelayInwardsCodes [1] and openRelayOutwardsCodes [2] are what
	 * swipe() returns for each direction.
	 */
	private AccessLogicV1 gate(boolean deduct, String locations) throws Exception {
		File file = new File(dir, "gate.json");
		Files.writeString(file.toPath(), "{\"gateName\": \"turnichet1\", \"scadeValoareContInwards\": " + deduct + ","
				+ (locations != null ? " \"locations\": [" + locations + "]," : "")
				+ " \"inReaderDevice\": \"turnichet1.reader_IN_dummy\", \"outReaderDevice\": \"turnichet1.reader_OUT_dummy\","
				+ " \"relayDevice\": \"turnichet1.relay_dummy\", \"openRelayInwardsCodes\": [1], \"openRelayOutwardsCodes\": [2]}");
		return new AccessLogicV1(AccessLogicV1Configs.readFromFile(file.getPath()));
	}

	private String card(int n) {
		// Zero-padded to five digits each: cardGroup 42 and n 5 give "00042:00005".
		return String.format("%05d:%05d", cardGroup, n);
	}

	/**
	 * @return the client's last event on a channel starting with ACCESS_CONTROL, or null
	 */
	private static Message event(int client) throws Exception {
		Message last = null;
		// Among the messages whose u equals the client id, the one with the highest message id
		// counts as the last.
		for (Message m : AccessEventPublisher.getInstance().getDao().selectByChannel("ACCESS_CONTROL")) {
			if (String.valueOf(client).equals(QueryStringEncoder.decode(m.text).get("u")) && (last == null || m.id > last.id)) {
				last = m;
			}
		}
		return last;
	}

	/**
	 * Returns the first row whose cell in the given column equals the value; if no row matches, an
	 * AssertionError naming the value fails the test.
	 */
	private static int rowOf(unnamed.ObjectTableModel tm, int column, String value) {
		for (int i = 0; i < tm.getRowCount(); i++) {
			if (value.equals(tm.getValueAt(i, column))) {
				return i;
			}
		}
		throw new AssertionError(value);
	}

	/**
	 * entries is spliced in as SQL text, so "null" stores NULL and "0" a used-up subscription;
	 * every subscription is valid to 2030-12-31.
	 */
	private static int subscription(int client, int type, String card, String entries) throws Exception {
		return id("insert into subscriptions (id_client, id_contract_type, card, name, valid_to, entries_left) values ("
				+ client + ", " + type + ", '" + card + "', 'abonament', '2030-12-31', " + entries + ")");
	}

	private static int id(String insert) throws Exception {
		// Appending PostgreSQL's "returning id" makes the insert yield the new key as a result
		// row.
		ResultSet rs = DbSession.getInstance().getConnection().prepareStatement(insert + " returning id").executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	private static String column(String select) throws Exception {
		Vector<Object> values = new Vector<Object>();
		ResultSet rs = DbSession.getInstance().getConnection().prepareStatement(select).executeQuery();
		while (rs.next()) {
			// Booleans become t/f, so a result reads like "[t, f]"; a query with no rows gives
			// "[]".
			values.add(rs.getObject(1) instanceof Boolean ? (((Boolean) rs.getObject(1)) ? "t" : "f") : rs.getObject(1));
		}
		return values.toString();
	}

	private static void exec(String sql) throws Exception {
		// Nothing is committed here; teardown commits after its deletes.
		DbSession.getInstance().getConnection().prepareStatement(sql).executeUpdate();
	}
}
