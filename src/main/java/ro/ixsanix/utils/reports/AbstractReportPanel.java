/*
 * Builds the whole screen in the constructor: the date spinners and the subclass's filter panel on
 * top, the sortable table in the centre, and the fixed print, preview and export buttons followed
 * by the subclass's own buttons at the bottom. createFilterPanel, createTableModel,
 * getColumnComparator and createButtonPanel are called from this constructor, so they run before
 * any field initializer of the subclass. A search passes the two spinner dates through
 * buildCriteria to queryRows and hands the rows to tm, while reset and the Excel export are left
 * to the subclass.
 */
package ro.ixsanix.utils.reports;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.table.TableRowSorter;

import unnamed.BasePanel;
import unnamed.Labels;
import unnamed.ObjectTableModel;

/**
 * A report screen: a date range and the report's own filters, a search, the table of results, and print, preview
 * and Excel export of the results. The screen is built when created; doStuff() then fills the filters.
 */
public abstract class AbstractReportPanel extends BasePanel {
    public ObjectTableModel tm;
    /**
     * The rows now shown; search and the reset button replace this vector and pass the same one to
     * tm, so after either it matches the table.
     */
    public Vector data = new Vector();
    public JTable table;
    private final JSpinner startDate = new JSpinner(new SpinnerDateModel());
    private final JSpinner endDate = new JSpinner(new SpinnerDateModel());

    public AbstractReportPanel() {
        setLayout(new BorderLayout());
        JPanel top = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridx = 0;
        top.add(new JLabel(Labels.deLa), c);
        // gridy stays RELATIVE, so each label goes below the previous component in its column,
        // giving rows 0 and 1; the spinners repeat this in column 1.
        top.add(new JLabel(Labels.panaLa), c);
        c.gridx = 1;
        startDate.setEditor(new JSpinner.DateEditor(startDate, "dd.MM.yyyy HH:mm"));
        top.add(startDate, c);
        endDate.setEditor(new JSpinner.DateEditor(endDate, "dd.MM.yyyy HH:mm"));
        top.add(endDate, c);
        c.gridx = 2;
        c.gridy = 0;
        // The filter panel is pinned to row 0 and spans both rows, taking all the extra width.
        c.gridheight = 2;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        top.add(createFilterPanel(), c);
        c.gridx = 3;
        // Only weight and fill are put back; gridy 0 and gridheight 2 carry over to both buttons.
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        top.add(button(Labels.cauta, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                search();
            }
        }), c);
        c.gridx = 4;
        top.add(button(Labels.reseteaza, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                resetDates();
                reset();
                // The model gets a fresh empty vector instead of having the old one cleared.
                data = new Vector();
                tm.setRows(data);
            }
        }), c);
        add(top, BorderLayout.NORTH);
        resetDates();

        // tm is assigned only here, after the reset handler that uses it is created; that handler
        // reads tm only when clicked.
        table = new JTable(tm = createTableModel());
        TableRowSorter sorter = new TableRowSorter(tm);
        // A null comparator leaves the sorter's default comparison for that column.
        for (int i = 0; i < tm.getColumnCount(); i++) {
            Comparator comparator = getColumnComparator(i);
            if (comparator != null) {
                sorter.setComparator(i, comparator);
            }
        }
        table.setRowSorter(sorter);
        add(new JScrollPane(table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(button(Labels.print, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                printReport();
            }
        }));
        bottom.add(button(Labels.previzualizare, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                previewReport();
            }
        }));
        bottom.add(button(Labels.exportExcel, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                // Proposes the report's name as the file name, e.g. a getName of Sales suggests
                // Sales.xls; cancelling the dialog exports nothing.
                chooser.setSelectedFile(new File(getName() + ".xls"));
                if (chooser.showSaveDialog(AbstractReportPanel.this) == JFileChooser.APPROVE_OPTION) {
                    exportToFile(chooser.getSelectedFile());
                }
            }
        }));
        bottom.add(createButtonPanel());
        add(bottom, BorderLayout.SOUTH);
    }

    private static JButton button(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }

    // de azi 00:00 pana maine 00:00
    private void resetDates() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        startDate.setValue(cal.getTime());
        // add rolls over month and year ends, so on a month's last day the end becomes the first
        // of the next month.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        endDate.setValue(cal.getTime());
    }

    /**
     * Runs the report on the chosen dates and filters and shows its rows.
     */
    public void search() {
        // Both dates are read when the search runs; getValue returns a Date because each spinner
        // uses a SpinnerDateModel.
        data = queryRows(buildCriteria((Date) startDate.getValue(), (Date) endDate.getValue()));
        tm.setRows(data);
    }

    public abstract Hashtable buildCriteria(Date start, Date end);

    public abstract JPanel createFilterPanel();

    public abstract ObjectTableModel createTableModel();

    public abstract JPanel createButtonPanel();

    @Override
    public abstract String getName();

    public abstract Vector queryRows(Hashtable crit);

    public abstract void printReport();

    public abstract void previewReport();

    public abstract void reset();

    public abstract void exportToFile(File file);

    /**
     * Returning null keeps the sorter's default comparison for that column.
     */
    public abstract Comparator getColumnComparator(int column);
}
