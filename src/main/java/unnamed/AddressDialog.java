/*
 * Shows an AddressEditPanel for the address in a modal dialog owned by the main window, with OK
 * and Renunta buttons. The panel's mandatory-fields event 1 enables or disables OK. Either button
 * closes the dialog, and accepted tells the caller whether OK was the one pressed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.StructuredAddress;

/**
 * The address editor in a modal dialog: OK is enabled while the mandatory fields are filled.
 */
final class AddressDialog extends JDialog implements ActionListener, ObjectListener {
	private final JButton ok = new JButton(Labels.ok);
	/**
	 * Stays false if the dialog is closed by Renunta or never by a button.
	 */
	boolean accepted;

	AddressDialog(String title, StructuredAddress address, AddressEditPanelHeader config) {
		super(MainWindow.instance, title, true);
		AddressEditPanel panel = new AddressEditPanel(address, StructuredAddress.defaultFormatter, config);
		panel.mandatoryFieldsEventGenerator.addObjectListener(this, 1);
		panel.refreshFullAddress(address);
		JButton cancel = new JButton(Labels.renunta);
		ok.addActionListener(this);
		cancel.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void objectChanged(int eventId, Object data) {
		// Any data other than Boolean.TRUE, null included, disables OK.
		ok.setEnabled(Boolean.TRUE.equals(data));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Renunta sets false here even after an earlier OK.
		accepted = e.getSource() == ok;
		dispose();
	}
}
