package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * One JDBC connection and the DAOs built on it.
 */
public final class DbConnection {
	final Connection connection;
	final Hashtable<String, Object> daos = new Hashtable<String, Object>();

	DbConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public PreparedStatement prepareStatement(String sql) {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			throw new IllegalStateException(sql, e);
		}
	}

	/**
	 * @return the statement with its parameters set
	 */
	public PreparedStatement prepareStatement(String sql, Object... params) throws SQLException {
		PreparedStatement st = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			st.setObject(i + 1, params[i]);
		}
		return st;
	}

	/**
	 * @return the id the query finds (or the insert returns), or -1
	 */
	public int find(String sql, Object... params) throws SQLException {
		PreparedStatement st = prepareStatement(sql, params);
		ResultSet rs = st.executeQuery();
		int id = rs.next() ? rs.getInt(1) : -1;
		st.close();
		return id;
	}

	public void update(String sql, Object... params) throws SQLException {
		PreparedStatement st = prepareStatement(sql, params);
		st.executeUpdate();
		st.close();
	}
}
