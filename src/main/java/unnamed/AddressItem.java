package unnamed;

import ro.ixsanix.utils.address.StructuredAddress;

/**
 * An address of a client as the address panel edits it: its row id (0 before it is stored) and what was done to it.
 */
public final class AddressItem extends AddressEntry {
	public int id;
	public boolean added;
	public boolean changed;
	public boolean deleted;

	AddressItem(StructuredAddress address, String label) {
		super(address, label);
	}

	AddressItem(String text, String label) {
		super(text, label);
	}

	public static AddressItem fromEntry(AddressEntry entry) {
		if (entry.getAddress() != null) {
			return new AddressItem(entry.getAddress(), entry.getLabel());
		}
		return new AddressItem(entry.getPlainText(), entry.getLabel());
	}
}
