package unnamed;

/**
 * The normed quantity of a product in one serving of a festive event.
 */
public final class ServingQuantity {
	public double cantitate;
}
