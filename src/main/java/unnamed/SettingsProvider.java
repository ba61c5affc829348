/*
 * A singleton that reads and writes name/value rows through the DbSession connection. getString is
 * the only read path, and getInt and getBoolean parse its result, while setString upserts. On an
 * SQLException a read logs it and gives null, and a write only logs it.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ro.prinezo.utils.noarch.Logger;

/**
 * The program's settings, kept in the database table settings (name, value).
 */
public final class SettingsProvider {
	private static final SettingsProvider instance = new SettingsProvider();

	private SettingsProvider() {
	}

	public static SettingsProvider getInstance() {
		return instance;
	}

	public String getString(String name) {
		DbSession session = DbSession.getInstance();
		try {
			PreparedStatement st = session.getConnection().prepareStatement("select value from settings where name = ?");
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			// Only the first row is read; a name with no row gives null.
			String value = rs.next() ? rs.getString(1) : null;
			st.close();
			return value;
		} catch (SQLException e) {
			Logger.logException(this, e);
			return null;
		}
	}

	/**
	 * Sets the setting in the calling thread's transaction; the caller commits.
	 */
	public void setString(String name, String value) {
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
					"insert into settings (name, value) values (?, ?) on conflict (name) do update set value = excluded.value");
			st.setString(1, name);
			st.setString(2, value);
			st.executeUpdate();
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
	}

	public int getInt(String name) {
		String value = getString(name);
		// A missing setting gives 0, " 42 " gives 42, and a non-numeric value throws
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public boolean getBoolean(String name) {
		// Only "true", in any letter case, gives true; a missing setting (null) gives false.
		return Boolean.parseBoolean(getString(name));
	}
}
