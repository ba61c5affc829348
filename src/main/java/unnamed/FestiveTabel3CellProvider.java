/*
 * Delegates to FestiveTabel3.getCellValue, which takes the row as a plain Object, so no cast is
 * made.
 */
package unnamed;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel3;

/**
 * The cells of FestiveTabel3.
 */
public final class FestiveTabel3CellProvider implements RowValueProvider {
	public FestiveTabel3CellProvider(FestiveTabel3 tabel) {
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return FestiveTabel3.getCellValue(row, column);
	}
}
