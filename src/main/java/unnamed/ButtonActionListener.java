/*
 * Handles a click on an address editor button by running it on the panel and address. It then
 * copies the fields the descriptor lists from the address into their text fields and refreshes the
 * panel's full-address view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import ro.ixsanix.utils.address.ActionButtonInterface;
import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;

/**
 * Runs a button of the address editor, then shows the fields it updates.
 */
final class ButtonActionListener implements ActionListener {
	private final AddressEditPanel panel;
	private final ActionButtonInterface button;
	private final StructuredAddress address;
	private final AddressEditPanelField descriptor;

	ButtonActionListener(AddressEditPanel panel, ActionButtonInterface button, StructuredAddress address, AddressEditPanelField descriptor) {
		this.panel = panel;
		this.button = button;
		this.address = address;
		this.descriptor = descriptor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		button.execute(panel, address);
		if (descriptor.getUpdateOtherFields() != null) {
			for (AddressFieldType type : descriptor.getUpdateOtherFields()) {
				// A field type with no text field on the panel is skipped.
				JTextField field = panel.fieldsMap.get(type);
				if (field != null) {
					String value = address.getField(type);
					// A null field value clears the text field.
					field.setText(value == null ? "" : value);
				}
			}
		}
		panel.refreshFullAddress(address);
	}
}
