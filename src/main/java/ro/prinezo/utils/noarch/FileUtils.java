/*
 * Static file helpers: the JVM temporary directory and writing a whole string to a file as UTF-8.
 */
package ro.prinezo.utils.noarch;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileUtils {

	private FileUtils() {
	}

	public static String getTempDir() {
		return System.getProperty("java.io.tmpdir");
	}

	public static void writeTextToFile(String path, String text) throws IOException {
		// Files.write with no options creates the file or truncates an existing one before
		// writing.
		Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
	}
}
