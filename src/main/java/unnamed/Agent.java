package unnamed;

/**
 * A user of the program (waiter, operator, staff): the agents table.
 */
public final class Agent {
	public int id;
	public String name;

	@Override
	public String toString() {
		return name;
	}
}
