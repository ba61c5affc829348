/*
 * Reads a JSON configuration file from the launcher's home directory with Gson. If it names an
 * import URL, starts a repeating ImportTask on a daemon timer. The module has no panels.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Timer;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.ImportTask;
import unnamed.AppUtils;
import unnamed.ServiceModule;

public class Module  implements ServiceModule {

    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection getPanels() {
        return null;
    }

    /**
     * {@inheritDoc}
     * Configuratia JSON se citeste din fisierul dat de -productimportconfigfile
     * (implicit product_import_config.json):
     * importUrl - obligatoriu
     * delayedStartMillis - delay in millis inaintea primului download
     * millisBetweenRequests - delay intre doua download page
     */
    @Override
    public final void start(String[] args, Hashtable context) {
        final String configFileName = AppUtils.argValue("-productimportconfigfile", args, "product_import_config.json");

        // The file name, either from -productimportconfigfile or the default, is resolved against
        // XmlLauncher.homeDir.
        final String configFile = XmlLauncher.homeDir + File.separator + configFileName;
        // try-with-resources closes the reader on every path, including the early return.
        try (final Reader reader = new FileReader(configFile)) {
            final Gson gson = new GsonBuilder().create();
            final OnlineShopProductsImportConfiguration configuration =
                    gson.fromJson(reader, OnlineShopProductsImportConfiguration.class);
            // Gson returns null for an empty file, and the module then stays off without logging
            // anything.
            if(configuration == null) {
                return;

            }

            if(Validators.correctString(configuration.importUrl)) {
                // The daemon timer does not keep the JVM alive. The first run waits
                // delayedStartMillis, and later runs wait millisBetweenRequests after the previous
                // one; for example, 5000 and 60000 give runs at 5 s, then about every 60 s. A
                // negative delay or a non-positive period throws IllegalArgumentException, which
                // is not caught here.
                new Timer(true).schedule(
                        new ImportTask(configuration), configuration.delayedStartMillis, configuration.millisBetweenRequests);
            } else {
                Logger.logError(this, "Import URL undefined but mandatory ! Will not start module !!");
            }
        } catch (FileNotFoundException e){
            // A missing file is logged and the timer is never created.
            Logger.logError(this, "File " + configFile + " missing . Module disabled !!");
            Logger.logException(this, e);
        } catch (IOException e) {
            Logger.logException(this, e);
        }
    }
}
