/*
 * Empty implementation of ServiceModule: it supplies no panels and does nothing when started.
 */
package ro.ixsanix.client;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ServiceModule;

public class Module implements ServiceModule {
    final public Collection getPanels() {
        return null;
    }

    public final void start(String[] args, Hashtable settings) {
       
    }
}
