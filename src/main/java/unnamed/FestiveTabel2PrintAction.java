/*
 * Prints FestiveTabel2 with the event id as criterion. After the report it appends totals for
 * eight columns, each formatted by AppUtils.formatAmount on its own line.
 */
package unnamed;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel2;

public final class FestiveTabel2PrintAction extends FestivePrintAction {
	private final FestiveTabel2 tabel;

	public FestiveTabel2PrintAction(FestiveTabel2 tabel) {
		super(Labels.meseFestive + " - " + Labels.consum);
		this.tabel = tabel;
		criteria.put(Labels.eveniment, Integer.valueOf(FestiveTabel2.getIdEvent(tabel)));
	}

	@Override
	ObjectTableModel tableModel() {
		return FestiveTabel2.getTableModel(tabel);
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return FestiveTabel2.getCellValue((ProductConsumption) row, column);
	}

	// totalurile, sub numele coloanelor lor
	@Override
	String totals() {
		// The names come from buildColumnNames rather than the model, and the array needs at least
		// 17 entries because index 16 is read.
		String[] names = FestiveTabel2.buildColumnNames();
		// In each pair the getter's number is the name index plus two, as with names[4] and
		// getTotal6, so the pairs must change together with the column layout.
		return "\nTotal " + names[4] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal6(tabel))
				+ "\nTotal " + names[6] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal8(tabel))
				+ "\nTotal " + names[8] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal10(tabel))
				+ "\nTotal " + names[9] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal11(tabel))
				+ "\nTotal " + names[10] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal12(tabel))
				+ "\nTotal " + names[13] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal15(tabel))
				+ "\nTotal " + names[15] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal17(tabel))
				+ "\nTotal " + names[16] + ": " + AppUtils.formatAmount(FestiveTabel2.getTotal18(tabel)) + "\n";
	}
}
