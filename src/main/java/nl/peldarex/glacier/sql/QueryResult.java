/*
 * Keeps a Statement together with the ResultSet it produced, so that both can be read and then
 * released together. A null ResultSet is allowed and is recorded once in hasResultSet.
 */
package nl.peldarex.glacier.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class QueryResult {
	
	private final Statement statement;
	private final ResultSet resultSet;
	private final boolean hasResultSet;
	
	public QueryResult(Statement statement, ResultSet resultSet) {
		this.statement = statement;
		this.resultSet = resultSet;
		this.hasResultSet = this.resultSet != null;
	}
	
	/**
	 * Returns column 1 of the first row and then closes. With no result set or no rows, it still
	 * closes before throwing SQLException.
	 */
	public int getSingleIntAndClose() throws SQLException {
		if (hasResultSet()) {
			if (resultSet.next()) {
				int value = resultSet.getInt(1);
				close();
				return value;
			}
		}
		
		close();
		throw new SQLException("No or empty resultset available");
	}
	
	/**
	 * Closes the result set before its statement, and carries on if either close fails.
	 */
	public void close() {
		if (hasResultSet) {
			try { resultSet.close(); } 
			catch (SQLException e) { e.printStackTrace(); }
		}
		try { statement.close(); }
		catch (SQLException e) { e.printStackTrace(); }
		
	}
	
	public boolean hasResultSet() {
		return hasResultSet;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public Statement getStatement() {
		return statement;
	}

}
