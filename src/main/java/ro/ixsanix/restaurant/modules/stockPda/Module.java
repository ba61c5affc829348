/*
 * Mounts ./webapps/stock/ at /stock on the Jetty server from the runtime parameters. Any failure,
 * including a null server when Runtime_Jetty_Key is absent, is logged and start returns normally.
 */
package ro.ixsanix.restaurant.modules.stockPda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.ServiceModule;

public class Module implements ServiceModule {

	@Override
	public final Collection getPanels() {
		return null;
	}

	@Override
	public final void start(String[] params, Hashtable runtimeParams) {
		try {
			Server server = (Server) runtimeParams.get("Runtime_Jetty_Key");
			server.addWebApplication("/stock", "./webapps/stock/");
		} catch (IllegalArgumentException e) {
			Logger.logException(this, e);
		} catch (IOException e) {
			Logger.logException(this, e);
		} catch (Exception e) {
			Logger.logException(this, e);
		}
	}
}
