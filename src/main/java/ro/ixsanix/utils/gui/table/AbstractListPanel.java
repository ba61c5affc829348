/*
 * Provides the base for a panel that lists objects in a single-selection JTable. A subclass
 * supplies the table model, the rows, an optional bottom panel and optional table customization.
 * buildTable builds the table on the model, lays it out above the bottom panel, loads the rows and
 * then applies the customization, and refreshData later reloads the rows into the same model. tm
 * and table stay null until init or buildTable has run.
 */
package ro.ixsanix.utils.gui.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import unnamed.BasePanel;
import unnamed.TableUtils;
import unnamed.TableMouseListener;
import unnamed.ObjectTableModel;
import unnamed.TableCustomization;
import unnamed.ListAction;

public abstract class AbstractListPanel extends BasePanel {

    public ListAction action;
    public ObjectTableModel tm;
    public JTable table;
    protected JScrollPane scrollPane;
    protected JPanel bottomPanel;

    private void installRenderers() {
        final TableCustomization tableCustomization = getTableCustomization();
        if (tableCustomization != null) {
            TableUtils.apply(table, tableCustomization);
        }
    }

    /**
     * Returning null, the default, means installRenderers applies nothing.
     */
    protected TableCustomization getTableCustomization() {
        return null;
    }

    protected final void init() {
        buildTable(false);
    }

    public abstract ObjectTableModel createTableModel();
    public abstract JPanel createBottomPanel();

    protected final void buildTable(boolean autoResizeOff) {
        tm = createTableModel();

        table = new JTable(tm);
        
        if(autoResizeOff) {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // This JTable client property makes a cell editor stop when the table loses focus, so a
        // value typed into a cell is committed instead of left pending.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        table.addMouseListener(new TableMouseListener(this));

        this.setLayout(new GridBagLayout());

        GridBagConstraints mainConstraint = new GridBagConstraints();

        mainConstraint.anchor = GridBagConstraints.CENTER;
        mainConstraint.fill = GridBagConstraints.BOTH;
        mainConstraint.weightx = 1.0;
        mainConstraint.gridheight = 1;
        mainConstraint.gridwidth = 1;
        mainConstraint.insets = new Insets(2, 0, 2, 0);
        mainConstraint.gridx = 0;
        mainConstraint.gridy = 0;

        mainConstraint.weighty = 1.0;

        // A JTable shows its column header only when placed in a JScrollPane, so a subclass that
        // returns false from useScrollPane gets the table without a header.
        if (useScrollPane()) {
            scrollPane = new JScrollPane(table);
            add(scrollPane, mainConstraint);
        } else {
            add(table, mainConstraint);
        }

        mainConstraint.weighty = 0.0;

        bottomPanel = createBottomPanel();

        // With a null bottom panel the table takes the only row.
        if (bottomPanel != null) {
            mainConstraint.gridy++;
            this.add(bottomPanel, mainConstraint);
        }

        tm.setRows(getRows());

        installRenderers();
    }

    /**
     * Queries getRows again and hands the result to the existing model, hiding the panel during
     * the swap and showing it afterwards.
     */
    public void refreshData() {
        this.setVisible(false);
        Vector vector = getRows();
        tm.setRows(vector);
        this.setVisible(true);
    }

    public abstract Vector getRows();

    public boolean useScrollPane() {
        return true;
    }

}
