package ro.ixsanix.restaurant.modules.erpsales;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.AppUtils;
import unnamed.ServiceModule;
import unnamed.ModulePanel;
import unnamed.StringTools;

public class Module implements ServiceModule {

    @Override
    final public Collection getPanels() {
        final Vector ret = new Vector();
        ret.add(new ModulePanel("ro.ixsanix.restaurant.gui.erpsales.ErpMainPanel","Livrari"));
        return ret;
    }

    @Override
    public final void configure(final String[] args, final Hashtable props) {
        final String locations = AppUtils.getArg("-livrarilocations", args, "");
        final String sectii = AppUtils.getArg("-livrarisectii", args, "");
        LivrariMainPanel.locations = StringTools.split(locations, ',');
        LivrariMainPanel.sections = StringTools.split(sectii, ',');
        final String controller = AppUtils.getArg("-controller", args, "true");
        LivrariMainPanel.notController = !Boolean.valueOf(controller);
        final String marcajOnly = AppUtils.getArg("-marcajonly", args, "false");
        LivrariMainPanel.marcajOnly = Boolean.valueOf(marcajOnly);

        final String refresh = AppUtils.getArg("-livrarirefresh", args, "false");
        LivrariMainPanel.autoRefresh = Boolean.valueOf(refresh);
    }

}
