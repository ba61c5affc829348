package ro.ixsanix.acces.devicegateway;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.ixsanix.acces.AccessAlertInterface;
import ro.ixsanix.acces.soyal.rules.InReader;
import ro.ixsanix.acces.soyal.rules.OutReader;
import ro.ixsanix.restaurant.modules.memshareintegration.Module;
import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;

import unnamed.Agent;
import unnamed.AppUtils;
import unnamed.DbSession;
import unnamed.QueryStringEncoder;

/**
 * A gate (turnstile): its entry reader is decided by InReader, its exit reader by OutReader, and the relay opens the
 * config's codes for the way a reader grants. The readers and the relay are the config's devices; the "_dummy" ones
 * stand for them here: a card swiped at a dummy reader is a line typed on the console, "&lt;reader&gt; &lt;card&gt;",
 * and the dummy relay prints what it opens.
 * <pre>
 * java ro.ixsanix.acces.devicegateway.AccessLogicV1 gate_config.json [-dbhost ... -dbport ... -dbname ...] [-ipserver ...]
 * </pre>
 * The subscription types the gate lets in are the config's locations. With -ipserver the gate runs the module
 * memshareintegration on its arguments, which sends the events it publishes on the exported channels to Memshare.
 */
public class AccessLogicV1 implements AccessAlertInterface {
	private static final String DUMMY = "_dummy";

	private final AccessLogicV1Configs configs;
	private final InReader inReader;
	private final OutReader outReader;

	public AccessLogicV1(AccessLogicV1Configs configs) {
		this.configs = configs;
		Vector<String> types = configs.getLocations() != null ? new Vector<String>(configs.getLocations()) : null;
		inReader = new InReader(configs.getGateName(), configs.isScadeValoareContInwards());
		inReader.setTipAbonamente(types);
		inReader.setAlertInterface(this);
		outReader = new OutReader();
		outReader.setTipAbonamente(types);
	}

	public static void main(String[] args) throws IOException {
		DbSession.configure(args);
		if (AppUtils.argValue("-ipserver", args) != null) {
			new Module().start(args, new Hashtable());
		}
		AccessLogicV1 gate = new AccessLogicV1(AccessLogicV1Configs.readFromFile(args[0]));
		System.out.println("Poarta " + gate.configs.getGateName() + ": scrieti <cititor> <card>, de ex. "
				+ gate.configs.getInReaderDevice() + " 00012:34567");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			gate.swipe(line);
		}
	}

	/**
	 * A card swiped at a dummy reader: "&lt;reader&gt; &lt;card&gt;", the reader named as in the config, with or
	 * without its gate ("turnichet1.reader_IN_dummy" or "reader_IN_dummy"), the card as "NNNNN:NNNNN".
	 * @return the relay codes opened (empty if the reader refused), or null if the line names no dummy reader or no card
	 */
	public List<Integer> swipe(String line) {
		Vector<String> words = QueryStringEncoder.split(line.trim(), ' ');
		String device = words.size() == 2 ? words.get(0) : "";
		short[] card = words.size() == 2 ? toCardData(words.get(1)) : null;
		AccesInterface reader = null;
		List<Integer> codes = null;
		if (isDevice(configs.getInReaderDevice(), device)) {
			reader = inReader;
			codes = configs.getOpenRelayInwardsCodes();
		} else if (isDevice(configs.getOutReaderDevice(), device)) {
			reader = outReader;
			codes = configs.getOpenRelayOutwardsCodes();
		}
		if (reader == null || card == null) {
			System.out.println("Nu inteleg: " + line + " (scrieti <cititor> <card NNNNN:NNNNN>)");
			return null;
		}
		String time = Formatters.TIME_FORMAT_SECS.format(new Date());
		boolean granted = reader.getResponse(card);
		DbSession.getInstance().release();
		if (!granted) {
			System.out.println(time + " " + device + ": acces refuzat");
			return new Vector<Integer>();
		}
		if (codes == null) {
			codes = new Vector<Integer>();
		}
		for (Integer code : codes) {
			System.out.println(time + " " + configs.getRelayDevice() + ": deschis " + code);
		}
		return codes;
	}

	private static boolean isDevice(String device, String name) {
		return device != null && device.endsWith(DUMMY) && (device.equals(name) || device.endsWith("." + name));
	}

	/**
	 * The card field a reader sends for the card number "NNNNN:NNNNN": two bytes for each number.
	 * @return null if it is not such a number
	 */
	static short[] toCardData(String card) {
		Vector<String> parts = QueryStringEncoder.split(card, ':');
		short[] data = new short[parts.size() * 2];
		try {
			for (int i = 0; i < parts.size(); i++) {
				int n = Integer.parseInt(parts.get(i));
				if (n < 0 || n > 0xffff) {
					return null;
				}
				data[2 * i] = (short) (n >> 8);
				data[2 * i + 1] = (short) (n & 0xff);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return data;
	}

	@Override
	public void logEntry(Agent agent, String gateName, Date time) {
		System.out.println(Formatters.TIME_FORMAT_SECS.format(time) + " " + gateName + ": intrare " + agent.name);
	}

	@Override
	public void logEntry(Client client, String gateName, Date time) {
		System.out.println(Formatters.TIME_FORMAT_SECS.format(time) + " " + gateName + ": intrare " + client);
	}
}
