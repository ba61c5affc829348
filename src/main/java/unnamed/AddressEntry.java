/*
 * Holds one address either as a StructuredAddress or as plain text, plus a label, and converts
 * between the two forms. Equality and hashing cover all three fields.
 */
package unnamed;

import java.util.Objects;

import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;

public class AddressEntry {

	protected StructuredAddress address;

	protected String plainText;

	protected String label;


	/**
	 * True when there is no structured address or its field map has no key besides the plain-text
	 * one; an empty map also counts.
	 */
	public final boolean isPlainTextOnly() {
		if (address == null) { return true;
		}
		for (AddressFieldType fieldType : address.fields.keySet()) {
			if (fieldType != AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT) {
				return false;
			}
		}
		return true;
	}

	public AddressEntry(StructuredAddress structured, String label) {
		super();
		address = structured;		
		// Plain text is copied from the structured address once, so later changes to that field do
		// not update it.
		plainText = address.getField(AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT);
		this.label = label;
	}

	public AddressEntry(String text, String label) {
		super();
		this.plainText = text;
		this.label = label;
	}

	@Override
	public String toString() {
		if (!isPlainTextOnly()) {
			return address.toString();
		}
		return plainText;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AddressEntry that = (AddressEntry) o;
		return Objects.equals(address, that.address) && Objects.equals(plainText, that.plainText) &&
				Objects.equals(label, that.label);
	}

	@Override
	public int hashCode() {
		return Objects.hash(address, plainText, label);
	}


	public final StructuredAddress getAddress() {
		return address;
	}

	public final String getPlainText() {
		return plainText;
	}

	public final String getLabel() {
		return label;
	}

	public final void setAddress(StructuredAddress structured) {
		address = structured;
	}

	/**
	 * Returns the stored structured address if set; otherwise wraps the plain text in a new
	 * StructuredAddress that is not kept, so each call gives a new object; with neither set it
	 * returns null.
	 */
	public final StructuredAddress toStructuredAddress() {
		StructuredAddress adr;
		if (address != null) {
			adr = address;
		} else if (plainText != null) {
			adr = new StructuredAddress();
			adr.setField(AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT, plainText);
		} else {
			adr = address;
		}
		return adr;
	}

}
