/*
 * A mutable pair of boxed integers; either field may be null.
 */
package unnamed;

public class IntegerPair {
	public Integer first;
	public Integer second;
}
