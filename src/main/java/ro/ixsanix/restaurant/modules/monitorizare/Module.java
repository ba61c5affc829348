/*
 * Offers one panel, named by the class name of AlertePanel and titled "Monitorizare". On start it
 * points the shared Utils.actionsImpl at the restaurant logic actions.
 */
package ro.ixsanix.restaurant.modules.monitorizare;

import ro.ixsanix.utils.Utils;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.ServiceModule;
import unnamed.PanelDescriptor;

public class Module implements ServiceModule {
    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection getPanels() {
        // A new Vector is built on each call.
        final Vector panels = new Vector();
        panels.add(new PanelDescriptor("ro.ixsanix.monitor.gui.AlertePanel", "Monitorizare"));
        return panels;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start(String[] args, Hashtable context) {
        Utils.actionsImpl = RestLogic.getActions();
    }
}
