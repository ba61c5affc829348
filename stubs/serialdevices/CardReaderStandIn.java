package serialdevices;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the card reader (a serial device): on the device's end of a pseudo-terminal pair it sends each card
 * swiped as the reader does, framed by STX (0x02) and ETX (0x03).
 *
 * java -cp 'target/classes:target/lib/*' serialdevices.CardReaderStandIn /tmp/ttyCARD
 * makes the pair (the program opens /tmp/ttyCARD) and swipes each card number typed on the standard input.
 */
public final class CardReaderStandIn {
	private final OutputStream out;

	public CardReaderStandIn(String devicePath) throws IOException {
		out = new FileOutputStream(devicePath);
	}

	public void swipe(String card) throws IOException {
		out.write(("\u0002" + card + "\u0003").getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	public static void main(String[] args) throws Exception {
		PseudoTerminalPair pair = new PseudoTerminalPair(args[0]);
		CardReaderStandIn reader = new CardReaderStandIn(pair.devicePath);
		System.out.println("cititor de carduri pe " + pair.path + "; scrieti numerele cardurilor");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			reader.swipe(line.trim());
		}
		pair.close();
	}
}
