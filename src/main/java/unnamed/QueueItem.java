/*
 * One queued export: the payload, the prefix that fills the statusprefix argument, and the config
 * that sets the destination and date format.
 */
package unnamed;

import ro.prinezo.utils.noarch.FileOrUrlExportConfig;

final class QueueItem {
		Object payload;
		String statusPrefix;
		FileOrUrlExportConfig cfg;

		public QueueItem(Object payload, String statusPrefix, FileOrUrlExportConfig cfg) {
			super();
			this.payload = payload;
			this.statusPrefix = statusPrefix;
			this.cfg = cfg;
		}
	}
