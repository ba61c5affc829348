package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.android.foodtablet.dao.Sectie;
import ro.prinezo.utils.noarch.Logger;

/**
 * The sections (sectii) of the restaurant: the categories table.
 */
public final class SectieRegistry {
	private static final SectieRegistry instance = new SectieRegistry();

	private SectieRegistry() {
	}

	public static SectieRegistry getInstance() {
		return instance;
	}

	/**
	 * @return a new vector with the sections of this status
	 */
	public Vector getSectii(int status) {
		return query("select id, label, status from categories where status = ? order by id", status);
	}

	/**
	 * @return the section with this id, or null
	 */
	public Object getSectie(String id) {
		Vector found = query("select id, label, status from categories where id = ?", Integer.parseInt(id));
		return found.size() > 0 ? found.get(0) : null;
	}

	private Vector query(String sql, int param) {
		Vector sectii = new Vector();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql);
			st.setInt(1, param);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Sectie sectie = new Sectie(rs.getString("label"), rs.getInt("status") == 1, null);
				sectie.setId(Integer.valueOf(rs.getInt("id")));
				sectii.add(sectie);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return sectii;
	}
}
