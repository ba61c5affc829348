package unnamed;

/**
 * Gives an ObjectTableModel the value of a cell from the row object.
 */
public interface RowValueProvider {

	Object getValueAt(Object row, int column);
}
