/*
 * A button action that calls onSave on the add/edit panel it was built with, once for each event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.gui.table.AbstractAddEditPanel;

public final class SaveActionListener implements ActionListener {
	/**
	 * The panel is fixed when the listener is built.
	 */
	private final AbstractAddEditPanel panel;

	public SaveActionListener(AbstractAddEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSave();
	}
}
