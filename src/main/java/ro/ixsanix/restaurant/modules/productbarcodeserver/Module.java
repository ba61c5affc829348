/*
 * Starts the barcode server from the arguments: a port (default 9955), a reference-only flag that
 * parseBoolean makes true only for "true", and a mode (default local) that suffixes both names,
 * e.g. barcode_client_local. All go to ProductBarcodeLogic.getFirstInstance with a fixed service
 * address.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.ServiceModule;

public class Module implements ServiceModule {

	@Override
	public final Collection getPanels() {
		return null;
	}

	@Override
	public final void start(String[] args, Hashtable config) {
		Integer port = Integer.parseInt(AppUtils.argValue("-gsonserverbarcodeport", args, "9955"));
		Boolean referenceOnly = Boolean.parseBoolean(AppUtils.argValue("-gsonserverbarcodereferenceonly", args, "false"));
		String mode = AppUtils.argValue("-gsonserverbarcodetype", args, "local");
			
		String clientName;
		String serverName;
		
		clientName = "barcode_client_" + mode;
		serverName = "barcode_server_" + mode;
		
		ProductBarcodeLogic.getFirstInstance("tcp://localhost:33335", clientName, serverName, port, referenceOnly);
	}
}
