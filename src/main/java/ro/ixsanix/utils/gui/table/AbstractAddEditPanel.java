/*
 * Provides the base for an add or edit form panel. A subclass supplies the main form panel, an
 * optional extra button and the handlers for save, delete, reset and back, and buildLayout places
 * the form above a titled row of action buttons. Each button gets a listener object built with
 * this panel. The button fields stay null until buildLayout runs, so a subclass must call it
 * before updateSaveButtonLabel.
 */
package ro.ixsanix.utils.gui.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import unnamed.BasePanel;
import unnamed.SaveActionListener;
import unnamed.DeleteActionListener;
import unnamed.ResetActionListener;
import unnamed.BackActionListener;
import unnamed.Labels;
import unnamed.EditAction;

public abstract class AbstractAddEditPanel extends BasePanel {

    private final static String VALORI_INITIALE_LABEL = "Valori initiale";

    /**
     * Assigned only in buildLayout.
     */
    private JButton _deleteButton = null;
    private JButton _saveButton = null;
    private JButton _resetButton = null;
    private JButton _backButton = null;
    protected EditAction action;

    abstract public void onBack();

    abstract public JButton createExtraButton();
    abstract public void onDelete();
    abstract public void onReset();
    abstract public void onSave();
    abstract public JPanel createMainPanel();

    @Override
    public void doStuff() {
        //empty
    }

    public final void setAction(EditAction action) {
        this.action = action;
    }
    
    /**
     * Shows Labels.salveaza when the object is non-null and Labels.adauga when it is null, the
     * same text the save button starts with. Calling this before buildLayout throws
     * NullPointerException because _saveButton is still null.
     */
    public final void updateSaveButtonLabel(Object o) {
        if (o != null) {
            _saveButton.setText(Labels.salveaza);
        } else {
            _saveButton.setText(Labels.adauga);
        }
    }

    protected final void buildLayout() {
        JPanel mainPanel = createMainPanel();

        JPanel buttonPanel = new JPanel(new GridBagLayout());

        GridBagConstraints constraint = new GridBagConstraints();

        // One constraints object is reused for every button; GridBagLayout keeps its own copy on
        // each add, so changing gridx afterwards moves only the next button.
        constraint.insets = new Insets(0, 2, 0, 2);
        constraint.anchor = GridBagConstraints.CENTER;
        constraint.fill = GridBagConstraints.NONE;
        constraint.weightx = 0.0;
        constraint.weighty = 0.0;
        constraint.gridheight = 1;
        constraint.gridwidth = 1;
        constraint.gridy = 0;
        constraint.gridx = 0;

        JButton extraButton = createExtraButton();
        if (extraButton != null) {
            buttonPanel.add(extraButton, constraint);
            // The extra button advances gridx by two and leaves column 1 empty, so with an extra
            // button the columns are 0, 2, 3, 4 and 5. Without it, save, delete, reset and back
            // use columns 0 to 3.
            constraint.gridx = constraint.gridx + 2;
        }

        _saveButton = new JButton(Labels.adauga);
        _saveButton.addActionListener(new SaveActionListener(this));
        buttonPanel.add(_saveButton, constraint);

        constraint.gridx++;

        _deleteButton = new JButton(Labels.sterge);
        _deleteButton.addActionListener(new DeleteActionListener(this));
        buttonPanel.add(_deleteButton, constraint);

        constraint.gridx++;

        _resetButton = new JButton(VALORI_INITIALE_LABEL);
        _resetButton.addActionListener(new ResetActionListener(this));
        buttonPanel.add(_resetButton, constraint);

        constraint.gridx++;

        _backButton = new JButton(Labels.inapoi);
        _backButton.addActionListener(new BackActionListener(this));
        buttonPanel.add(_backButton, constraint);

        buttonPanel.setBorder(new TitledBorder(Labels.actiuni));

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
        
        // The form row gets all spare height through weighty 1.0, and the button row below it is
        // set back to 0.0 so it keeps its preferred height.
        mainConstraint.weighty = 1.0;
        
        
        
        this.add(mainPanel, mainConstraint);
        mainConstraint.gridy++;
        mainConstraint.weighty = 0.0;
        this.add(buttonPanel, mainConstraint);
    }

}
