package unnamed;

/**
 * The stock loaded by the simplestocks module, kept up to date by its listeners.
 */
public final class StockContext {
	private static final StockContext instance = new StockContext();

	public StockSource stockSource;

	private StockContext() {
	}

	public static StockContext getInstance() {
		return instance;
	}
}
