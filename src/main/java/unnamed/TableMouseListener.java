package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

/**
 * A double click on a row of a list screen opens it with the screen's action.
 */
public final class TableMouseListener extends MouseAdapter {
	private final AbstractListPanel panel;

	public TableMouseListener(AbstractListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = panel.table.getSelectedRow();
		// Single clicks and clicks with no selected row do nothing.
		if (e.getClickCount() == 2 && row >= 0 && panel.action != null) {
			// The view row is converted to the model row, so sorting or filtering does not open
			// the wrong record.
			panel.action.open(panel.tm.getRow(panel.table.convertRowIndexToModel(row)));
		}
	}
}
