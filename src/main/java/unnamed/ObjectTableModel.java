/*
 * Takes column names and classes from parallel arrays, and each cell from the RowValueProvider,
 * given the row object and the column index. setRows replaces the rows and refreshes the table's
 * listeners.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A read-only table model over a vector of row objects.
 */
public class ObjectTableModel extends AbstractTableModel {
	private final String[] columnNames;
	/**
	 * Must be at least as long as columnNames, since getColumnClass indexes it by the same column.
	 */
	private final Class[] columnClasses;
	private final RowValueProvider provider;
	private Vector rows = new Vector();

	public ObjectTableModel(String[] columnNames, Class[] columnClasses, RowValueProvider provider) {
		this.columnNames = columnNames;
		this.columnClasses = columnClasses;
		this.provider = provider;
	}

	public void setRows(Vector rows) {
		// Null becomes an empty vector, so getRowCount and the other accessors never meet a null.
		this.rows = rows != null ? rows : new Vector();
		fireTableDataChanged();
	}

	public Object getRow(int index) {
		// An index outside the rows throws ArrayIndexOutOfBoundsException from Vector.
		return rows.get(index);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Class getColumnClass(int column) {
		return columnClasses[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return provider.getValueAt(rows.get(row), column);
	}
}
