/*
 * Selects items flagged either added or changed; the deleted flag is not consulted.
 */
package unnamed;

public final class ChangedFilter implements AddressFilter {

	@Override
	public final boolean matches(AddressItem item) {
		return (item.added || item.changed);
	}

}
