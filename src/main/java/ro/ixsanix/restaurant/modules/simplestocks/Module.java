/*
 * Hooks stock tracking into RestLogic when the module registry has simplestocks enabled. Three
 * listeners react to recorded sales, deleted sales and product changes, and the stock source is
 * loaded into StockContext.
 */
package ro.ixsanix.restaurant.modules.simplestocks;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.ModuleRegistry;
import unnamed.ServiceModule;
import unnamed.StockChangeListener;
import unnamed.StockContext;
import unnamed.StockListener;
import unnamed.StockObjectListener;
import unnamed.StockSource;

public class Module implements ServiceModule {

	@Override
	public final Collection getPanels() {
		return null;
	}
	
	@Override
	public final void start(String[] params, Hashtable runtimeParams) {
		// The registry is initialised before isEnabled is queried; when simplestocks is off, start
		// does nothing.
		ModuleRegistry.init();

		if (ModuleRegistry.isEnabled("simplestocks")) {
			RestLogic.getInstance().addObjectListener(new StockListener(), RestLogic.SALE_RECORDED);
			RestLogic.getInstance().addObjectListener(new StockObjectListener(), RestLogic.SALE_DELETED);
			RestLogic.getInstance().addObjectListener(new StockChangeListener(), RestLogic.PRODUCTS_CHANGED);

			StockContext.getInstance().stockSource = StockSource.load();
		}
	}

}
