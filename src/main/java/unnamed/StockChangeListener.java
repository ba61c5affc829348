package unnamed;

import ro.ixsanix.stocks.StockItem;

/**
 * simplestocks: when products change, the stock is loaded again; nativeonline: a stock change reaches the cash register.
 */
public class StockChangeListener implements ObjectListener {
	private NativeOnlineManager nativeOnlineManager;

	public StockChangeListener() {
	}

	public StockChangeListener(NativeOnlineManager nativeOnlineManager) {
		this.nativeOnlineManager = nativeOnlineManager;
	}

	public void objectChanged(int eventId, Object data) {
		if (nativeOnlineManager != null) {
			nativeOnlineManager.stockChanged((StockItem) data);
			return;
		}
		StockContext.getInstance().stockSource = StockSource.load();
	}
}
