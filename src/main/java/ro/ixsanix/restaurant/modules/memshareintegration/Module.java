/*
 * Logs in to Memshare using server, user, password and owner taken from command-line arguments,
 * then requires both level titles before doing anything more. With the titles set it initializes
 * the client, and if connected it registers one event-bus listener per recognised export channel.
 * All of these listeners share one exporter instance. The order matters: login runs before the
 * title check, the titles are set before init, and the connection is checked only after init.
 */
package ro.ixsanix.restaurant.modules.memshareintegration;

import java.util.Collection;
import java.util.Hashtable;

import ro.prinezo.utils.noarch.Logger;

import unnamed.ServiceModule;
import unnamed.AppUtils;
import unnamed.MemshareClient;
import unnamed.ExportType;
import unnamed.MemshareExporter;
import unnamed.ExportListener;
import unnamed.EventBus;
import unnamed.MainWindow;
import unnamed.Dialogs;

public class Module implements ServiceModule {
    /**
     * {@inheritDoc}
     * MOdule doesnt have visible panels
     */
    @Override
    public final Collection getPanels() {
        // Null stands for "no panels" here, not an empty collection.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start(String[] args, Hashtable runtime) {
        final String server = AppUtils.argValue("-ipserver", args);
        final String user = AppUtils.argValue("-username", args);
        final String password = AppUtils.argValue("-password", args);
        final String owner = AppUtils.argValue("-owner", args);

        final String exportOptions = AppUtils.argValue("-exportchannels", args);
        final String levelOneTitle = AppUtils.argValue("-levelOneTitle", args);
        final String levelTwoTitle = AppUtils.argValue("-levelTwoTitle", args);

        MemshareClient.login(server, user, password, owner);
        // A missing title stops start after login has already run but before init, so no listeners
        // are registered.
        if (levelOneTitle == null  || levelTwoTitle == null ) {
            Dialogs.showError(MainWindow.instance,
                    "Setati level one si two - Modul MemshareIntegration",
                    "Modulul nu poate fi pornit");
            Logger.logDebug(this, "Modul MemshareIntegration levelOneTitle / levelTwoTitle nesetat - nu se face export");
            return;
        }

        MemshareClient.setLevelOneTitle(levelOneTitle);
        MemshareClient.setLevelTwoTitle(levelTwoTitle);
        // Init comes after both titles are set, so it sees them.
        MemshareClient.init();

        // A failed connection returns before any listener is added, so no event triggers an
        // export.
        if(!MemshareClient.isConnected()) {
            System.out.println("Not connected to memshare !");
            Logger.logDebug(this, "Not connected to memshare !");
            return;
        }

        // Channel names are separated by '-': for example "a-b" gives ["a", "b"]. A missing
        // argument gives an empty array, so the loop below does nothing.
        final String[] exportChannels = exportOptions != null ? exportOptions.split("-") : new String[0];

        // lazily created shared exporter
        if (MemshareExporter.instance == null) {
            MemshareExporter.instance = new MemshareExporter();
        }
        final MemshareExporter memshareExporter = MemshareExporter.instance;
        for(final String exportName : exportChannels) {
            // Names that ExportType does not recognise come back as null and are only logged. Each
            // recognised type gets its own listener, registered for that type's eventType.
            final ExportType exportType = ExportType.fromName(exportName);
            if(exportType != null) {
                EventBus.getInstance().addObjectListener(new ExportListener(memshareExporter, exportType), exportType.eventType);
            } else {
                Logger.logDebug(memshareExporter, "ExportType '" + exportName + "' not defined\n");
            }
        }
    }
}
