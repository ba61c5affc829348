package unnamed;

final class QueueItem {
		Object payload;
		String statusPrefix;

		public QueueItem(Object payload, String statusPrefix) {
			super();
			this.payload = payload;
			this.statusPrefix = statusPrefix;
		}
	}
