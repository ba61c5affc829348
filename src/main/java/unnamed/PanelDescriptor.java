package unnamed;

/**
 * A tab of the main window: the panel class, created by reflection, and the tab title.
 */
public final class PanelDescriptor {
	public final String className;
	public final String title;

	public PanelDescriptor(String className, String title) {
		this.className = className;
		this.title = title;
	}
}
