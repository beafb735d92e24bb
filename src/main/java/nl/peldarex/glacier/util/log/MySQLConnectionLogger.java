/*
 * Sets the MySQL forms of the query prefixes, quoting the table name in backticks, and creates its
 * table from sql/create-log-mysql.sql, a path resolved against the working directory.
 */
package nl.peldarex.glacier.util.log;

import java.io.File;
import java.io.IOException;

import nl.peldarex.glacier.sql.SQLConnection;
import nl.peldarex.glacier.sql.mysql.MySQLConnection;

public class MySQLConnectionLogger extends AbstractJDBCConnectionLogger {

	public MySQLConnectionLogger(String description, String address) throws IOException {
		super(description, address, new File(new File("sql"), "create-log-mysql.sql"));

		String table = parser.getTable();

		INSERT_QUERY_BEGIN = ("INSERT INTO `" + table + "`(" +
						INSERT_FIELDS + ") VALUES(");

		// last_insert_id() reports the id most recently generated on this same database
		// connection.
		SELECT_ID_QUERY = "SELECT last_insert_id();";

		UPDATE_QUERY_BEGIN = "UPDATE `" + table + "` SET ";
		
	}

	protected SQLConnection createConnection(String host, String username,
											 String password, String database) {

		return new MySQLConnection(host, username, password, database);
	}
}
