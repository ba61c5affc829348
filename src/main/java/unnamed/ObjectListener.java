package unnamed;

/**
 * Receives the events of an AbstractModule it was registered with.
 */
public interface ObjectListener {

	void objectChanged(int eventId, Object data);
}
