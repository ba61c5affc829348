/*
 * Builds a Swing form for one StructuredAddress from an AddressEditPanelHeader, whose MigLayout
 * constraints and ordered field descriptors become separators, labels, combos, text fields and
 * reflectively created buttons. Key releases in text fields (through FieldKeyListener) and
 * applyComboSelection write straight into the shared address object, then call refreshFullAddress.
 * That method rebuilds the full-address text and tells mandatoryFieldsEventGenerator listeners
 * whether every mandatory field is filled.
 */
package unnamed;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.address.ActionButtonInterface;
import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public final class AddressEditPanel extends JPanel {	

	StructuredAddress address;

	/**
	 * Holds only text fields, keyed by their address field; refreshFullAddress reads the
	 * HUMAN_READABLE_FULL_ADDRESS entry directly, so the format must define a text field for it.
	 */
	Map<AddressFieldType, JTextField> fieldsMap = new Hashtable<AddressFieldType, JTextField>();

	/**
	 * Descriptors of mandatory combos and text fields, both kinds checked by refreshFullAddress;
	 * an empty list counts as all filled.
	 */
	List<AddressEditPanelField> mandatoryFields = new ArrayList<AddressEditPanelField>();

	/**
	 * Filled during buildFields and queued on the event thread only after every component has been
	 * added.
	 */
	List<Runnable> comboUpdateActionList = new ArrayList<Runnable>();

	String toStringFormat = null;

	public AbstractModule mandatoryFieldsEventGenerator = new AbstractModule();

	public AddressEditPanel(StructuredAddress addr, String toStringFormat, AddressEditPanelHeader format) {
		super(new MigLayout(format.getLayoutConstraints(), format.getColumnConstraints(), format.getRowConstraints()));		
		this.toStringFormat = toStringFormat;
		address = addr;
		buildFields(addr, format.getFields());
	}



	// mode > 0: disabled until clicked the given number of times; 0: enabled; < 0: disabled
	private static void setEditableByClicks(final JComponent comp, int mode) {
		if (mode > 0) {

			comp.addMouseListener(new EditableClickListener(comp, mode));
		} else if (mode == 0) {
			comp.setEnabled(true);
			// Returning here keeps the shared disable below for the positive and negative modes
			// only; without it the enabled case would be disabled too.
			return;
		}
		comp.setEnabled(false);
	}


	/**
	 * Focus is requested through invokeLater so it comes after the component is added;
	 * setFocusable(true) overrides a false descriptor setting for focus-cycle roots.
	 */
	private static void focusLater(final JComponent field) {
		field.setFocusable(true);
		SwingUtilities.invokeLater(new FocusRunnable(field));
	}


	private void buildFields(StructuredAddress addr, List<AddressEditPanelField> entries) {
		for (AddressEditPanelField current : entries) {
			if (current.isSeparator()) {
				add(new JSeparator(), current.getLayout());
			} else if (current.getField() != null) {
				// A non-null list of enumerated values turns the field into a combo instead of a
				// text field.
				if (current.getEnumeratedValues() != null) {					
					AddressEditPanelField descriptor = current;
					JComboBox combo = new JComboBox<>(descriptor.getEnumeratedValues().toArray());
					String value = addr.getField(descriptor.getField());					
					// An address lacking this field shows the first enumerated value; the address
					// itself is not changed here.
					if (value != null) {
						combo.setSelectedItem(value);
					} else {
						combo.setSelectedIndex(0);
					}
					comboUpdateActionList.add(new ComboUpdateRunnable(this, combo, descriptor));
					combo.setFocusable(descriptor.isFocusable());
					if (descriptor.isFocusCycleRoot()) {
						focusLater(combo);
					}
					// Invisible fields are still created, wired and checked for mandatory values,
					// just not added to the panel.
					if (descriptor.isVisible()) {
						add(combo, descriptor.getLayout());
					}
					combo.addActionListener(new ComboActionListener(this, combo, descriptor));				
					setEditableByClicks(combo, descriptor.getEditableClickCount());
					if (descriptor.isMandatory()) {
						combo.setBackground(Color.pink);
						mandatoryFields.add(descriptor);
					}
				} else {
					AddressEditPanelField descriptor = current;
					JTextField tf = new JTextField();
					fieldsMap.put(descriptor.getField(), tf);
					String value = addr.getField(descriptor.getField());
					if (value == null) {
						tf.setText("");
					} else {						
						tf.setText(value);					
					}
					tf.setFocusable(descriptor.isFocusable());
					if (descriptor.isFocusCycleRoot()) {
						focusLater(tf);
					}
					if (descriptor.isVisible()) {
						add(tf, descriptor.getLayout());
					}
					tf.addKeyListener(new FieldKeyListener(this, tf, addr, descriptor));
					setEditableByClicks(tf, descriptor.getEditableClickCount());
					if (descriptor.isMandatory()) {
						tf.setBackground(Color.pink);
						mandatoryFields.add(descriptor);			
					}
				}
			} else {
				// Descriptors without an address field are labels or buttons; a label wins if both
				// are set.
				if (Validators.correctString(current.getLabel())) {
					String layout = current.getLayout();
					String text = current.getLabel();
					boolean visible = current.isVisible();
					boolean mandatory = current.isMandatory();
					JLabel label;					
					if (Validators.correctString(text) && visible) {					
						// A mandatory label gets a trailing asterisk, so City reads City *.
						label = new JLabel(text + ((mandatory) ? " *" : ""));
						if (mandatory) {
							label.setBackground(Color.pink);
						}
						add(label, layout);
					}
				} else if (Validators.correctString(current.getButtonClassname())) {
					AddressEditPanelField descriptor = current;
					try {
						// The button class is loaded by name and built through its first public
						// constructor with no arguments; any caught reflective failure is logged
						// and the button is left out.
						ActionButtonInterface abi = (ActionButtonInterface) Class.forName(descriptor.getButtonClassname()).getConstructors()[0].newInstance();					
						JButton button = new JButton(abi.getButtonText());
						button.setFocusable(descriptor.isFocusable());
						if (descriptor.isVisible()) {							
							add(button, descriptor.getLayout());
						}
						button.addActionListener(new ButtonActionListener(this, abi, addr, descriptor));
						setEditableByClicks(button, descriptor.getEditableClickCount());						
					} catch (ClassNotFoundException ex) {
						Logger.logException(this, ex);
					} catch (InvocationTargetException ex) {
						Logger.logException(this, ex);
					} catch (InstantiationException ex) {
						Logger.logException(this, ex);
					} catch (IllegalAccessException ex) {
						Logger.logException(this, ex);
					}
				}
			}
		}
		// Run once after all fields exist so the full-address field and mandatory listeners start
		// from the loaded values.
		refreshFullAddress(addr);
		for (Runnable action : comboUpdateActionList) {
			SwingUtilities.invokeLater(action);
		}
	}

	void refreshFullAddress(StructuredAddress addr) {
		String fullAddress = addr.getAddressStringByFormat(toStringFormat);
		addr.setField(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS, fullAddress);
		fieldsMap.get(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS).setText(fullAddress);
		boolean mandatoryFilled = true;
		for (AddressEditPanelField mandatoryField : mandatoryFields) {
			// A field counts as filled only if its current value passes Validators.correctString.
			if (!Validators.correctString(addr.getField(mandatoryField.getField()))) {
				mandatoryFilled = false;
			}
		}
		mandatoryFieldsEventGenerator.notifyObjectListeners(1, mandatoryFilled);
	}

	/**
	 * Copies the combo's selection into the panel's address and recomputes derived state; the
	 * selection is cast to String, so enumerated values must be strings.
	 */
	void applyComboSelection(JComboBox combo, AddressEditPanelField descriptor) {
		String selectedItem = (String) combo.getSelectedItem();
		address.setField(descriptor.getField(), selectedItem);
		refreshFullAddress(address);
	}
}
