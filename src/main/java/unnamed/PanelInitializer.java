package unnamed;

/**
 * A panel that the main window sets going when it shows it and tells when it closes.
 */
public interface PanelInitializer {

	void doStuff();

	void onClose();
}
