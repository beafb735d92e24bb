/*
 * Sets the PostgreSQL forms of the query prefixes, with the table name unquoted, and creates its
 * table from sql/create-log-postgresql.sql, resolved against the working directory.
 */
package nl.peldarex.glacier.util.log;

import java.io.File;
import java.io.IOException;

import nl.peldarex.glacier.sql.SQLConnection;
import nl.peldarex.glacier.sql.postgresql.PostgreSQLConnection;

public class PostgreSQLConnectionLogger extends AbstractJDBCConnectionLogger {

	public PostgreSQLConnectionLogger(String description, String address) throws IOException {
		super(description, address, new File(new File("sql"), "create-log-postgresql.sql"));

		String table = parser.getTable();

		INSERT_QUERY_BEGIN = ("INSERT INTO " + table + "(" +
				INSERT_FIELDS + ") VALUES(");

		// currval returns the value the sequence named table_id_seq last produced in this session,
		// which is the new row's id when that sequence fills id.
		SELECT_ID_QUERY = "SELECT currval('" + table + "_id_seq');";

		UPDATE_QUERY_BEGIN = "UPDATE " + table + " SET ";
	}

	protected SQLConnection createConnection(String host, String username,
											 String password, String database) {

		return new PostgreSQLConnection(host, username, password, database);
	}
}
