/*
 * A plain mutable holder of a count, a map and a list.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class SimpleRecord {
	public int count;
	public Map lookup;
	public List entries;
}
