/*
 * Service module that provides no panels; on start it turns on orders import in LivrariMainPanel,
 * then starts RestaurantServices.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.RestaurantServices;
import unnamed.ServiceModule;

public class Module implements ServiceModule
{
	@Override
	public final Collection getPanels()
	{
		// Returns null, not an empty collection, so callers must handle null.
		return null;
	}

	@Override
	public final void start(final String[] args, final Hashtable parameters)
	{
		LivrariMainPanel.ordersImportEnabled = true;
		RestaurantServices.start();
	}

}
