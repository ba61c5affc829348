package unnamed;

import javax.swing.JPanel;

/**
 * A screen of the program: created empty, then built and filled by doStuff().
 */
public abstract class BasePanel extends JPanel {

	public abstract void doStuff();
}
