/*
 * Builds a Swing list panel for one event that shows, per product, one quantity column for each
 * serving and then ten fixed quantity and value columns. The servire vector given to the
 * constructor fixes the layout: one product column, one column per serving, then ten more.
 * buildColumnNames, countColumns and getCellValue all rely on that same layout. createTableModel
 * stores the model in the inherited tm field, which the static accessors return, and pairs it with
 * a cell provider and a print action that both receive this panel. Rows come from FestiveService
 * by event id on each getRows call.
 */
package ro.ixsanix.restaurant.gui.festive;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.FestiveTabel1CellProvider;
import unnamed.FestiveTabel1PrintAction;
import unnamed.ServingQuantity;
import unnamed.FestiveProductRow;
import unnamed.Serving;
import unnamed.FestiveService;
import unnamed.AppUtils;
import unnamed.Labels;
import unnamed.ObjectTableModel;

public class FestiveTabel1
        extends AbstractListPanel {

    /**
     * Holds the serving descriptors in column order; each element is cast to Serving for the
     * header, and its size fixes how many serving columns exist, so it must not be null.
     */
    private Vector servire;
    private int idEvent;

    public FestiveTabel1(Vector servire, int idEvent) {
        this.servire = servire;
        this.idEvent = idEvent;
    }

    /**
     * One product column, one column per serving and ten fixed columns; with 3 servings this gives
     * 14.
     */
    private int countColumns() {
        // generez nr de coloane necesar
        return servire.size() + 11;
    }

    public final String[] buildColumnNames() {
        // generez header-ul
        String[] columnNames = new String[countColumns()];
        columnNames[0] = Labels.produs;
        // i starts after the product column and leaves the loop at size + 1, which is the index of
        // the first fixed column.
        int i = 1;
        for (; i <= servire.size(); i++) {
            // Serving k lands in column k + 1, which matches getCellValue reading quantity column
            // - 1 for these columns.
            columnNames[i] = ((Serving) servire.elementAt(i - 1)).name;
        }
        columnNames[i++] = "C Normata";
        columnNames[i++] = "C Normala";
        columnNames[i++] = "Pret inreg";
        columnNames[i++] = "Val inreg normata";
        columnNames[i++] = "Pret nou";
        columnNames[i++] = "Val pret nou normata";
        columnNames[i++] = "Dif val normata";
        columnNames[i++] = "Val pret inreg normala";
        columnNames[i++] = "Val pret nou normala";
        // There is no increment here: with 3 servings the nine i++ writes fill columns 4 to 12,
        // and this last name goes to 13, the final slot of the 14-slot array.
        columnNames[i] = "Diff val normala";
        return columnNames;
    }

    @Override
    public final ObjectTableModel createTableModel() {
        // The settings count also comes from countColumns, so header, settings and cell text keep
        // the same width only while all of them derive it from servire.size().
        tm = new ObjectTableModel(
                buildColumnNames(),
                AppUtils.createColumnSettings(countColumns()),
                new FestiveTabel1CellProvider(this));
        return tm;
    }

    @Override
    public final JPanel createBottomPanel() {
        GridBagConstraints gbc;
        JPanel p = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weightx = 0;
        final JButton printButton = new JButton(Labels.print);
        printButton.addActionListener(new FestiveTabel1PrintAction(this));
        p.add(printButton, gbc);
        return p;
    }

    @Override
    public final Vector getRows() {
        // Fetched again from the service for this event on every call.
        return FestiveService.getInstance().getServingRows(idEvent);
    }

    @Override
    public void doStuff() {
        buildTable(true);
    }

    public static Vector getServire(FestiveTabel1 tabel) {
        return tabel.servire;
    }

    public static int getIdEvent(FestiveTabel1 tabel) {
        return tabel.idEvent;
    }

    /**
     * Returns the model last stored by createTableModel, the same one tableModelOf returns.
     */
    public static ObjectTableModel getTableModel(FestiveTabel1 tabel) {
        return tabel.tm;
    }

    // textul celulei: produsul, cantitatile pe fiecare servire, apoi cantitatile si valorile totale
    public static String getCellValue(FestiveTabel1 tabel, FestiveProductRow row, int column) {
        if (column == 0) {
            return row.produs;
        }
        // Column ranges follow buildColumnNames: with size 3, columns 1 to 3 are serving
        // quantities, 4 is cantNormata and 13 is difValNormala.
        int size = tabel.servire.size();
        if (column <= size) {
            // Expects row.cantitati to hold at least one ServingQuantity per serving, in the same
            // order as servire; for example, column 2 reads element 1.
            return AppUtils.formatQuantity(((ServingQuantity) row.cantitati.elementAt(column - 1)).cantitate);
        }
        if (column == size + 1) {
            return AppUtils.formatQuantity(row.cantNormata);
        }
        if (column == size + 2) {
            return AppUtils.formatQuantity(row.cantNormala);
        }
        if (column == size + 3) {
            return AppUtils.formatAmount(row.pretInreg);
        }
        if (column == size + 4) {
            return AppUtils.formatAmount(row.valInregNormata);
        }
        if (column == size + 5) {
            return AppUtils.formatAmount(row.pretNou);
        }
        if (column == size + 6) {
            return AppUtils.formatAmount(row.valPretNouNormata);
        }
        if (column == size + 7) {
            return AppUtils.formatAmount(row.difValNormata);
        }
        if (column == size + 8) {
            return AppUtils.formatAmount(row.valPretInregNormala);
        }
        if (column == size + 9) {
            return AppUtils.formatAmount(row.valPretNouNormala);
        }
        if (column == size + 10) {
            return AppUtils.formatAmount(row.difValNormala);
        }
        // Any column past size + 10 yields an empty string instead of failing.
        return "";
    }

    public static ObjectTableModel tableModelOf(FestiveTabel1 tabel) {
        return tabel.tm;
    }

}
