package unnamed;

/**
 * nativeonline: when products are imported the cash register gets them again.
 */
public class StockUpdateListener implements ObjectListener {
	private final NativeOnlineManager manager;

	public StockUpdateListener(NativeOnlineManager manager) {
		this.manager = manager;
	}

	public void objectChanged(int eventId, Object data) {
		manager.reloadProducts();
	}
}
