/*
 * A plain holder of one raw Map and one raw List.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class MapListRecord {
	public Map groups;
	public List items;
}
