/*
 * Builds a Swing list panel for one event that lists product consumption rows from FestiveService
 * in a fixed set of seventeen columns and keeps running sums of several row values. getRows
 * fetches the rows and, in the same pass, recomputes the totals from zero. The totals therefore
 * reflect only the latest fetch, and they hold zero before any fetch. createTableModel stores the
 * model in the inherited tm field and pairs it with a cell provider and a print action that both
 * receive this panel. Static methods that take the panel expose the event id, the model and the
 * totals.
 */
package ro.ixsanix.restaurant.gui.festive;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.FestiveTabel2CellProvider;
import unnamed.FestiveTabel2PrintAction;
import unnamed.ProductConsumption;
import unnamed.FestiveService;
import unnamed.AppUtils;
import unnamed.Labels;
import unnamed.ObjectTableModel;

public class FestiveTabel2
        extends AbstractListPanel {
    private int idEvent;
    /**
     * Sums filled by getRows; each is reset to zero there before the rows are added up.
     */
    private double total6, total8, total9, total10, total11, total12, total15, total17, total18;

    public FestiveTabel2(int idEvent) {
        this.idEvent = idEvent;
    }

    /**
     * Built anew on each call. The array length alone sizes the column settings, so a name added
     * here also needs a matching case in getCellValue.
     */
    public static String[] buildColumnNames() {
        String[] columnNames =
                new String[]{
                    Labels.produs,
                    "Cant normata",
                    "Cant normala",
                    "Pret inreg",
                    "Val pret inreg normata",
                    "Pret nou",
                    "Val pret nou normata",
                    "Dif normata",
                    "Val pret inreg normala",
                    "Val pret nou normala",
                    "Dif normala",
                    "Cant consumata",
                    "Pret derivat",
                    "Val pret derivat",
                    "Pret inreg vechi",
                    "Val pret inreg efectiva",
                    "Dif cant efectiva",
                };
        return columnNames;
    }

    @Override
    public final ObjectTableModel createTableModel() {
        // buildColumnNames runs twice here, each time producing a fresh 17-name array; only the
        // second array's length is used, for the settings.
        tm = new ObjectTableModel(buildColumnNames(),
                AppUtils.createColumnSettings(buildColumnNames().length),
                new FestiveTabel2CellProvider(this));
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
        printButton.addActionListener(new FestiveTabel2PrintAction(this));
        p.add(printButton, gbc);
        return p;
    }

    @Override
    public final Vector getRows() {

        Vector result = FestiveService.getInstance().getConsumptionRows(idEvent);
        // Reset first so that a repeated refresh does not add onto the sums of the previous fetch.
        total18 = 0;
        total17 = 0;
        total15 = 0;
        total12 = 0;
        total11 = 0;
        total10 = 0;
        total9 = 0;
        total8 = 0;
        total6 = 0;
        // An empty result leaves every total at zero.
        for (int i = 0; i < result.size(); i++) {
            ProductConsumption item = (ProductConsumption) result.elementAt(i);
            total6 += item.valPretInregNormata;
            total8 += item.valPretNouNormata;
            total9 += item.difNormata;
            total10 += item.valPretInregNormala;
            total11 += item.valPretNouNormala;
            total12 += item.difNormala;
            total15 += item.valPretDerivat;
            // This total comes from the computed getValPretInregEfectiva rather than a stored
            // field; it is the same value shown in column 15.
            total17 += item.getValPretInregEfectiva();
            total18 += item.difCantEfectiva;
        }
        return result;
    }

    @Override
    public void doStuff() {
        buildTable(true);
    }

    // textul celulei pentru coloana data
    public static String getCellValue(ProductConsumption row, int column) {
        // Cases follow the order of buildColumnNames, from index 0 through 16.
        switch (column) {
            case 0:
                return row.produs;
            case 1:
                return AppUtils.formatQuantity(row.cantNormata);
            case 2:
                return AppUtils.formatQuantity(row.cantNormala);
            case 3:
                return AppUtils.formatAmount(row.pretInreg);
            case 4:
                return AppUtils.formatAmount(row.valPretInregNormata);
            case 5:
                return AppUtils.formatAmount(row.pretNou);
            case 6:
                return AppUtils.formatAmount(row.valPretNouNormata);
            case 7:
                return AppUtils.formatAmount(row.difNormata);
            case 8:
                return AppUtils.formatAmount(row.valPretInregNormala);
            case 9:
                return AppUtils.formatAmount(row.valPretNouNormala);
            case 10:
                return AppUtils.formatAmount(row.difNormala);
            case 11:
                // Columns 11, 12 and 15 come from accessor methods on the row; the others read its
                // fields directly.
                return AppUtils.formatQuantity(row.getCantConsumata());
            case 12:
                return AppUtils.formatAmount(row.getPretDerivat());
            case 13:
                return AppUtils.formatAmount(row.valPretDerivat);
            // Column 14 shows the same pretInreg field as column 3.
            case 14:
                return AppUtils.formatAmount(row.pretInreg);
            case 15:
                return AppUtils.formatAmount(row.getValPretInregEfectiva());
            case 16:
                return AppUtils.formatAmount(row.difCantEfectiva);
            // Any index outside 0 to 16 yields null, unlike FestiveTabel1, which returns an empty
            // string.
            default:
                return null;
        }
    }

    public static int getIdEvent(FestiveTabel2 tabel) {
        return tabel.idEvent;
    }

    public static ObjectTableModel getTableModel(FestiveTabel2 tabel) {
        return tabel.tm;
    }

    /**
     * Each total is only as current as the last getRows call; before the first one it reads 0.0.
     */
    public static double getTotal6(FestiveTabel2 tabel) {
        return tabel.total6;
    }

    public static double getTotal8(FestiveTabel2 tabel) {
        return tabel.total8;
    }

    public static double getTotal10(FestiveTabel2 tabel) {
        return tabel.total10;
    }

    public static double getTotal11(FestiveTabel2 tabel) {
        return tabel.total11;
    }

    public static double getTotal12(FestiveTabel2 tabel) {
        return tabel.total12;
    }

    public static double getTotal15(FestiveTabel2 tabel) {
        return tabel.total15;
    }

    public static double getTotal17(FestiveTabel2 tabel) {
        return tabel.total17;
    }

    public static double getTotal18(FestiveTabel2 tabel) {
        return tabel.total18;
    }

    /**
     * Returns the same model as getTableModel.
     */
    public static ObjectTableModel tableModelOf(FestiveTabel2 tabel) {
        return tabel.tm;
    }

}
