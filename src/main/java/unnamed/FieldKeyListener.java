/*
 * Key listener that copies a text field's full text into its address field on each key release,
 * then recomputes the panel's full address and mandatory state.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.StructuredAddress;

final class FieldKeyListener extends KeyAdapter {

	private JTextField field;

	private StructuredAddress address;

	private AddressEditPanelField fieldDescriptor;

	private AddressEditPanel panel;


	FieldKeyListener(AddressEditPanel editPanel, JTextField textField, StructuredAddress addr, AddressEditPanelField descriptor) {
		super();
		panel = editPanel;
		field = textField;
		address = addr;
		fieldDescriptor = descriptor;
	}
	@Override
	public final void keyReleased(KeyEvent event) {				
		String text = field.getText();
		address.setField(fieldDescriptor.getField(), text);
		panel.refreshFullAddress(address);
	}

}
