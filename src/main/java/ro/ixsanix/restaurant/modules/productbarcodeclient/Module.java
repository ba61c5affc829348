/*
 * Starts the barcode client: reads host and port from the arguments (defaults localhost and 9955)
 * and passes the resulting tcp address to ProductBarcodeClientLogic.getFirstInstance. It then sets
 * a new BarcodeHandler on the RestLogic singleton and offers no panels.
 */
package ro.ixsanix.restaurant.modules.productbarcodeclient;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.AppUtils;
import unnamed.BarcodeHandler;
import unnamed.ServiceModule;

public class Module implements ServiceModule {

	@Override
	public final Collection getPanels() {
		return null;
	}

	@Override
	public final void start(String[] args, Hashtable config) {
		Integer port = Integer.parseInt(AppUtils.argValue("-gsonclientbarcodeport", args, "9955"));
		String ip = AppUtils.argValue("-gsonclientbarcodeip", args, "localhost");
		
		String serviceAddress = "tcp://" + ip + ":" + port;
		
		ProductBarcodeClientLogic.getFirstInstance(serviceAddress, "barcode_server", "barcode_client", null);
		RestLogic.getInstance().barcodeHandler = new BarcodeHandler();
	}
}
