/*
 * On a press over an address table row, shows a context menu whose two items run EditAddressAction
 * and DeleteAddressAction for that row's entry; both actions read the panel and component fields
 * back.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;

public final class AddressRowPopupListener extends MouseAdapter {


	final Component component;

	final AddressesPanelMultiLineReadOnly addressPanel;

	public AddressRowPopupListener(AddressesPanelMultiLineReadOnly panel, Component c) {
		super();
		addressPanel = panel;
		component = c;
	}

	@Override
	public final void mousePressed(MouseEvent event) {		
		int row;
		// rowAtPoint gives -1 off any row and no menu appears; otherwise the row indexes
		// allVisible, which must match the table's row order.
		if ((row = AddressesPanelMultiLineReadOnly.getTable(addressPanel).rowAtPoint(event.getPoint())) != -1) {
			JPopupMenu popup = new JPopupMenu();
			AddressItem entry = addressPanel.allVisible.get(row);
			StructuredAddress address = entry.toStructuredAddress();


			JMenuItem editItem;
			(editItem = new JMenuItem("MODIFICA")).addActionListener(new EditAddressAction(this ,address, entry));
			popup.add(editItem);
			JMenuItem deleteItem;
			(deleteItem = new JMenuItem("STERGE")).addActionListener(new DeleteAddressAction(this, entry));
			popup.add(deleteItem);
			popup.show(event.getComponent(), event.getX(), event.getY());
		}
	}

}
