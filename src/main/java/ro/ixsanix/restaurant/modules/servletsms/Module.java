/*
 * Mounts the servletSms web application from ./webapps/servletSms/ at /servletSms on the host's
 * Jetty server. It does so only when a -url argument is given and passes Validators.correctString,
 * and it logs any failure instead of rethrowing it.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.ServiceModule;

@Deprecated
public class Module implements ServiceModule {

	@Override
	public final Collection getPanels() {
		return null;
	}

	@Override
	public final void start(String[] params, Hashtable runtimeParams) {
		// The URL value only gates the mounting here; it is not handed to the web application or
		// stored.
		String serverUrl = AppUtils.argValue("-url", params, null);
		boolean urlValid=Validators.correctString(serverUrl);
		if (urlValid) {
			try {
				Server server = (Server) runtimeParams.get("Runtime_Jetty_Key");
				String contextPath="/servletSms";
				String webAppPath="./webapps/servletSms/";
				server.addWebApplication(contextPath,webAppPath);
			} catch (IllegalArgumentException e) {
				Logger.logException(this, e);
			} catch (IOException e) {
				Logger.logException(this, e);
			} catch (Exception e) {
				Logger.logException(this, e);
			}
		}
	}
}
