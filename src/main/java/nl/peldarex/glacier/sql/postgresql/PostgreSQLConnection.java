package nl.peldarex.glacier.sql.postgresql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import nl.peldarex.glacier.sql.AbstractJDBCSQLConnection;

/**
 * SQL connection that connects to a PostgreSQL database.
 * 
 */
public class PostgreSQLConnection extends AbstractJDBCSQLConnection {

	private static final String DRIVER_CLASS = "org.postgresql.Driver";
	private static final String DRIVER_NAME = "postgresql";

	public PostgreSQLConnection(String host, String username, String password, String database) {
		super(DRIVER_CLASS,DRIVER_NAME, host,username,password, database);
	}

	protected ResultSet getResultSet(Statement statement, String query)
			throws SQLException {
		// executeQuery throws SQLException when the statement produces no result set, unlike the
		// MySQL variant.
		return statement.executeQuery(query);

	}

}
