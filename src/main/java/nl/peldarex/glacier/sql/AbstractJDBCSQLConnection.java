/*
 * JDBC implementation of SQLConnection. It loads a driver class, builds a jdbc URL from the host,
 * database and credentials, and keeps one Connection open between queries. execute reconnects when
 * needed and passes the Statement and the subclass's ResultSet to a QueryResult, which the caller
 * must close. If execute fails, it closes the statement and returns null.
 */
package nl.peldarex.glacier.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class AbstractJDBCSQLConnection extends SQLConnection {

	private final String driverClass;
	private final String driverName;
	
	private Connection connection = null;
	
	public AbstractJDBCSQLConnection(
			String driverClass, 
			String driverName, 
			String host, 
			String username,
			String password,
			String database) {
		
		super(host, username, password, database);
		this.driverClass = driverClass;
		this.driverName = driverName;
	}
	
	protected abstract ResultSet getResultSet(Statement stmt, String query) throws SQLException;
	
	@Override
	protected void connect() throws Exception {
		// Loading the driver class lets it register with DriverManager before getConnection looks
		// up a driver for the URL.
		Class.forName(driverClass).newInstance();
		
		if (connection != null) {
			closeConnection();
		}
		
		// The URL takes the form
		// jdbc:<driverName>://<host>/<database>?user=<username>&password=<password>.
		connection = DriverManager.getConnection(
				new StringBuffer("jdbc:")
					.append(driverName)
					.append("://").append(getHost())
					.append("/").append(getDatabase())
					.append("?user=").append(getUsername())
					.append("&password=").append(getPassword())
					.toString());
	}

	@Override
	protected boolean isConnected() {
		try {
			if (connection != null) {
				return !connection.isClosed();
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public QueryResult execute(String query) {
		Statement statement = null;
		try {
			if (!isConnected()) {
				connect();				
			} 
			
			// The statement is closed in the catch below if getResultSet throws, since no
			// QueryResult then owns it.
			statement = connection.createStatement();
			return new QueryResult(statement, getResultSet(statement, query));
		} catch (Exception e) {
			e.printStackTrace();
			if (statement != null) {
				try { statement.close(); }
				catch (SQLException ex) { ex.printStackTrace(); }
			}
			return null;
		}
	}

	@Override
	public void closeConnection() {
		try {
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		connection = null;
	}

}
