/*
 * A plain data holder with public fields and raw Map and List types.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class LargeRecord {
	public int id;
	public int level;
	public Map names;
	public Map amounts;
	public Map codes;
	public List records;
	public String description;
	public double weight;
	public String notes;
}
