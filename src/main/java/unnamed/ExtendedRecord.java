/*
 * A plain record whose JSON form FullRecordTypeAdapter handles.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ExtendedRecord {
	public int id;
	public int rank;
	public String title;
	public Map extras;
	public Map properties;
	public List values;
}
