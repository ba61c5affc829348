package ro.ixsanix.client;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ServiceModule;

public class Module implements ServiceModule {
    final public Collection getDependencies() {
        return null;
    }

    public final void configure(String[] args, Hashtable settings) {
       
    }
}
