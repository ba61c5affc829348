/*
 * Reads a JSON export configuration from the home directory and, if it parses, starts a daemon
 * timer that repeatedly runs StockExportTask with that configuration after an initial delay. A
 * missing file disables the module, while other read errors are only logged.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Timer;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AppUtils;
import unnamed.ServiceModule;
import unnamed.StockExportInitializer;
import unnamed.StockExportTask;

public class Module implements ServiceModule {

	@Override
	public final Collection getPanels() {
		return null;
	}

	@Override
	public final void start(String[] params, Hashtable runtimeParams) {
		Timer timer = null;

		String stockMomentanExportConfigFile = AppUtils.argValue("-stockmomentanexportconfigfile", params, "stock_momentan_export_config.json");

		// The name is always prefixed with XmlLauncher.homeDir, so even the default file name is
		// looked up under that directory.
		stockMomentanExportConfigFile = XmlLauncher.homeDir + File.separator + stockMomentanExportConfigFile;
		Gson gson = new GsonBuilder().create();
		StockMomentanExportConfiguration config = null;
		try (FileReader reader = new FileReader(stockMomentanExportConfigFile)) {
			config = gson.fromJson(reader, StockMomentanExportConfiguration.class);
		} catch (FileNotFoundException e) {
			Logger.logError(this, "File " + stockMomentanExportConfigFile + " missing . Module disabled !!");
			Logger.logException(this, e);
			return;

		} catch (IOException e) {
			Logger.logException(this, e);
		}
		// config stays null when reading fails or the file is empty, since Gson returns null for
		// empty input; in either case no task is scheduled.
		if (config != null) {
			StockExportInitializer.init();
			timer = new Timer(true);
			// Timer.schedule repeats with fixed delay, so with the defaults of 5000 and 90000 ms
			// the first run comes 5 s after start and each later one 90 s after the previous run
			// began. The daemon timer thread does not keep the JVM alive.
			timer.schedule(new StockExportTask(config), config.getDelayedStartMillis(), config.getMillisBetweenRequests());
		}

	}
}
