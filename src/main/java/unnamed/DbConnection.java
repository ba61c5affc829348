package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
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
}
