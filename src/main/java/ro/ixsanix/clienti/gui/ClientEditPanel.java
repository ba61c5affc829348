/*
 * Shows one client: a read-only sheet of their contact lines, a red label with what the record
 * lacks, and an editable address list loaded from the client. Save hands the changed and deleted
 * addresses to AddressDao and, on success, reloads them and calls the EditAction's done. Delete
 * asks first, removes the client through ClientRegistry, calls done, then takes the form off its
 * parent. doStuff builds the layout and labels the save button from the client.
 */
package ro.ixsanix.clienti.gui;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.gui.table.AbstractAddEditPanel;

import unnamed.AddressDao;
import unnamed.ChangedFilter;
import unnamed.ClientRegistry;
import unnamed.DbSession;
import unnamed.DeletedFilter;
import unnamed.Dialogs;
import unnamed.EditAction;
import unnamed.Labels;

/**
 * A client's form: the contact sheet, what the record lacks, and the addresses, which Save stores.
 */
public class ClientEditPanel extends AbstractAddEditPanel {
	private final Client client;
	/**
	 * Holds the client's addresses; on save it is filtered twice, once for changed and once for
	 * deleted entries.
	 */
	final AddressesPanelMultiLineReadOnly addresses = new AddressesPanelMultiLineReadOnly();

	public ClientEditPanel(Client client, EditAction action) {
		this.client = client;
		setAction(action);
	}

	@Override
	public void doStuff() {
		buildLayout();
		updateSaveButtonLabel(client);
	}

	@Override
	public JPanel createMainPanel() {
		JPanel panel = new JPanel(new MigLayout("fill, wrap 1", "[grow,fill]", "[][][grow,fill]"));
		// The contact lines are joined with newlines and trimmed, so no blank first or last line
		// shows.
		JTextArea sheet = new JTextArea(client.getDateContact("\n").trim());
		sheet.setEditable(false);
		sheet.setBorder(new TitledBorder(Labels.dateContact));
		panel.add(sheet);
		JLabel problems = new JLabel(client.getProblems());
		problems.setForeground(Color.red);
		panel.add(problems);
		DbSession.getInstance().release();
		addresses.doStuff();
		addresses.loadAddresses(client);
		panel.add(addresses);
		return panel;
	}

	@Override
	public JButton createExtraButton() {
		return null;
	}

	@Override
	public void onSave() {
		// If the save fails, the edits stay in the panel so the user can try again.
		if (AddressDao.save(client, addresses.filterAddresses(new ChangedFilter()), addresses.filterAddresses(new DeletedFilter()))) {
			addresses.loadAddresses(client);
			action.done(client);
		} else {
			Dialogs.showError(this, Labels.eroareSalvare, Labels.salveaza);
		}
	}

	@Override
	public void onDelete() {
		if (Dialogs.confirm(this, "Stergem clientul \"" + client + "\"", Labels.confirmare)) {
			ClientRegistry.getInstance().deleteClient(client.getId());
			// done comes before onBack, so the caller reloads its rows while this form is still
			// attached.
			action.done(client);
			onBack();
		}
	}

	@Override
	public void onReset() {
		// Reloading from the client drops every unsaved address edit.
		addresses.loadAddresses(client);
	}

	@Override
	public void onBack() {
		Container parent = getParent();
		// With no parent the form is not shown, and nothing is removed.
		if (parent != null) {
			parent.remove(this);
		}
	}
}
