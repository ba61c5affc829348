package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/**
 * "Restart com": the cash register's port is closed and opened again.
 */
public class RestartComListener implements ActionListener {

	public RestartComListener(NativeOnlineMain main) {
	}

	public void actionPerformed(ActionEvent e) {
		NativeOnlineManager.getInstance().restart();
	}
}
