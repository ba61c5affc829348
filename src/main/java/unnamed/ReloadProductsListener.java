package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/**
 * "Reincarca produse": the products are sent to the cash register again.
 */
public class ReloadProductsListener implements ActionListener {

	public ReloadProductsListener(NativeOnlineMain main) {
	}

	public void actionPerformed(ActionEvent e) {
		NativeOnlineManager.getInstance().reloadProducts();
	}
}
