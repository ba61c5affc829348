/*
 * Runs XmlLauncher in a child JVM whose working directory is a temporary home holding launcher.xml
 * and two static web apps. The test then checks, over HTTP and in the captured output, that the
 * web modules listed before and after a class that does not exist are both served. It also checks
 * that the client module reports it started. The child process is destroyed in finally whether the
 * checks pass or not.
 */
package ro.ixsanix.xmllauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlLauncherTest {

	@Test
	void startsListedModulesFromHomeFolderAndSkipsMissingClass(@TempDir Path home) throws Exception {
		int port;
		// A free port is found and its socket closed, so the child JVM can bind it through the
		// -jettyport argument.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// the port comes from the launcher XML; a module class that does not exist sits between two web modules
		Files.writeString(home.resolve("launcher.xml"), "<launcher><arg name=\"-jettyport\" value=\"" + port + "\"/>"
				+ "<module name=\"pda\" class=\"ro.ixsanix.restaurant.modules.pda.Module\"/>"
				+ "<module name=\"lipsa\" class=\"ro.ixsanix.restaurant.modules.lipsa.Module\"/>"
				+ "<module name=\"paging\" class=\"ro.ixsanix.restaurant.modules.paging.Module\"/>"
				+ "<module name=\"client\" class=\"ro.ixsanix.client.Module\"/></launcher>");
		// Each web module gets webapps/<name>/index.html, and its text is what the GET below must
		// return.
		for (String app : new String[] { "pda", "paging" }) {
			Files.createDirectories(home.resolve("webapps/" + app));
			Files.writeString(home.resolve("webapps/" + app + "/index.html"), "<html>" + app + "</html>");
		}
		File log = home.resolve("launcher.log").toFile();
		// Uses the same java binary and classpath as the test. Headless AWT lets GUI modules load
		// without a display. Standard error is merged with standard output into launcher.log, and
		// home is the working directory.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), XmlLauncher.class.getName())
				.directory(home.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		try {
			assertEquals("<html>pda</html>", get("http://127.0.0.1:" + port + "/pda/"));
			assertEquals("<html>paging</html>", get("http://127.0.0.1:" + port + "/paging/"));
			// The log is read once both pages answer, which shows that modules on both sides of
			// the missing class were started.
			String out = Files.readString(log.toPath());
			assertTrue(out.contains("ClassNotFoundException: ro.ixsanix.restaurant.modules.lipsa.Module"), out);
			assertTrue(out.contains("ro.ixsanix.client.Module: started"), out);
		} finally {
			// waitFor after destroy makes sure the child has ended before the test returns.
			p.destroy();
			p.waitFor();
		}
	}

	/**
	 * Retries on any IOException every 200 ms; the 101st failure, after about 20 s, is thrown.
	 */
	private static String get(String url) throws Exception {
		for (int i = 0;; i++) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				try (InputStream in = c.getInputStream()) {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			} catch (IOException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}
}
