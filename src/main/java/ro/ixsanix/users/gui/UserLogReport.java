/*
 * Builds a Swing report panel that lists logged user operations between two dates, optionally
 * narrowed to one agent and one operation type. buildCriteria turns the two filter combos into a
 * query Hashtable for queryRows, which searches AgentRegistry. It also keeps a parallel
 * printCriteria table of readable values that exportToFile sends along with the rows. doStuff
 * fills the combos that createFilterPanel creates, so it must run after it, and it also creates
 * the printout object that printReport and previewReport depend on.
 */
package ro.ixsanix.users.gui;

import ro.ixsanix.utils.Utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jxl.write.WriteException;

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.Agent;
import unnamed.AgentRegistry;
import unnamed.AppUtils;
import unnamed.CriteriaKeys;
import unnamed.DeleteButtonListener;
import unnamed.ExportRowProvider;
import unnamed.ObjectTableModel;
import unnamed.ReportExporter;
import unnamed.ReportInterface;
import unnamed.UserLogReportPrintout;
import unnamed.ReportService;
import unnamed.SettingsProvider;
import unnamed.TableValueProvider;
import unnamed.Labels;

public class UserLogReport extends AbstractReportPanel {
    /**
     * Three column headers, matching the three column settings requested in createTableModel.
     */
    public static final String[] columnNames = {Labels.utilizator, Labels.data, Labels.operatie};
    /**
     * Stays null until doStuff runs, so printing or previewing before that passes null to
     * ReportService.
     */
    private ReportInterface reportInterface;

    /**
     * Lives across calls and is updated in place; keys are removed when their filter goes back to
     * no choice, so an earlier agent or operation type does not leak into a later export.
     */
    private Hashtable printCriteria = new Hashtable();

    protected JComboBox waiters;
    protected JComboBox tipOperatie;


    @Override
    public final Hashtable buildCriteria(Date start, Date end) {
        Hashtable crit = new Hashtable();
        crit.put(CriteriaKeys.START_DATE, start);
        crit.put(CriteriaKeys.END_DATE, end);
        printCriteria.put(CriteriaKeys.START_DATE, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(start));
        printCriteria.put(CriteriaKeys.END_DATE, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(end));
        Object waiter = waiters.getSelectedItem();
        if (waiter instanceof Agent) {
            crit.put(CriteriaKeys.WAITER, waiter);
            printCriteria.put(CriteriaKeys.WAITER, waiter);
        } else {
            printCriteria.remove(CriteriaKeys.WAITER);

        }
        // Utils.ALL is the first entry added by fillOperationTypes; only the other entries add an
        // operation filter.
        if (Utils.anythingButAllSelected(tipOperatie)) {
            // The entry is stored as it stands, trailing space included, in both tables.
            final String s = (String) tipOperatie.getSelectedItem();
            crit.put(CriteriaKeys.OPERATION_TYPE, s);
            printCriteria.put(CriteriaKeys.OPERATION_TYPE, s);
        }
        else {
            printCriteria.remove(CriteriaKeys.OPERATION_TYPE);

        }

        return crit;    
    }

    @Override
    public final JPanel createFilterPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;

        c.gridy = 0;
        c.gridx = 0;
        c.weightx = 0;
        panel.add(new JLabel(Labels.operator), c);
        c.gridx++;
        c.weightx = 1;
        // Created empty here and filled by doStuff, which would hit a null field if called before
        // this method.
        waiters = new JComboBox();
        panel.add(waiters, c);
        c.gridy++;
        c.gridx = 0;
        c.weightx = 0;
        panel.add(new JLabel(Labels.tipOperatie), c);
        c.gridx++;
        c.weightx = 1;
        tipOperatie = new JComboBox();
        panel.add(tipOperatie, c);

        return panel;

    }

    @Override
    public final ObjectTableModel createTableModel() {
        // Kept in the inherited tm field as well as returned.
        tm = new ObjectTableModel(columnNames, AppUtils.createColumnSettings(3), new TableValueProvider());
        return tm;

    }

    @Override
    public final JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();
        c2.insets = new Insets(2, 2, 2, 2);
        c2.gridheight = 1;
        c2.gridwidth = 1;
        c2.weightx = 1;
        c2.weighty = 1;
        c2.anchor = GridBagConstraints.CENTER;
        c2.fill = GridBagConstraints.HORIZONTAL;

        c2.gridy = 0;
        c2.gridx = 0;

        // The delete button is added only when this setting is true; otherwise an empty panel is
        // returned.
        if (SettingsProvider.getInstance().getBoolean("showStergereButtons")) {
            final JButton deleteButton = new JButton(Labels.sterge);
            deleteButton.addActionListener(new DeleteButtonListener(this));
            deleteButton.setMargin(new Insets(1, 1, 1, 1));
            buttonPanel.add(deleteButton, c2);

        }
        return buttonPanel;

    }

    @Override
    public String getName() {
        return Labels.actiuniUtilizatori;
    }

    @Override
    public final Vector queryRows(Hashtable crit) {
        // The criteria table from buildCriteria is passed to the registry search unchanged, with
        // absent keys meaning no filter on that field.
        return AgentRegistry.getInstance().search(crit);
    }

    @Override
    public final void printReport() {
        // The text is generated from the current rows first and then sent to the printer.
        String s = ReportService.getInstance().generate(data, reportInterface);
        ReportService.getInstance().print(s);
    }

    @Override
    public final void previewReport() {
        ReportService.getInstance().preview(this, reportInterface, data);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void exportToFile(File file) {
        try {
            // Write and I/O failures are only logged, so the caller gets no error back.
            ReportExporter.export(file, data, new ExportRowProvider(this), printCriteria);
        } catch (WriteException e) {
            Logger.logException(this, e);
        } catch (IOException e) {
            Logger.logException(this, e);
        }
    }

    @Override
    public void doStuff() {
        // The printout is built around this panel, so it is recreated on every doStuff call.
        reportInterface = new UserLogReportPrintout(this);
        Utils.replaceItemsForCombo(waiters, AgentRegistry.getInstance().listAll(), true);
        // fillOperationTypes only appends, so a second doStuff call repeats every operation entry
        // in the combo.
        fillOperationTypes();
    }

    protected void fillOperationTypes() {
        // Added first into an empty combo, so it becomes the initial selection and no operation
        // filter applies until the user picks another entry.
        tipOperatie.addItem(Utils.ALL);
        tipOperatie.addItem("Incasat ");
        tipOperatie.addItem("Bon marcaj ");
        tipOperatie.addItem("Nota ");
        tipOperatie.addItem("Intermediara ");
        tipOperatie.addItem("Proforma ");
        tipOperatie.addItem("Retiparire nota ");
        tipOperatie.addItem("Retur ");
        tipOperatie.addItem("Seara ");
        tipOperatie.addItem("X ");
        tipOperatie.addItem("Sters nota ");
        tipOperatie.addItem("Transfer ");
        tipOperatie.addItem("Sters rezervare ");
        tipOperatie.addItem("Sters sosire ");
        tipOperatie.addItem("Sters cazare ");
        tipOperatie.addItem("Tiparire factura ");
        tipOperatie.addItem("Modificare factura ");
        tipOperatie.addItem("Factura temporara ");
        tipOperatie.addItem("Anulare factura ");

    }

    @Override
    public final Comparator getColumnComparator(int column) {
        // Returns null for every column.
        return null;
    }

	/**
	 * Hands out the live table rather than a copy, so changes made by the caller reach later
	 * exports.
	 */
	public static Hashtable getPrintCriteria(UserLogReport userLogReport) {
        return userLogReport.printCriteria;
	}
}
