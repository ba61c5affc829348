/*
 * Popup menu action that asks for confirmation naming the entry's label and, if accepted, only
 * flags the entry as deleted and refreshes the panel; the item is not removed from any list here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;

final class DeleteAddressAction implements ActionListener {

	private AddressItem entry;

	private AddressRowPopupListener popup;

	DeleteAddressAction(AddressRowPopupListener listener, AddressItem item) {
		super();
		popup = listener;
		entry = item;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		String prompt = "Stergem adresa \"" + entry.getLabel() + "\"";
		if (Dialogs.confirm(popup.component, prompt, Labels.confirmare)) {
			entry.deleted = true;
			AddressesPanelMultiLineReadOnly.refreshVisible(popup.addressPanel);
		}
	}

}
