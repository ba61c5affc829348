package unnamed;

/**
 * The one column of the address table: the address as text.
 */
public final class AddressRowMapper implements RowValueProvider {

	@Override
	public Object getValueAt(Object row, int column) {
		return row.toString();
	}
}
