/*
 * Predicate that decides whether an AddressItem is selected; implementations test its fields.
 */
package unnamed;

public interface AddressFilter {
	public boolean matches(AddressItem item);
}
