package unnamed;

/**
 * Hands the events of one export type to the exporter.
 */
public final class ExportListener implements ObjectListener {
	private final MemshareExporter exporter;
	private final ExportType type;

	public ExportListener(MemshareExporter exporter, ExportType type) {
		this.exporter = exporter;
		this.type = type;
	}

	@Override
	public void objectChanged(int eventId, Object data) {
		exporter.export(type, data);
	}
}
