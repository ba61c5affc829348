/*
 * Keeps listeners per event id and notifies them with the event's data, in the order they were
 * added.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * An event source: listeners register for an event id and are notified with the event's data.
 */
public class AbstractModule {
	private final Hashtable<Integer, Vector<ObjectListener>> listeners = new Hashtable<Integer, Vector<ObjectListener>>();

	public void addObjectListener(ObjectListener listener, int eventId) {
		synchronized (listeners) {
			Vector<ObjectListener> v = listeners.get(eventId);
			if (v == null) {
				v = new Vector<ObjectListener>();
				listeners.put(eventId, v);
			}
			// Adding the same listener twice makes it notified twice.
			v.add(listener);
		}
	}

	public void notifyObjectListeners(int eventId, Object data) {
		Vector<ObjectListener> v = listeners.get(eventId);
		if (v == null) {
			return;
		}
		// Iterates a snapshot, so listeners may register others while being notified; a listener's
		// RuntimeException is logged and the rest still run.
		for (Object listener : v.toArray()) {
			try {
				((ObjectListener) listener).objectChanged(eventId, data);
			} catch (RuntimeException e) {
				Logger.logException(this, e);
			}
		}
	}
}
