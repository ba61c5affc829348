/*
 * Plugs one panel into the host application: start does nothing, and getPanels builds a new
 * one-element Vector with a PanelDescriptor naming the panel class and the title Pontaj.
 */
package ro.ixsanix.restaurant.modules.pontaj;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.PanelDescriptor;
import unnamed.ServiceModule;

public class Module implements ServiceModule {
    @Override
    public final void start(String[] args, Hashtable config) {
    }

    @Override
    public final Collection getPanels() {
        Vector ret = new Vector();
        ret.add(new PanelDescriptor("ro.ixsanix.pontaj.gui.PontajPanel", "Pontaj"));
        return ret;
    }
}
