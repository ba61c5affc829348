package serialdevices;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the NativeOnline cash register (a serial device), on the device's end of a pseudo-terminal pair. It
 * speaks the program's line protocol (fields separated by '|', see unnamed.NativeOnlineManager): it keeps every line
 * the program sends (received) and the products of the PLU lines by code (products), and sends the program the lines
 * it is given (COD|code, VANZARE|code|quantity|price, STORNO|sale id).
 *
 * java -cp 'target/classes:target/lib/*' serialdevices.CashRegisterStandIn /tmp/ttyCASA
 * makes the pair (the program opens /tmp/ttyCASA), prints what it receives and sends each line typed on the
 * standard input.
 */
public final class CashRegisterStandIn extends Thread {
	public final Vector<String> received = new Vector<String>();
	public final Hashtable<String, String> products = new Hashtable<String, String>();
	private final BufferedReader in;
	private final OutputStream out;

	public CashRegisterStandIn(String devicePath) throws IOException {
		in = new BufferedReader(new InputStreamReader(new FileInputStream(devicePath), StandardCharsets.UTF_8));
		out = new FileOutputStream(devicePath);
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.startsWith("PLU|")) {
					products.put(line.split("\\|")[1], line);
				}
				received.add(line);
				System.out.println("< " + line);
			}
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	public synchronized void send(String line) throws IOException {
		out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	public static void main(String[] args) throws Exception {
		PseudoTerminalPair pair = new PseudoTerminalPair(args[0]);
		CashRegisterStandIn register = new CashRegisterStandIn(pair.devicePath);
		System.out.println("casa de marcat pe " + pair.path);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			register.send(line);
		}
		pair.close();
	}
}
