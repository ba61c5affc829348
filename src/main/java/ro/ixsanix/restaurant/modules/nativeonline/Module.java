/*
 * Configures the NativeOnlineManager singleton and starts it, and offers the NativeOnlineMain
 * panel. Start derives a port string from -nativeonlineParams and uses it as the default
 * window-title prefix. It gives the manager the restaurant actions and the database session, and
 * subscribes it to received port lines and to stock changes and updates. Only after all of this
 * does it set the port, then call init, then start.
 */
package ro.ixsanix.restaurant.modules.nativeonline;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;
import ro.ixsanix.stocks.StockLogic;

import unnamed.NativeOnlineManager;
import unnamed.PortListener;
import unnamed.StockChangeListener;
import unnamed.StockUpdateListener;
import unnamed.AbstractModule;
import unnamed.AppUtils;
import unnamed.ServiceModule;
import unnamed.PanelDescriptor;
import unnamed.DbSession;
import unnamed.PortManager;

public class Module extends AbstractModule implements ServiceModule {
    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection getPanels() {
        final Vector panels = new Vector();
        panels.add(new PanelDescriptor("ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain", "NativeOnline"));

        return panels;
    }

    /**
     * {@inheritDoc}
     * -nativeonlineParams implicit /dev/ttyS0=4800=1=casier1=eager, fara prefixul /dev/
     * -name prefixul titlului ferestrei, implicit parametrii de mai sus
     */
    @Override
    public final void start(String[] args, Hashtable context) {
        final String nativeonlineParams = AppUtils.argValue("-nativeonlineParams", args, "/dev/ttyS0=4800=1=casier1=eager");
        // Every "/dev/" is removed from the whole parameter string, not only from the device. For
        // example, the default "/dev/ttyS0=4800=1=casier1=eager" becomes
        // "ttyS0=4800=1=casier1=eager".
        String port = nativeonlineParams.replace("/dev/","");

        // Without -name, the title prefix is that entire stripped string.
        String windowTitlePrefix = AppUtils.argValue("-name", args, port);

        final NativeOnlineManager nativeOnlineManager = NativeOnlineManager.getInstance();
        nativeOnlineManager.restaurantActions = RestLogic.getActions();
        nativeOnlineManager.session = DbSession.getInstance();
        // NativeOnlineMain.doStuff reads this static value when it builds the title, so it only
        // shows if set before that call.
        NativeOnlineMain.windowTitlePrefix = windowTitlePrefix;

        PortManager.getInstance().addObjectListener(new PortListener(nativeOnlineManager), PortManager.LINE_RECEIVED);
        StockLogic.getInstance().addObjectListener(new StockChangeListener(nativeOnlineManager), StockLogic.STOCK_CHANGED);
        StockLogic.getInstance().addObjectListener(new StockUpdateListener(nativeOnlineManager), StockLogic.STOCKS_UPDATED);

        // The port is assigned just before init and start, after the listeners are in place.
        nativeOnlineManager.port = port;
        nativeOnlineManager.init();
        nativeOnlineManager.start();
    }
}
