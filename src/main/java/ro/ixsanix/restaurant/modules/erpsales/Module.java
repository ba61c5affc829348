/*
 * Registers the Livrari panel and, on start, copies command-line options into static fields of
 * LivrariMainPanel: comma-separated location and section lists and three boolean flags. Because
 * the fields are static, every LivrariMainPanel instance sees the same values.
 */
package ro.ixsanix.restaurant.modules.erpsales;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.AppUtils;
import unnamed.ServiceModule;
import unnamed.PanelDescriptor;
import unnamed.QueryStringEncoder;

public class Module implements ServiceModule {

    @Override
    final public Collection getPanels() {
        final Vector ret = new Vector();
        // The panel is named by its fully qualified class name, with Livrari as its title.
        ret.add(new PanelDescriptor("ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel","Livrari"));
        return ret;
    }

    @Override
    public final void start(final String[] args, final Hashtable props) {
        // Both lists default to an empty string when their argument is absent.
        final String locations = AppUtils.argValue("-livrarilocations", args, "");
        final String sectii = AppUtils.argValue("-livrarisectii", args, "");
        LivrariMainPanel.locations = QueryStringEncoder.split(locations, ',');
        LivrariMainPanel.sections = QueryStringEncoder.split(sectii, ',');
        final String controller = AppUtils.argValue("-controller", args, "true");
        // Boolean.valueOf is true only for "true" in any case, so the default leaves notController
        // false, while any other text such as "yes" makes it true.
        LivrariMainPanel.notController = !Boolean.valueOf(controller);
        final String marcajOnly = AppUtils.argValue("-marcajonly", args, "false");
        // Defaults to "false"; only "true" in any case turns it on.
        LivrariMainPanel.marcajOnly = Boolean.valueOf(marcajOnly);

        final String refresh = AppUtils.argValue("-livrarirefresh", args, "false");
        LivrariMainPanel.autoRefresh = Boolean.valueOf(refresh);
    }

}
