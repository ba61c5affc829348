package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class AppUtils {

	/** The program's Gson: each class with its own JSON code is written and read through that code. */
	public static Gson gson = new GsonBuilder().registerTypeAdapterFactory(new FieldIdTypeAdapterFactory()).create();

	private AppUtils() {
	}

	/**
	 * @return the value that follows the argument name, or null if it is absent.
	 */
	public static String argValue(String name, String[] args) {
		return argValue(name, args, null);
	}

	/**
	 * @return the value that follows the argument name, or the default if it is absent.
	 */
	public static String argValue(String name, String[] args, String defaultValue) {
		if (args != null) {
			for (int i = 0; i < args.length - 1; i++) {
				if (name.equals(args[i])) {
					return args[i + 1];
				}
			}
		}
		return defaultValue;
	}

	/**
	 * Parses the XML file with the handler; a file that cannot be read or parsed gives a SAXException.
	 */
	public static void loadXml(DefaultHandler handler, String file) throws SAXException {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new File(file), handler);
		} catch (IOException e) {
			throw new SAXException(e);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * @return the classes of n text columns of an ObjectTableModel
	 */
	public static Class[] createColumnSettings(int n) {
		Class[] classes = new Class[n];
		Arrays.fill(classes, String.class);
		return classes;
	}

	/**
	 * @return the amount with two decimals
	 */
	public static String formatAmount(double value) {
		return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/**
	 * @return the quantity with up to three decimals
	 */
	public static String formatQuantity(double value) {
		return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}
}
