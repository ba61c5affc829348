/*
 * Mounts the paging web application at "/paging" on the Jetty server stored in the runtime
 * registry under "Runtime_Jetty_Key". It offers no panels. Any failure is logged, not thrown, so
 * startup goes on.
 */
package ro.ixsanix.restaurant.modules.paging;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.ServiceModule;

public class Module implements ServiceModule {
    
    public Module() {
    }

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void start(String[] args, Hashtable runtime_registry) {
        try {
            // A missing registry entry gives null and then a NullPointerException, caught below.
            Server jetty = (Server) runtime_registry.get("Runtime_Jetty_Key");
            jetty.addWebApplication("/paging", "./webapps/paging/");
        } catch (IllegalArgumentException e1) {
            Logger.logException(this, e1);
        } catch (IOException e1) {
            Logger.logException(this, e1);
        } catch (Exception e1) {
            Logger.logException(this, e1);
        }
    }

}
