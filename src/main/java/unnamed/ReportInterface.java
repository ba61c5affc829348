package unnamed;

import java.util.Hashtable;

/**
 * What a printed report shows: a title, its criteria (text: value), the columns and the cells of each row.
 */
public interface ReportInterface extends RowValueProvider {

	String getTitle();

	Hashtable getCriteria();

	String[] getColumnNames();
}
