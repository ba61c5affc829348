package ro.ixsanix.xmllauncher;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import org.mortbay.http.SocketListener;
import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.AddressDao;
import unnamed.AppUtils;
import unnamed.DbSession;
import unnamed.Labels;
import unnamed.MainWindow;
import unnamed.ModuleRegistry;
import unnamed.PanelDescriptor;
import unnamed.ServiceModule;

/**
 * The program's start: reads the launcher XML of the home folder (the working directory, or -home), opens the
 * database, starts the listed modules on the embedded Jetty server and shows their panels in the main window.
 */
public final class XmlLauncher {
	/**
	 * The folder the program is started from: the launcher XML and the modules' configs are there.
	 */
	public static String homeDir = ".";

	private XmlLauncher() {
	}

	public static void main(String[] commandLine) {
		homeDir = AppUtils.argValue("-home", commandLine, homeDir);
		Vector<String> all = new Vector<String>(Arrays.asList(commandLine));
		all.addAll(ModuleRegistry.getArgs());
		String[] args = all.toArray(new String[all.size()]);
		DbSession.configure(args);
		AddressDao.configure(args);

		Server jetty = new Server();
		SocketListener listener = new SocketListener();
		listener.setPort(Integer.parseInt(AppUtils.argValue("-jettyport", args, "8080")));
		jetty.addListener(listener);
		Hashtable runtime = new Hashtable();
		runtime.put("Runtime_Jetty_Key", jetty);

		if (!GraphicsEnvironment.isHeadless()) {
			new MainWindow(Labels.restaurant);
		}
		Vector<PanelDescriptor> panels = new Vector<PanelDescriptor>();
		for (String className : ModuleRegistry.getModules()) {
			try {
				ServiceModule module = (ServiceModule) Class.forName(className).getConstructor().newInstance();
				module.start(args, runtime);
				Collection c = module.getPanels();
				if (c != null) {
					panels.addAll(c);
				}
				Logger.logDebug(className, "started");
			} catch (Exception e) {
				Logger.logException(className, e);
			} catch (LinkageError e) {
				Logger.logException(className, e);
			}
		}
		try {
			jetty.start();
		} catch (Exception e) {
			Logger.logException(jetty, e);
		}
		if (MainWindow.instance != null) {
			MainWindow.instance.addPanels(panels);
			MainWindow.instance.setVisible(true);
		}
	}
}
