/*
 * Reads staff members from table agents and the user action log from user_log, and deletes log
 * rows. Lookups go through query(), which binds at most one parameter and maps id and name to an
 * Agent. search() builds its SQL from whichever criteria are present. SQL errors are logged, never
 * thrown, and readers return what was read so far.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The program's users, from the agents table.
 */
public final class AgentRegistry {
	private static final AgentRegistry instance = new AgentRegistry();

	private AgentRegistry() {
	}

	public static AgentRegistry getInstance() {
		return instance;
	}

	public Agent getAgent(int id) {
		Vector<Agent> found = query("select id, name from agents where id = ?", Integer.valueOf(id));
		// Only the first row found is returned.
		return found.size() > 0 ? found.get(0) : null;
	}

	/**
	 * @return the active staff member with this card, or null
	 */
	public Agent findByCard(String card) {
		// Cards of agents whose status is not 1 are not matched; if several active agents share a
		// card, the first row returned wins.
		Vector<Agent> found = query("select id, name from agents where card = ? and status = 1", card);
		return found.size() > 0 ? found.get(0) : null;
	}

	public Vector<Agent> listAll() {
		// The null parameter makes query() bind nothing, as this SQL has no placeholder.
		return query("select id, name from agents where status = 1 order by name", null);
	}

	/**
	 * The user actions (LogEntry) that match the criteria (CriteriaKeys): from START_DATE to END_DATE, of the WAITER
	 * agent, whose operation starts with OPERATION_TYPE; a missing key matches any.
	 */
	public Vector search(Hashtable crit) {
		Vector result = new Vector();
		// The always-true 1 = 1 lets each criterion simply append an and clause.
		StringBuffer sql = new StringBuffer("select l.id, a.name, l.data, l.operatie from user_log l join agents a on a.id = l.id_agent where 1 = 1");
		Vector params = new Vector();
		if (crit.get(CriteriaKeys.START_DATE) != null) {
			sql.append(" and l.data >= ?");
			// Dates become Timestamps so the time of day is kept in the comparison.
			params.add(new Timestamp(((Date) crit.get(CriteriaKeys.START_DATE)).getTime()));
		}
		if (crit.get(CriteriaKeys.END_DATE) != null) {
			sql.append(" and l.data <= ?");
			params.add(new Timestamp(((Date) crit.get(CriteriaKeys.END_DATE)).getTime()));
		}
		if (crit.get(CriteriaKeys.WAITER) != null) {
			sql.append(" and l.id_agent = ?");
			// The WAITER key holds an Agent; only its id is bound.
			params.add(Integer.valueOf(((Agent) crit.get(CriteriaKeys.WAITER)).id));
		}
		if (crit.get(CriteriaKeys.OPERATION_TYPE) != null) {
			sql.append(" and l.operatie like ?");
			// A prefix match: OPERATION_TYPE "Nota" matches operatie "Nota 12".
			params.add(crit.get(CriteriaKeys.OPERATION_TYPE) + "%");
		}
		try {
			// params were appended in placeholder order, so index i binds placeholder i + 1.
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql + " order by l.data, l.id");
			for (int i = 0; i < params.size(); i++) {
				st.setObject(i + 1, params.get(i));
			}
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				LogEntry e = new LogEntry();
				e.id = rs.getInt(1);
				e.utilizator = rs.getString(2);
				e.timestamp = rs.getTimestamp(3);
				e.message = rs.getString(4);
				result.add(e);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return result;
	}

	/**
	 * Deletes the user actions (LogEntry) from the log.
	 */
	public void delete(Vector entries) {
		try {
			// One statement is reused for each id, and all deletes are committed together at the
			// end.
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("delete from user_log where id = ?");
			for (int i = 0; i < entries.size(); i++) {
				st.setInt(1, ((LogEntry) entries.get(i)).id);
				st.executeUpdate();
			}
			st.close();
			DbSession.getInstance().commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
	}

	private Vector<Agent> query(String sql, Object param) {
		Vector<Agent> agents = new Vector<Agent>();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql);
			// null means no placeholder; a null value cannot be bound through this method.
			if (param != null) {
				st.setObject(1, param);
			}
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Agent a = new Agent();
				a.id = rs.getInt("id");
				a.name = rs.getString("name");
				agents.add(a);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return agents;
	}
}
