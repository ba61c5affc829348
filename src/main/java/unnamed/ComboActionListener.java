/*
 * Swing listener that, each time the combo fires an action, has the AddressEditPanel apply the
 * combo's selection for the field the descriptor describes; it holds only these three references.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import ro.ixsanix.utils.address.AddressEditPanelField;

final class ComboActionListener implements ActionListener {
	private final AddressEditPanel panel;
	private final JComboBox combo;
	private final AddressEditPanelField descriptor;

	ComboActionListener(AddressEditPanel panel, JComboBox combo, AddressEditPanelField descriptor) {
		this.panel = panel;
		this.combo = combo;
		this.descriptor = descriptor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.applyComboSelection(combo, descriptor);
	}
}
