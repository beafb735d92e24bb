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
		// As in the MySQL variant, getResultSet returns null when the statement produced an update
		// count instead of rows.
		statement.execute(query);
		return statement.getResultSet();

	}

}
