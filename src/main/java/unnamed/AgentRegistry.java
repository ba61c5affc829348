package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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
		return found.size() > 0 ? found.get(0) : null;
	}

	/**
	 * @return the active staff member with this card, or null
	 */
	public Agent findByCard(String card) {
		Vector<Agent> found = query("select id, name from agents where card = ? and status = 1", card);
		return found.size() > 0 ? found.get(0) : null;
	}

	public Vector<Agent> listAll() {
		return query("select id, name from agents where status = 1 order by name", null);
	}

	private Vector<Agent> query(String sql, Object param) {
		Vector<Agent> agents = new Vector<Agent>();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql);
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
