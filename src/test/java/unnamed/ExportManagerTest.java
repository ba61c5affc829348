/*
 * Checks ExportManager.export against an HTTP receiver started once for the class and a JUnit
 * temporary folder. Each case writes a JSON config with config() and checks the
 * FileOrUrlResultType returned. Where the config names an upload URL or a local file, the test
 * then polls the receiver and the folder up to 50 times, 100 ms apart (about five seconds),
 * instead of expecting the data at once. Both tests share the receiver, the folder and the two
 * fragments url and file, which are key-value pairs ready to be joined with commas inside a config
 * object.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonElement;

import ro.prinezo.utils.noarch.FileOrUrlResultType;
import standins.ExportUrlStandIn;

class ExportManagerTest {
	/**
	 * Static so that startReceiver can build the file fragment from it before any test runs; both
	 * tests write their configs and outputs under it.
	 */
	@TempDir
	static Path dir;
	static ExportUrlStandIn receiver;
	// the receiver's URL and a file under dir, as the configs here name them
	static String url;
	static String file;

	@BeforeAll
	static void startReceiver() throws IOException {
		receiver = new ExportUrlStandIn(0);
		// The test expects #{statusprefix} to be replaced by the last argument of export, so "s1"
		// is received on the path /stare/s1.
		url = "\"uploadURL\":\"http://127.0.0.1:" + receiver.port() + "/stare/#{statusprefix}\"";
		// The #{date} part varies, so written() finds the file by its status prefix alone, for
		// example "s1_".
		file = "\"localFilename\":\"" + dir.resolve("out") + "/#{statusprefix}_#{date}.json\"";
	}

	@AfterAll
	static void stopReceiver() {
		receiver.stop();
	}

	@Test
	void uploadsAndWritesTheAllowedData() throws Exception {
		// Allows ALERTA messages and VERIFICA actions, exactly the types passed below, so neither
		// filter rejects the call.
		String both = config("both.json", url + "," + file + ",\"allowedMessagesTypes\":[\"ALERTA\"],\"allowedRecommendedActionTypes\":[\"VERIFICA\"]");
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		data.put("masa", "5");
		// Date(0) is the epoch. With the config's dateFormat of yyyy-MM-dd, the uploaded JSON is
		// expected to carry "1970-01-01".
		data.put("data", new Date(0));
		assertEquals(FileOrUrlResultType.UPLOADED_AND_LOCALDISK, ExportManager.getInstance().export(both, data, "ALERTA", "VERIFICA", "s1"));

		// Both the upload and the file must be present before checking, otherwise the gets below
		// could find nothing.
		for (int i = 0; i < 50 && (receiver.received.get("/stare/s1") == null || written("s1_").length == 0); i++) Thread.sleep(100);
		Vector<JsonElement> uploaded = receiver.received.get("/stare/s1");
		assertEquals("1970-01-01", uploaded.get(0).getAsJsonObject().get("data").getAsString());
		File[] files = written("s1_");
		assertEquals(1, files.length);
		assertTrue(Files.readString(files[0].toPath()).contains("\"masa\":\"5\""));

		// a second config, with another URL and file: its data goes there
		String other = config("alta.json", url.replace("/stare/", "/alta/") + "," + file.replace("/out/", "/alta/"));
		// The config has no allowed-type lists, and like url.json and file.json below it accepts
		// INFO and NIMIC.
		assertEquals(FileOrUrlResultType.UPLOADED_AND_LOCALDISK, ExportManager.getInstance().export(other, data, "INFO", "NIMIC", "s3"));
		File alta = dir.resolve("alta").toFile();
		// alta.list() is null until the folder exists, so the check guards it before reading its
		// length.
		for (int i = 0; i < 50 && (receiver.received.get("/alta/s3") == null || alta.list() == null || alta.list().length == 0); i++) Thread.sleep(100);
		assertEquals(1, receiver.received.get("/alta/s3").size());
		// Exactly one file shows that the second export used its own file setting and not the out
		// folder.
		assertEquals(1, alta.list().length);
	}

	@Test
	void eachOtherOutcome() throws Exception {
		ExportManager manager = ExportManager.getInstance();
		// A null config path and a path to a file that was never written both give NOT_CONFIGURED.
		assertEquals(FileOrUrlResultType.NOT_CONFIGURED, manager.export(null, "x", "A", "B", null));
		assertEquals(FileOrUrlResultType.NOT_CONFIGURED, manager.export(dir.resolve("lipsa.json").toString(), "x", "A", "B", null));
		String filtered = config("filtered.json", url + ",\"allowedMessagesTypes\":[\"ALERTA\"],\"allowedRecommendedActionTypes\":[\"VERIFICA\"]");
		// INFO is not among the allowed message types, so the message filter rejects it even
		// though VERIFICA is allowed.
		assertEquals(FileOrUrlResultType.FILTERED_OUT_MESSAGE_TYPE, manager.export(filtered, "x", "INFO", "VERIFICA", null));
		// ALERTA passes the message filter, so the action type NIMIC decides the result.
		assertEquals(FileOrUrlResultType.FILTERED_OUT_RECOMMENDED_ACTION_TYPE, manager.export(filtered, "x", "ALERTA", "NIMIC", null));
		assertEquals(FileOrUrlResultType.UPLOADED, manager.export(config("url.json", url), "x", "INFO", "NIMIC", "s2"));
		assertEquals(FileOrUrlResultType.LOCALDISK, manager.export(config("file.json", file), "x", "INFO", "NIMIC", "s2"));
		// The config names neither a URL nor a file. The null field is there only because config()
		// always adds a comma, and an empty fields string would give "{," which is not valid JSON.
		assertEquals(FileOrUrlResultType.ERROR, manager.export(config("none.json", "\"allowedMessagesTypes\":null"), "x", "INFO", "NIMIC", "s2"));
	}

	/**
	 * Writes {fields,"dateFormat":"yyyy-MM-dd"} to the temporary folder and returns its path,
	 * which is the config argument of export.
	 */
	private static String config(String name, String fields) throws IOException {
		Path path = dir.resolve(name);
		Files.writeString(path, "{" + fields + ",\"dateFormat\":\"yyyy-MM-dd\"}");
		return path.toString();
	}

	private static File[] written(String prefix) {
		// listFiles returns null while the out folder does not exist yet.
		File[] files = dir.resolve("out").toFile().listFiles((d, n) -> n.startsWith(prefix));
		// An empty array lets the polling loop test the length without a null check.
		return files == null ? new File[0] : files;
	}
}
