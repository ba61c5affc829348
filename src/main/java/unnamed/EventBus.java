package unnamed;

/**
 * The program's events that other installs may want: the code that produces one notifies it here under its
 * ExportType's eventType.
 */
public final class EventBus extends AbstractModule {
	private static final EventBus instance = new EventBus();

	private EventBus() {
	}

	public static EventBus getInstance() {
		return instance;
	}
}
