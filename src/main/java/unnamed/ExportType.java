package unnamed;

/**
 * The event channels that can be exported; the name is the channel's name in the message queue.
 */
public enum ExportType {
	ACCESS_CONTROL_CHANNEL(1);

	public final int eventType;

	ExportType(int eventType) {
		this.eventType = eventType;
	}

	/**
	 * @return the type with this name, or null if there is none
	 */
	public static ExportType fromName(String name) {
		for (ExportType t : values()) {
			if (t.name().equals(name)) {
				return t;
			}
		}
		return null;
	}
}
