/*
 * Button handler that asks AddressDao for a new address and, when one is returned, wraps it as an
 * AddressItem flagged added, appends it to the panel's added list and refreshes the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;

public final class AddAddressListener implements ActionListener {

	private AddressesPanelMultiLineReadOnly addressPanel;

	public AddAddressListener(AddressesPanelMultiLineReadOnly panel) {
		addressPanel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {		
		AddressEntry newAddr;
		if ((newAddr = AddressDao.promptNewAddress()) != null) {
			AddressItem addressItem = 
					AddressItem.fromEntry(newAddr);
			addressItem.added = true;
			addressPanel.added.add(addressItem);
			AddressesPanelMultiLineReadOnly.refreshVisible(addressPanel);
		}
	}


}
