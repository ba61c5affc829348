package unnamed;

/**
 * simplestocks: when products change, the stock is loaded again.
 */
public class StockChangeListener implements ObjectListener {

	public StockChangeListener() {
	}

	public void objectChanged(int eventId, Object data) {
		StockContext.getInstance().stockSource = StockSource.load();
	}
}
