/*
 * Prints FestiveTabel3; the constructor adds no criteria, so the criteria table stays empty.
 */
package unnamed;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel3;

public final class FestiveTabel3PrintAction extends FestivePrintAction {
	private final FestiveTabel3 tabel;

	public FestiveTabel3PrintAction(FestiveTabel3 tabel) {
		super(Labels.meseFestive + " - " + Labels.consumEfectiv);
		this.tabel = tabel;
	}

	@Override
	ObjectTableModel tableModel() {
		return FestiveTabel3.getTableModel(tabel);
	}

	@Override
	public Object getValueAt(Object row, int column) {
		return FestiveTabel3.getCellValue(row, column);
	}

	@Override
	String totals() {
		// The totals are the texts the table's labels show at print time, copied as they are and
		// not recomputed.
		return "\nTotal valoare efectiva inregistrare: " + FestiveTabel3.getValEfectivaInregLabel(tabel).getText()
				+ "\nTotal valoare efectiva derivata: " + FestiveTabel3.getValEfectivaDerivatLabel(tabel).getText()
				+ "\nDif valoare efectiva: " + FestiveTabel3.getDiffValoareLabel(tabel).getText() + "\n";
	}
}
