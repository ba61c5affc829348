package unnamed;

import javax.swing.SwingUtilities;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/**
 * The NativeOnline panel: each message of the NativeOnlineManager is a line of its text area.
 */
public class NativeOnlineMessageListener implements ObjectListener {
	private final NativeOnlineMain main;

	public NativeOnlineMessageListener(NativeOnlineMain main) {
		this.main = main;
	}

	public void objectChanged(int eventId, final Object data) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				NativeOnlineMain.getMessages(main).append(data + "\n");
			}
		});
	}
}
