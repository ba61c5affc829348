package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.serialcardreader.Module;
import ro.prinezo.utils.noarch.Logger;

/**
 * Reads the card reader on its serial port: the characters between the start and end markers are a card number,
 * handed to the module's listeners (RestLogic.CARD_READ). An empty frame, a frame not closed before the next one
 * starts and an end without a start are logged and left out. A port that cannot be opened, or fails, is opened
 * again RETRY_MILLIS later.
 */
public class SerialCardReaderThread extends Thread {
	public static final long RETRY_MILLIS = 5000;

	private final Module module;
	private final String port;
	private final int baudRate;
	private final int bitsPerWord;
	private final int stopBit;
	private final int parity;
	private final int frameStart;
	private final int frameEnd;

	public SerialCardReaderThread(Module module, String port, int baudRate, int bitsPerWord, int stopBit, int parity, Vector frameMarkers) {
		this.module = module;
		this.port = port;
		this.baudRate = baudRate;
		this.bitsPerWord = bitsPerWord;
		this.stopBit = stopBit;
		this.parity = parity;
		// Only the first character of each marker counts; the list needs at least two non-empty
		// strings.
		frameStart = ((String) frameMarkers.get(0)).charAt(0);
		frameEnd = ((String) frameMarkers.get(1)).charAt(0);
		setDaemon(true);
	}

	@Override
	public void run() {
		// Runs until interrupted during the wait.
		while (true) {
			SerialPort serialPort = null;
			try {
				serialPort = SerialPort.getCommPort(PortManager.devicePath(port));
				serialPort.setComPortParameters(baudRate, bitsPerWord, stopBit, parity);
				serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 0, 0);
				if (serialPort.openPort()) {
					Module.setInputStream(module, serialPort.getInputStream());
					read(Module.getInputStream(module));
				} else {
					Logger.logError(this, Labels.portNedeschis + port);
				}
			} catch (SerialPortInvalidPortException e) {
				Logger.logException(this, e);
			} catch (IOException e) {
				Logger.logException(this, e);
			} finally {
				// The port is closed on every path before the next attempt.
				if (serialPort != null) {
					serialPort.closePort();
				}
			}
			try {
				Thread.sleep(RETRY_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void read(InputStream in) throws IOException {
		// Null means outside a frame. With start '%' and end '?', "%123?45?" gives card 123; 45 is
		// ignored, and the last '?' is logged as a bad frame.
		StringBuffer card = null;
		// End of stream returns, and the port is opened again after RETRY_MILLIS.
		for (int b = in.read(); b >= 0; b = in.read()) {
			if (b == frameStart) {
				if (card != null) {
					Logger.logWarning(this, "Cadru neterminat: " + card);
				}
				card = new StringBuffer();
			} else if (b == frameEnd) {
				if (card == null || card.length() == 0) {
					Logger.logWarning(this, "Cadru gresit");
				} else {
					module.notifyObjectListeners(RestLogic.CARD_READ, card.toString());
				}
				card = null;
			} else if (card != null) {
				// Each byte becomes one char; there is no multibyte decoding.
				card.append((char) b);
			}
		}
	}
}
