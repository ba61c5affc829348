/*
 * Popup action that opens the address editor on a row's structured address and either records the
 * edit or restores the address from a JSON snapshot taken beforehand.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;

final class EditAddressAction implements ActionListener {

	private StructuredAddress address;

	private AddressItem entry;

	private AddressRowPopupListener popup;


	EditAddressAction(AddressRowPopupListener listener, StructuredAddress addr, AddressItem item) {
		super();
		popup = listener;
		address = addr;
		entry = item;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// snapshot taken before editing, restored when the edit is not accepted
		String backupJson = AppUtils.gson.toJson(address);
		if (AddressDao.editAddress(entry.getLabel(), address)) {
			// A plain-text entry was handed a newly built address, so it must adopt the edited one
			// to keep the change.
			if (entry.isPlainTextOnly()) {
				entry.setAddress(address);
			}
			entry.changed = true;
			AddressesPanelMultiLineReadOnly.refreshVisible(popup.addressPanel);
		} else {
			// The entry receives an object rebuilt from the snapshot, not the one passed to the
			// editor.
			entry.setAddress(AppUtils.gson.fromJson(backupJson, 
					StructuredAddress.class));
			AddressesPanelMultiLineReadOnly.refreshVisible(popup.addressPanel);
		}
	}
}
