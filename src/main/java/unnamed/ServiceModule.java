package unnamed;

import java.util.Collection;
import java.util.Hashtable;

/**
 * A module the launcher starts: every module gets the same arguments and the same runtime table.
 */
public interface ServiceModule {

	/**
	 * @return the PanelDescriptors of the tabs this module shows, or null
	 */
	Collection getPanels();

	void start(String[] args, Hashtable runtime);
}
