package unnamed;

/**
 * What a list screen does with the row the user opens.
 */
public interface ListAction {

	void open(Object row);
}
