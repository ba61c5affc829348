package unnamed;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

import org.postgresql.core.BaseConnection;
import org.postgresql.core.TransactionState;

import ro.prinezo.utils.noarch.Logger;

/**
 * The database: each thread works on its own connection (no auto-commit) until it releases it;
 * released connections are kept for the next thread that asks. The settings come from the launcher
 * arguments -dbhost -dbport -dbname -dbuser -dbpassword, defaulting to the standard PG* variables.
 */
public final class DbSession {
	private static final DbSession instance = new DbSession();
	private static String url;
	private static String user;
	private static String password;

	/**
	 * Each thread keeps the same connection from getConnection() until release().
	 */
	private final ThreadLocal<DbConnection> current = new ThreadLocal<DbConnection>();
	private final Vector<DbConnection> idle = new Vector<DbConnection>();

	private DbSession() {
	}

	public static DbSession getInstance() {
		return instance;
	}

	public static synchronized void configure(String[] args) {
		String host = AppUtils.argValue("-dbhost", args, env("PGHOST", "localhost"));
		String port = AppUtils.argValue("-dbport", args, env("PGPORT", "5432"));
		// This local user (PGUSER or the OS user) is the default for both -dbuser and the database
		// name.
		String user = env("PGUSER", System.getProperty("user.name"));
		url = "jdbc:postgresql://" + host + ":" + port + "/" + AppUtils.argValue("-dbname", args, env("PGDATABASE", user));
		DbSession.user = AppUtils.argValue("-dbuser", args, user);
		// With neither -dbpassword nor PGPASSWORD, an empty password is used.
		password = AppUtils.argValue("-dbpassword", args, env("PGPASSWORD", ""));
	}

	private static String env(String name, String def) {
		String v = System.getenv(name);
		return v != null && v.length() > 0 ? v : def;
	}

	public DbConnection getConnection() {
		DbConnection c = current.get();
		if (c != null) {
			return c;
		}
		synchronized (idle) {
			while (idle.size() > 0) {
				// The most recently released connection is taken first. Connections that fail the
				// 2-second validity check are dropped.
				c = idle.remove(idle.size() - 1);
				try {
					if (c.connection.isValid(2)) {
						current.set(c);
						return c;
					}
				} catch (SQLException e) {
					Logger.logException(this, e);
				}
			}
		}
		try {
			synchronized (DbSession.class) {
				// Configured here on first use when configure(args) has not run yet.
				if (url == null) {
					configure(null);
				}
			}
			c = new DbConnection(DriverManager.getConnection(url, user, password));
			// Nothing is written until commit(); release() rolls back whatever was left
			// uncommitted.
			c.connection.setAutoCommit(false);
		} catch (SQLException e) {
			// Connection failure surfaces as an unchecked exception whose message is the URL.
			throw new IllegalStateException(url, e);
		}
		current.set(c);
		return c;
	}

	public Object findDao(Class daoClass, DbConnection connection) {
		// Null when createDao was never called for this class on this connection.
		return connection.daos.get(daoClass.getName());
	}

	public void createDao(String className, DbConnection connection) {
		try {
			// The class needs a public constructor taking a DbConnection; on failure it is logged
			// and no dao is stored.
			connection.daos.put(className, Class.forName(className).getConstructor(DbConnection.class).newInstance(connection));
		} catch (ReflectiveOperationException e) {
			Logger.logException(this, e);
		}
	}

	/**
	 * @throws SQLException when the database does not commit, also when it rolls back a transaction that an error ended
	 */
	public void commit() throws SQLException {
		try {
			// Read before committing: PostgreSQL turns the commit of a failed transaction into a
			// silent rollback, so this flag is what reports it.
			boolean failed = getConnection().connection.unwrap(BaseConnection.class).getTransactionState() == TransactionState.FAILED;
			getConnection().connection.commit();
			if (failed) {
				throw new SQLException("Tranzactia a fost anulata de o eroare anterioara");
			}
		} catch (SQLException e) {
			Logger.logException(this, e);
			throw e;
		}
	}

	public void rollback() throws SQLException {
		getConnection().connection.rollback();
	}

	/**
	 * Ends the calling thread's work: what it did not commit is rolled back and its connection is kept for reuse.
	 */
	public void release() {
		DbConnection c = current.get();
		// Safe to call repeatedly, or without ever getting a connection.
		if (c == null) {
			return;
		}
		// Unbound first, so a failed rollback still frees the thread. That connection is then not
		// pooled.
		current.remove();
		try {
			c.connection.rollback();
			// Pooled only after a successful rollback, so an idle connection never holds open
			// work.
			idle.add(c);
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
	}
}
