package unnamed;

/**
 * A DAO that prepares its statements on the DbConnection it was created with.
 */
public interface DaoBuilder {

	void buildPreparedStatements();
}
