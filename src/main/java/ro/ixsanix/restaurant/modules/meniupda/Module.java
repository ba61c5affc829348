/*
 * Mounts the web application in ./webapps/meniupda/ at the path /meniupda on the Jetty server
 * stored in the context under "Runtime_Jetty_Key". Any failure is logged and start returns
 * normally.
 */
package ro.ixsanix.restaurant.modules.meniupda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.ServiceModule;

public class Module implements ServiceModule {
    /**
     * {@inheritDoc}
     * MOdule doesnt have visible panels
     */
    @Override
    public final Collection getPanels() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start(String[] args, Hashtable context) {
        // If the key is absent, the call on the null server throws NullPointerException, which the
        // final catch logs.
        try {
            ((Server)context.get("Runtime_Jetty_Key")).addWebApplication("/meniupda", "./webapps/meniupda/");
        } catch (IllegalArgumentException e) {
            Logger.logException(this, e);
        } catch (IOException e) {
            Logger.logException(this, e);
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }
}
