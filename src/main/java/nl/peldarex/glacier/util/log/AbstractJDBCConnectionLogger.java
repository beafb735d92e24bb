/*
 * Logs connections as rows of a database table. The constructor parses the target address, opens a
 * connection and runs the first statement of an SQL file to create the table. connectionOpened
 * then inserts a row and reads back its id, and connectionClosed updates that row by id.
 * Subclasses supply the connection and must set the three query prefixes in their own
 * constructors, which run after this one, before any connection is logged.
 */
package nl.peldarex.glacier.util.log;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.sql.SQLException;

import nl.peldarex.glacier.sql.QueryResult;
import nl.peldarex.glacier.sql.SQLConnection;
import nl.peldarex.glacier.sql.util.SQLFileParser;

public abstract class AbstractJDBCConnectionLogger extends AbstractConnectionLogger {

	/**
	 * Returned by connectionOpened when the id can't be read; connectionClosed compares against
	 * this same instance and then skips the update.
	 */
	protected final static Integer FAILED_ID = new Integer(-1);

	protected final static String TABLE_MASK = "[TABLENAME]";
	/**
	 * The column order matches the order in which connectionOpened appends values, and time_start
	 * is filled by NOW().
	 */
	protected final static String INSERT_FIELDS = "type, incoming_host, incoming_port, " +
			"remote_host, remote_port, forwarded_host, forwarded_port, time_start";

	protected final SQLConnection connection;
	protected final MySQLLogTargetParser parser;

	protected String INSERT_QUERY_BEGIN;
	protected String SELECT_ID_QUERY;
	protected String UPDATE_QUERY_BEGIN;

	private final String address;

	public AbstractJDBCConnectionLogger(String description, String address, File sqlSourceFile) throws IOException {
		super(description);

		this.address = address;
		parser = new MySQLLogTargetParser(address);
		connection = createConnection(parser.getHost(), parser.getUsername(), parser.getPassword(), parser.getDatabase());

		SQLFileParser fileParser = new SQLFileParser(sqlSourceFile);
		String definition = fileParser.nextStatement();
		fileParser.close();

		String table = parser.getTable();
		// Every [TABLENAME] in the statement becomes the table name taken from the address.
		String statement = definition.replace(TABLE_MASK, table);
		connection.executeAndClose(statement);
	}

	protected abstract SQLConnection createConnection(String host, String username,
													  String password, String database);

	/**
	 * Synchronized, since port threads share this logger's connection: another insert between the
	 * insert and the read of its id would hand both the same id.
	 */
	public synchronized Integer connectionOpened(String type, InetSocketAddress incoming,
									InetSocketAddress remote, InetSocketAddress destination) {
		String formattedDestination;
		if (destination != null) {
			formattedDestination = formatValue(destination.getAddress().getHostAddress(), true) +
					formatValue(destination.getPort(), true);

		} else {
			// Fills both forwarded columns and keeps the trailing comma, so NOW() still lands in
			// time_start.
			formattedDestination = "NULL, NULL, ";
		}

		connection.executeAndClose(INSERT_QUERY_BEGIN +
				formatValue(type, true) +
				formatValue(incoming.getAddress().getHostAddress(), true) +
				formatValue(incoming.getPort(), true) +
				formatValue(remote.getAddress().getHostAddress(), true) +
				formatValue(remote.getPort(), true) + formattedDestination + "NOW());");

		Integer id = FAILED_ID;

		QueryResult result = connection.execute(SELECT_ID_QUERY);
		if (result != null)
			try {
				// A null result or an SQLException leaves FAILED_ID as the returned id.
				id = new Integer(result.getSingleIntAndClose());

			} catch (SQLException ex) {
			}

		return id;
	}

	public boolean connectionClosed(Integer connectionID, int status, long bytesIn, long bytesOut) {
		if (FAILED_ID == connectionID) return false;

		// Builds, for example, status=401, bytes_in=0, bytes_out=0, time_stop=NOW() WHERE id=7
		// after the table's update prefix.
		connection.executeAndClose(UPDATE_QUERY_BEGIN +
				formatValueUpdate("status", status, true) +
				formatValueUpdate("bytes_in", bytesIn, true) +
				formatValueUpdate("bytes_out", bytesOut, true) +
				"time_stop=NOW() WHERE id=" + connectionID.intValue());

		return true;
	}

	public String getAddress() {
		return  address;
	}

	/* Formatting helpers. */
	protected String formatValue(long value, boolean more) {
		// When more is set, a comma and space follow, so formatValue(8080, true) gives "8080, ".
		return value + (more ? ", " : "");
	}

	protected String formatValue(String value, boolean more) {
		// Wraps the value in single quotes as it stands: formatValue("tcp", true) gives 'tcp',
		// followed by a space.
		return '\'' + value + '\'' + (more ? ", " : "");
	}

	protected String formatValueUpdate(String sqlColumn, long value, boolean more) {
		return sqlColumn + "=" + formatValue(value, more);
	}

	protected String formatValueUpdate(String sqlColumn, String value, boolean more) {
		return sqlColumn + "=" + formatValue(value, more);
	}
}
