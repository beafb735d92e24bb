/*
 * Plugs the MySQL JDBC driver class and name into the shared JDBC connection base and runs each
 * query through Statement.execute.
 */
package nl.peldarex.glacier.sql.mysql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import nl.peldarex.glacier.sql.AbstractJDBCSQLConnection;

/**
 * SQL connection that connects to a MySQL database.
 * 
 */
public class MySQLConnection extends AbstractJDBCSQLConnection {

	private static final String DRIVER_CLASS = "com.mysql.jdbc.Driver";
	private static final String DRIVER_NAME = "mysql";

	public MySQLConnection(String host, String username, String password, String database) {
		super(DRIVER_CLASS,DRIVER_NAME,host,username,password, database);
	}

	/**
	 * execute accepts queries and updates alike; after an update, getResultSet returns null rather
	 * than rows.
	 */
	protected ResultSet getResultSet(Statement statement, String query)
			throws SQLException {
		statement.execute(query);
		return statement.getResultSet();
	}

}
