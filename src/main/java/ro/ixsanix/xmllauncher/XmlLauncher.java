package ro.ixsanix.xmllauncher;

public final class XmlLauncher {
	/**
	 * The folder the program is started from: the launcher XML and the modules' configs are there.
	 */
	public static String homeDir = ".";
}
