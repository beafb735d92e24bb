/*
 * Splits a target at the first colon, the last @, the last slash and the last colon. For
 * user:pass@host/db:table these fall at 4, 9, 14 and 17, giving user, pass, host, db and table. A
 * missing separator leaves its field empty.
 */
package nl.peldarex.glacier.util.log;

public class MySQLLogTargetParser {

	private static final String EMPTY = "";

	private final String username;
	private final String password;
	private final String host;
	private final String database;
	private final String table;

	public MySQLLogTargetParser(String target) {
		int userEnd = target.indexOf(':');
		if (userEnd != -1) {
			username = target.substring(0, userEnd);

		} else {
			username = EMPTY;
		}

		int passEnd = target.lastIndexOf('@');
		if (passEnd != -1) {
			// Starts after the first colon, or at index 0 when there is none, since userEnd is
			// then -1.
			password = target.substring(userEnd + 1, passEnd);

		} else {
			password = EMPTY;
		}

		int hostEnd = target.lastIndexOf('/');
		if (hostEnd != -1) {
			host = target.substring(passEnd + 1, hostEnd);

		} else {
			host = EMPTY;
		}

		int databaseEnd = target.lastIndexOf(':');
		if (databaseEnd != -1) {
			database = target.substring(hostEnd + 1, databaseEnd);
			table = target.substring(databaseEnd + 1);

		} else {
			database = EMPTY;
			table = EMPTY;
		}
	}

	public String getDatabase() {
		return database;
	}

	public String getHost() {
		return host;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public String getTable() {
		return table;
	}
}
