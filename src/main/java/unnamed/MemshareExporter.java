package unnamed;

import java.io.IOException;

import ro.prinezo.utils.noarch.Logger;

/**
 * Sends the program's events to the Memshare server; an event that cannot be sent is logged and dropped.
 */
public final class MemshareExporter {
	public static MemshareExporter instance;

	public void export(ExportType type, Object data) {
		try {
			MemshareClient.send(type.name(), data);
		} catch (IOException e) {
			Logger.logException(this, e);
		}
	}
}
