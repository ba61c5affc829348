/*
 * Builds a Swing list panel for one event that shows product consumption rows from FestiveService
 * in eleven columns, with a print button and three totals below the table. getRows fetches the
 * rows and sums getValPretInregEfectiva, difCantEfectiva and valPretDerivat over them. It then
 * writes the formatted sums straight into three labels. Those labels exist from construction and
 * are placed by createBottomPanel, so once that panel is built, each getRows call updates what it
 * shows. createTableModel stores the model in the inherited tm field and pairs it with a cell
 * provider and a print action that both receive this panel.
 */
package ro.ixsanix.restaurant.gui.festive;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.FestiveTabel3CellProvider;
import unnamed.FestiveTabel3PrintAction;
import unnamed.ProductConsumption;
import unnamed.FestiveService;
import unnamed.AppUtils;
import unnamed.Labels;
import unnamed.ObjectTableModel;

public class FestiveTabel3
        extends AbstractListPanel {

    private int idEvent;
    /**
     * Running sums rebuilt by getRows; they are read only there, to fill the three labels.
     */
    private double valEfectiva;
    private double diffValoare;
    private double valEfectivaDeriv;

    /**
     * Created along with the panel, so getRows can set their text even before createBottomPanel
     * has placed them.
     */
    private JLabel valEfectivaInregLabel = new JLabel();
    private JLabel diffValoareLabel = new JLabel();
    private JLabel valEfectivaDerivatLabel = new JLabel();

    public FestiveTabel3(int idEvent) {
        this.idEvent = idEvent;
    }

    /**
     * Built anew on each call; the array length sizes the column settings, so any added name also
     * needs a case in getCellValue.
     */
    public static String[] buildColumnNames() {
        String[] columnNames =
                new String[]{
                    Labels.produs,
                    "Cant normata",
                    "Cant normala",
                    "Pret inreg",
                    "Pret nou",
                    "Cant consumata",
                    "Pret inreg vechi",
                    "Val pret inreg efectiva",
                    "Pret derivat",
                    "Val pret derivat",
                    "Dif cant efectiva",
                };
        return columnNames;
    }

    @Override
    public final ObjectTableModel createTableModel() {
        tm = new ObjectTableModel(buildColumnNames(),
                AppUtils.createColumnSettings(buildColumnNames().length),
                new FestiveTabel3CellProvider(this));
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
        // buton print
        final JButton printButton = new JButton(Labels.print);
        printButton.addActionListener(new FestiveTabel3PrintAction(this));
        p.add(printButton, gbc);
        // From here on weightx is 1.0, so the button cell at gridx 0 takes no spare width and the
        // six label cells share it.
        gbc.weightx = 1.0;
        // afisez totalurile
        gbc.gridx++;
        p.add(new JLabel("Total valoare efectiva inregistrare"), gbc);
        gbc.gridx++;
        p.add(valEfectivaInregLabel, gbc);
        gbc.gridx++;
        p.add(new JLabel("Total valoare efectiva derivata"), gbc);
        gbc.gridx++;
        p.add(valEfectivaDerivatLabel, gbc);
        gbc.gridx++;
        p.add(new JLabel("Dif valoare efectiva"), gbc);
        gbc.gridx++;
        p.add(diffValoareLabel, gbc);


        return p;
    }

    @Override
    public final Vector getRows() {
        Vector result = FestiveService.getInstance().getConsumptionRows(idEvent);
        // Reset before summing so that a refresh replaces the previous totals instead of adding to
        // them; an empty result shows zero in all three labels.
        valEfectiva = 0;
        diffValoare = 0;
        valEfectivaDeriv = 0;
        for (int i = 0; i < result.size(); i++) {
            ProductConsumption item = (ProductConsumption) result.elementAt(i);
            valEfectiva += item.getValPretInregEfectiva();
            diffValoare += item.difCantEfectiva;
            valEfectivaDeriv += item.valPretDerivat;
        }
        // The labels are set inside getRows, so they change whenever rows are fetched, not only
        // when the bottom panel is built.
        diffValoareLabel.setText(AppUtils.formatAmount(diffValoare));
        valEfectivaInregLabel.setText(AppUtils.formatAmount(valEfectiva));
        valEfectivaDerivatLabel.setText(AppUtils.formatAmount(valEfectivaDeriv));

        return result;
    }

    @Override
    public void doStuff() {
        buildTable(true);
    }

    // textul celulei pentru coloana data
    public static String getCellValue(Object o, int column) {
        // The row arrives as Object and is cast here; anything other than a ProductConsumption
        // throws ClassCastException.
        ProductConsumption row = (ProductConsumption) o;
        // Cases follow buildColumnNames from 0 through 10; columns 5, 7 and 8 come from row
        // methods and the rest from fields.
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
                return AppUtils.formatAmount(row.pretNou);
            case 5:
                return AppUtils.formatQuantity(row.getCantConsumata());
            case 6:
                // Column 6 shows the same pretInreg field as column 3.
                return AppUtils.formatAmount(row.pretInreg);
            case 7:
                return AppUtils.formatAmount(row.getValPretInregEfectiva());
            case 8:
                return AppUtils.formatAmount(row.getPretDerivat());
            case 9:
                return AppUtils.formatAmount(row.valPretDerivat);
            case 10:
                return AppUtils.formatAmount(row.difCantEfectiva);
            default:
                // Indexes beyond 10 yield null.
                return null;
        }
    }

    /**
     * These accessors return the label objects themselves, so text set through them replaces what
     * getRows last wrote.
     */
    public static JLabel getValEfectivaInregLabel(FestiveTabel3 tabel) {
        return tabel.valEfectivaInregLabel;
    }

    public static JLabel getValEfectivaDerivatLabel(FestiveTabel3 tabel) {
        return tabel.valEfectivaDerivatLabel;
    }

    public static JLabel getDiffValoareLabel(FestiveTabel3 tabel) {
        return tabel.diffValoareLabel;
    }

    public static ObjectTableModel getTableModel(FestiveTabel3 tabel) {
        return tabel.tm;
    }
}
