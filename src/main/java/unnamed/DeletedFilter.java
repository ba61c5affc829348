/*
 * Selects items whose deleted flag is set, whatever their other flags.
 */
package unnamed;

public final class DeletedFilter implements AddressFilter {

	@Override
	public final boolean matches(AddressItem item) {
		return item.deleted;
	}

}
