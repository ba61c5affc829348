/*
 * Every three seconds, replaces the table's rows with the messages AccessEventPublisher's DAO
 * returns for an empty channel argument, sorted by id, highest first. Each message's text is
 * decoded with QueryStringEncoder. Column 1 comes from the decoded key s and column 2 from key t,
 * falling back to the raw text when t is absent.
 */
package ro.ixsanix.monitor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.Timer;

import ro.ixsanix.utils.gui.table.AbstractListPanel;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AccessEventPublisher;
import unnamed.DbSession;
import unnamed.Labels;
import unnamed.Message;
import unnamed.ObjectTableModel;
import unnamed.QueryStringEncoder;
import unnamed.RowValueProvider;
import unnamed.TableCustomization;

/**
 * The Monitorizare screen: the messages of the queue still valid, of every channel, latest first (the gates' events:
 * the state and the text of each), read again every few seconds.
 */
public class AlertePanel extends AbstractListPanel implements RowValueProvider, ActionListener, TableCustomization {
	private static final int REFRESH_MILLIS = 3000;

	@Override
	public void doStuff() {
		init();
		// The Swing timer repeats, and each tick calls actionPerformed on the event thread, which
		// reloads all rows.
		new Timer(REFRESH_MILLIS, this).start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		tm.setRows(getRows());
	}

	@Override
	public ObjectTableModel createTableModel() {
		return new ObjectTableModel(new String[] {Labels.canal, Labels.stare, Labels.mesaj},
				new Class[] {String.class, String.class, String.class}, this);
	}

	@Override
	protected TableCustomization getTableCustomization() {
		return this;
	}

	@Override
	public void customize(JTable table) {
		// Preferred widths: 200 for the channel, 100 for the state and 750 for the message.
		table.getColumnModel().getColumn(0).setPreferredWidth(200);
		table.getColumnModel().getColumn(1).setPreferredWidth(100);
		table.getColumnModel().getColumn(2).setPreferredWidth(750);
	}

	@Override
	public JPanel createBottomPanel() {
		return null;
	}

	@Override
	public Vector getRows() {
		// If the query throws, this empty vector is returned and the table empties.
		Vector<Message> rows = new Vector<Message>();
		try {
			rows = AccessEventPublisher.getInstance().getDao().selectByChannel("");
			// Subtracting ids sorts descending: ids 3, 7, 5 become 7, 5, 3.
			rows.sort((a, b) -> b.id - a.id);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			// The session is released whether or not the query succeeded.
			DbSession.getInstance().release();
		}
		return rows;
	}

	@Override
	public Object getValueAt(Object row, int column) {
		Message message = (Message) row;
		Hashtable<String, String> event = QueryStringEncoder.decode(message.text);
		switch (column) {
			case 0:
				return message.channel;
			case 1:
				String state = event.get("s");
				// No s gives an empty cell, s equal to "4" gives the refused label, and any other
				// value of s gives the permitted label.
				return state == null ? "" : "4".equals(state) ? Labels.accesRefuzat : Labels.accesPermis;
			default:
				// A message without a t key shows its whole undecoded text.
				return event.containsKey("t") ? event.get("t") : message.text;
		}
	}
}
