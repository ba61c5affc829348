/*
 * Makes the same panel.applyComboSelection call as ComboActionListener, but as a Runnable, so the
 * call can be run without a selection event from the combo.
 */
package unnamed;

import javax.swing.JComboBox;

import ro.ixsanix.utils.address.AddressEditPanelField;

/**
 * Puts the combo's initial choice into the edited address.
 */
final class ComboUpdateRunnable implements Runnable {
	private final AddressEditPanel panel;
	private final JComboBox combo;
	private final AddressEditPanelField descriptor;

	ComboUpdateRunnable(AddressEditPanel panel, JComboBox combo, AddressEditPanelField descriptor) {
		this.panel = panel;
		this.combo = combo;
		this.descriptor = descriptor;
	}

	@Override
	public void run() {
		panel.applyComboSelection(combo, descriptor);
	}
}
