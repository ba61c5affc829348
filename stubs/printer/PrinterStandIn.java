package printer;

import java.io.File;
import java.io.IOException;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;

/**
 * Stand-in for the printer (a device), used where the machine has no print service: each print job is written as a
 * text file to the folder named by the system property "printer.dir" (default: the temporary folder's "printer").
 */
public final class PrinterStandIn {

	private PrinterStandIn() {
	}

	/**
	 * @return the file that holds the printed text, or null if it could not be written
	 */
	public static synchronized File print(String text) {
		File dir = new File(System.getProperty("printer.dir", new File(FileUtils.getTempDir(), "printer").getPath()));
		dir.mkdirs();
		File page = new File(dir, "job-" + System.currentTimeMillis() + "-" + System.nanoTime() + ".txt");
		try {
			FileUtils.writeTextToFile(page.getPath(), text);
			Logger.logDebug(PrinterStandIn.class.getName(), "tiparit in " + page);
			return page;
		} catch (IOException e) {
			Logger.logException(PrinterStandIn.class.getName(), e);
			return null;
		}
	}
}
