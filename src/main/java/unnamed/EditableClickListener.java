package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Enables a component of the address editor once it has been clicked the given number of times.
 */
final class EditableClickListener extends MouseAdapter {
	private final JComponent component;
	private final int clicksNeeded;
	private int clicks;

	EditableClickListener(JComponent component, int clicksNeeded) {
		this.component = component;
		this.clicksNeeded = clicksNeeded;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (++clicks >= clicksNeeded) {
			component.setEnabled(true);
		}
	}
}
