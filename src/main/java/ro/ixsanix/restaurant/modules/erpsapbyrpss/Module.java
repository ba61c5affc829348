/*
 * Module with no panels whose start only calls ErpSapByRpssService.init(), ignoring its arguments
 * and properties.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ErpSapByRpssService;
import unnamed.ServiceModule;

public class Module implements ServiceModule {

    @Override
    final public Collection getPanels() {
        return null;
    }

    @Override
    final public void start(String[] args, Hashtable props) {
        ErpSapByRpssService.init();
    }
}
