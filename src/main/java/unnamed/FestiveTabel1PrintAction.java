/*
 * Prints FestiveTabel1 with the event id as the report's only criterion and nothing appended after
 * the rows.
 */
package unnamed;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel1;

public final class FestiveTabel1PrintAction extends FestivePrintAction {
	private final FestiveTabel1 tabel;

	public FestiveTabel1PrintAction(FestiveTabel1 tabel) {
		super(Labels.meseFestive + " - " + Labels.servire);
		this.tabel = tabel;
		criteria.put(Labels.eveniment, Integer.valueOf(FestiveTabel1.getIdEvent(tabel)));
	}

	@Override
	ObjectTableModel tableModel() {
		return FestiveTabel1.getTableModel(tabel);
	}

	@Override
	public Object getValueAt(Object row, int column) {
		// Cells are read from the same table whose model supplies the rows, so rows and cells
		// match.
		return FestiveTabel1.getCellValue(tabel, (FestiveProductRow) row, column);
	}
}
