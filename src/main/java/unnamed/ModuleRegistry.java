package unnamed;

import java.io.File;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

/**
 * The launcher XML (launcher.xml in the home folder): the modules to start and the arguments handed to them.
 * <pre>
 * &lt;launcher&gt;
 *   &lt;arg name="-jettyport" value="8080"/&gt;
 *   &lt;module name="pda" class="ro.ixsanix.restaurant.modules.pda.Module"/&gt;
 * &lt;/launcher&gt;
 * </pre>
 */
public final class ModuleRegistry extends DefaultHandler {
	public static final String LAUNCHER_FILE = "launcher.xml";

	private static Vector<String> names;
	private static Vector<String> classes;
	private static Vector<String> args;

	private ModuleRegistry() {
	}

	/**
	 * Reads the launcher XML once; a file that cannot be read is logged and leaves no module enabled.
	 */
	public static synchronized void init() {
		if (names != null) {
			return;
		}
		names = new Vector<String>();
		classes = new Vector<String>();
		args = new Vector<String>();
		try {
			AppUtils.loadXml(new ModuleRegistry(), XmlLauncher.homeDir + File.separator + LAUNCHER_FILE);
		} catch (SAXException e) {
			Logger.logException(ModuleRegistry.class.getName(), e);
		}
	}

	public static boolean isEnabled(String name) {
		init();
		return names.contains(name);
	}

	/**
	 * @return the class names of the modules, in the order of the file
	 */
	public static Vector<String> getModules() {
		init();
		return classes;
	}

	/**
	 * @return the arguments of the file, as name, value pairs
	 */
	public static Vector<String> getArgs() {
		init();
		return args;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("module".equals(qName)) {
			names.add(attributes.getValue("name"));
			classes.add(attributes.getValue("class"));
		} else if ("arg".equals(qName)) {
			args.add(attributes.getValue("name"));
			args.add(attributes.getValue("value"));
		}
	}
}
