package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import ro.prinezo.utils.noarch.Logger;

/**
 * The serial port of the cash register: opens and closes it, writes lines to it and tells the listeners each line
 * the device sends (LINE_RECEIVED).
 */
public final class PortManager extends AbstractModule {
	/** a line was read from the port; data: the line, without its end */
	public static final int LINE_RECEIVED = 2;

	/**
	 * Created when the class loads; there is only one.
	 */
	private static final PortManager instance = new PortManager();

	private SerialPort serialPort;

	private PortManager() {
	}

	public static PortManager getInstance() {
		return instance;
	}

	/**
	 * The path of a port: a name without a folder (ttyS0) is in /dev.
	 */
	public static String devicePath(String port) {
		// Example: "ttyUSB0" becomes "/dev/ttyUSB0"; "/dev/ttyS1" is kept as it is.
		return port.startsWith("/") ? port : "/dev/" + port;
	}

	/**
	 * Opens the port (8 data bits, 1 stop bit, no parity), closing the one open before, and reads it in its own thread.
	 *
	 * @return false if the port cannot be opened
	 */
	public synchronized boolean open(String port, int baudRate) {
		// Only one port is open at a time; closing the old one ends its reader thread with an
		// error that is not logged.
		close();
		final SerialPort opened;
		try {
			opened = SerialPort.getCommPort(devicePath(port));
		} catch (SerialPortInvalidPortException e) {
			Logger.logException(this, e);
			return false;
		}
		opened.setComPortParameters(baudRate, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		// Timeout 0 with semi-blocking reads: a read waits with no time limit until at least one
		// byte arrives.
		opened.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, 0, 0);
		if (!opened.openPort()) {
			Logger.logError(this, Labels.portNedeschis + port);
			return false;
		}
		// The field is set only once the port has opened.
		serialPort = opened;
		Thread reader = new Thread("portManagerReader") {
			@Override
			public void run() {
				// The reader keeps its own port, not the field, so a later open does not switch it
				// to the new port.
				read(opened);
			}
		};
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	private void read(SerialPort port) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(port.getInputStream(), StandardCharsets.UTF_8));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				notifyObjectListeners(LINE_RECEIVED, line);
			}
		} catch (IOException e) {
			// A failure after close is expected and is not logged.
			if (port.isOpen()) {
				Logger.logException(this, e);
			}
		}
	}

	public synchronized void close() {
		if (serialPort != null) {
			serialPort.closePort();
			serialPort = null;
		}
	}

	/**
	 * @return false if the port is not open or the line was not written whole
	 */
	public synchronized boolean write(String line) {
		if (serialPort == null) {
			return false;
		}
		// CRLF is added, e.g. "X" is written as 3 bytes.
		byte[] bytes = (line + "\r\n").getBytes(StandardCharsets.UTF_8);
		return serialPort.writeBytes(bytes, bytes.length) == bytes.length;
	}
}
