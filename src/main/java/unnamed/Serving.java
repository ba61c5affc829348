package unnamed;

/**
 * A serving (course) of a festive event.
 */
public final class Serving {
	/**
	 * Defaults to 0, and name to null, until set.
	 */
	public int id;
	public String name;
}
