package serialdevices;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the serial cable between the program and a device: a pseudo-terminal pair made by socat. The program
 * opens the port named by path (give it as the port of -serialcardparams or -nativeonlineParams), the device
 * stand-in opens path + ".dev".
 */
public final class PseudoTerminalPair {
	public final String path;
	public final String devicePath;
	private final Process socat;

	public PseudoTerminalPair(String path) throws IOException, InterruptedException {
		this.path = path;
		devicePath = path + ".dev";
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + path, "pty,raw,echo=0,link=" + devicePath)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 100 && !(new File(path).exists() && new File(devicePath).exists()); i++) {
			Thread.sleep(50);
		}
		if (!new File(devicePath).exists()) {
			throw new IOException("socat did not make " + path);
		}
	}

	/**
	 * Stops socat and waits until it has removed both links.
	 */
	public void close() {
		socat.destroy();
		try {
			socat.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
