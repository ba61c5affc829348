/*
 * Delegates to FestiveTabel2.getCellValue, whose cells depend only on the ProductConsumption row
 * and the column.
 */
package unnamed;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel2;

/**
 * The cells of FestiveTabel2.
 */
public final class FestiveTabel2CellProvider implements RowValueProvider {
	public FestiveTabel2CellProvider(FestiveTabel2 tabel) {
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return FestiveTabel2.getCellValue((ProductConsumption) row, column);
	}
}
