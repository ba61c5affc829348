/*
 * Writes and reads table access_log, whose rows mark an agent or a client entering or leaving.
 * Entry methods throw SQLException and leave committing to the caller. Exit methods commit on
 * their own and roll back and log on failure. Both paths share insert(), which leaves the other
 * party's id column null.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The entries and exits at the gates (table access_log), of staff (agents) and clients. Entries are written in the
 * caller's transaction; exits are committed at once.
 */
public final class AccessLogStore {
	private static final AccessLogStore instance = new AccessLogStore();

	private AccessLogStore() {
	}

	public static AccessLogStore getInstance() {
		return instance;
	}

	public void logAgentEntry(int agentId, String event) throws SQLException {
		// Agent rows leave id_client null; the event text goes into eveniment.
		insert(Integer.valueOf(agentId), null, true, event);
	}

	public void logClientEntry(int clientId) throws SQLException {
		// Client entries carry no event text.
		insert(null, Integer.valueOf(clientId), true, null);
	}

	public void logAgentExit(int agentId) {
		logExit(Integer.valueOf(agentId), null);
	}

	public void logClientExit(int clientId) {
		logExit(null, Integer.valueOf(clientId));
	}

	/**
	 * @return the time of the client's last entry, or null
	 */
	public Timestamp getLastCheckin(int clientId) throws SQLException {
		PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
				"select max(data) from access_log where id_client = ? and intrare");
		st.setInt(1, clientId);
		ResultSet rs = st.executeQuery();
		// max() yields one row even when the client has no entries; its NULL gives a null
		// Timestamp.
		Timestamp last = rs.next() ? rs.getTimestamp(1) : null;
		st.close();
		return last;
	}

	/**
	 * @return the staff entries and exits (LogEntry: utilizator, timestamp, message Intrare/Iesire) since the time, latest first
	 */
	public Vector<LogEntry> getAgentLog(Timestamp since) {
		Vector<LogEntry> rows = new Vector<LogEntry>();
		try {
			// The join keeps agent rows only, since client rows have a null id_agent.
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
					"select l.id, a.name, l.data, l.intrare from access_log l join agents a on a.id = l.id_agent where l.data >= ? order by l.data desc, l.id desc");
			st.setTimestamp(1, since);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				LogEntry e = new LogEntry();
				e.id = rs.getInt(1);
				e.utilizator = rs.getString(2);
				e.timestamp = rs.getTimestamp(3);
				// intrare true means an entry, false an exit.
				e.message = rs.getBoolean(4) ? Labels.intrare : Labels.iesire;
				rows.add(e);
			}
			st.close();
		} catch (SQLException e) {
			// On failure the rows read so far are returned.
			Logger.logException(this, e);
		}
		return rows;
	}

	private void logExit(Integer agentId, Integer clientId) {
		DbSession session = DbSession.getInstance();
		try {
			insert(agentId, clientId, false, null);
			session.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
			try {
				// On failure the session is rolled back and the error only logged; the caller is
				// not told.
				session.rollback();
			} catch (SQLException e1) {
				Logger.logException(this, e1);
			}
		}
	}

	private void insert(Integer agentId, Integer clientId, boolean entry, String event) throws SQLException {
		PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
				"insert into access_log (id_agent, id_client, intrare, eveniment) values (?, ?, ?, ?)");
		// setObject with Types.INTEGER so a null id is written as SQL NULL.
		st.setObject(1, agentId, Types.INTEGER);
		st.setObject(2, clientId, Types.INTEGER);
		st.setBoolean(3, entry);
		st.setString(4, event);
		st.executeUpdate();
		st.close();
	}
}
