package unnamed;

/**
 * A group of clients (table client_groups).
 */
public final class Group {
	public int id;
	public String name;

	@Override
	public String toString() {
		return name;
	}
}
