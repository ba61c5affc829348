package unnamed;

/**
 * Before the stock export starts: the program's stock (StockContext) is loaded if no module loaded it yet.
 */
public final class StockExportInitializer {

	private StockExportInitializer() {
	}

	public static void init() {
		StockContext context = StockContext.getInstance();
		if (context.stockSource == null) {
			context.stockSource = StockSource.load();
			DbSession.getInstance().release();
		}
	}
}
