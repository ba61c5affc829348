package unnamed;

/**
 * nativeonline: the lines the cash register sends reach the NativeOnlineManager.
 */
public class PortListener implements ObjectListener {
	private final NativeOnlineManager manager;

	public PortListener(NativeOnlineManager manager) {
		this.manager = manager;
	}

	public void objectChanged(int eventId, Object data) {
		manager.received((String) data);
	}
}
