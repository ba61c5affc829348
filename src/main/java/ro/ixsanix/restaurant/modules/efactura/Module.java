/*
 * Starts e-Factura status polling: it reads the JSON configuration from the launcher's home
 * directory, stores it on the shared EFacturaService singleton, then schedules an
 * EFacturaStatusTask on a Timer. The configuration is stored before the task is created, so the
 * task's service already holds it. A missing or empty file stops start early with no polling, and
 * the module adds no panels.
 */
package ro.ixsanix.restaurant.modules.efactura;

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
import unnamed.EFacturaService;
import unnamed.EFacturaStatusTask;

public class Module implements ServiceModule {

    @Override
    final public Collection getPanels() {
        // No panels; this returns null rather than an empty collection.
        return null;
    }

    @Override
    final public void start(final String[] args, final Hashtable props) {
        // efactura_config.json is the fallback name when no -efacturaconfigfile argument is given.
        final String eFacturaConfigFileName = AppUtils.argValue("-efacturaconfigfile", args, "efactura_config.json");
        final String eFacturaConfigFilePath = XmlLauncher.homeDir + File.separator + eFacturaConfigFileName;

        final Gson gson = new GsonBuilder().create();

        EFacturaServiceConfiguration eFacturaConfiguration = null;
        // Try-with-resources closes the reader on every path, including the early return below.
        try (FileReader reader = new FileReader(eFacturaConfigFilePath)) {
            eFacturaConfiguration = gson.fromJson(reader, EFacturaServiceConfiguration.class);
        } catch (final FileNotFoundException e) {
            Logger.logError(this, "File " + eFacturaConfigFilePath + " missing . Module disabled !!");
            Logger.logException(this, e);
            // Returning here leaves the service unconfigured and no timer is created.
            return;
        } catch (final IOException e) {
            // Other read errors are only logged; the null check below then stops start if nothing
            // was parsed.
            Logger.logException(this, e);
        }

        // Gson returns null for an empty file, so that case also ends start here.
        if (eFacturaConfiguration == null) return;

        EFacturaService.getInstance().configuration = eFacturaConfiguration;
        final EFacturaService statusController = EFacturaService.getInstance();

        // first run after 30 seconds, then every minute
        final Timer timer = new Timer();
        // Times are in milliseconds: 30000 ms before the first run, then a 60000 ms period. Timer
        // runs its tasks on a non-daemon thread, and at fixed rate any runs that fell behind are
        // run back to back.
        timer.scheduleAtFixedRate(new EFacturaStatusTask(statusController), 30*1000L, 60*1000L);
    }
}
