package unnamed;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * The tests' SQL on the program's database.
 */
public final class TestDb {

	private TestDb() {
	}

	/**
	 * Runs the statements in their own transaction.
	 *
	 * @return the first column of its first row, or null
	 */
	public static String sql(String sql) throws Exception {
		try (Statement st = DbSession.getInstance().getConnection().getConnection().createStatement()) {
			// execute returns false for an update, so the value is null.
			ResultSet rs = st.execute(sql) ? st.getResultSet() : null;
			String value = rs != null && rs.next() ? rs.getString(1) : null;
			// Commits only after the value has been read.
			DbSession.getInstance().commit();
			return value;
		} finally {
			// Releases the session even when the statement throws.
			DbSession.getInstance().release();
		}
	}
}
