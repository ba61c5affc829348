/*
 * Lists the clients from ClientRegistry by name, phones and email. The panel is its own list
 * action, row provider and edit action: opening a row shows a ClientEditPanel that reports back to
 * this panel, and done reloads every row.
 */
package ro.ixsanix.clienti.gui;

import java.util.Vector;

import javax.swing.JPanel;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.ClientRegistry;
import unnamed.DbSession;
import unnamed.EditAction;
import unnamed.Labels;
import unnamed.ListAction;
import unnamed.MainWindow;
import unnamed.ObjectTableModel;
import unnamed.RowValueProvider;

/**
 * The clients screen: the list of clients; a double click opens the client's form.
 */
public class ClientListPanel extends AbstractListPanel implements ListAction, EditAction, RowValueProvider {

	@Override
	public void doStuff() {
		action = this;
		init();
	}

	@Override
	public ObjectTableModel createTableModel() {
		return new ObjectTableModel(new String[] {Labels.nume, Labels.telefoane, Labels.email},
				new Class[] {String.class, String.class, String.class}, this);
	}

	@Override
	public JPanel createBottomPanel() {
		return null;
	}

	@Override
	public Vector getRows() {
		Vector rows = ClientRegistry.getInstance().getClients();
		// The session is released once the rows are read.
		DbSession.getInstance().release();
		return rows;
	}

	@Override
	public Object getValueAt(Object row, int column) {
		Client client = (Client) row;
		switch (column) {
			case 0:
				return client.toString();
			case 1:
				return client.getTelefoane(", ");
			// Column 2, and any higher index, shows the email.
			default:
				return client.getEmail();
		}
	}

	@Override
	public void open(Object row) {
		MainWindow.instance.showPanel(row.toString(), new ClientEditPanel((Client) row, this));
	}

	@Override
	public void done(Object record) {
		// The whole list is read again; which record changed is not used.
		tm.setRows(getRows());
	}
}
