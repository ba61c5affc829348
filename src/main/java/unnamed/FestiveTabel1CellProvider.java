/*
 * Serves FestiveTabel1's cells through RowValueProvider by delegating to
 * FestiveTabel1.getCellValue with this table; rows must be FestiveProductRow.
 */
package unnamed;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel1;

/**
 * The cells of FestiveTabel1.
 */
public final class FestiveTabel1CellProvider implements RowValueProvider {
	private final FestiveTabel1 tabel;

	public FestiveTabel1CellProvider(FestiveTabel1 tabel) {
		this.tabel = tabel;
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return FestiveTabel1.getCellValue(tabel, (FestiveProductRow) row, column);
	}
}
