package nl.peldarex.glacier.sql;

/**
 * A connection to an SQL database, made on first use.
 */
public abstract class SQLConnection {

	private final String host;
	private final String username;
	private final String password;
	private final String database;

	public SQLConnection(String host, String username, String password, String database) {
		this.host = host;
		this.username = username;
		this.password = password;
		this.database = database;
	}

	protected abstract void connect() throws Exception;

	protected abstract boolean isConnected();

	/**
	 * Returns the result of the query, or null when it failed.
	 */
	public abstract QueryResult execute(String query);

	public abstract void closeConnection();

	/**
	 * Executes the query and closes its result at once; the connection stays open.
	 */
	public void executeAndClose(String query) {
		QueryResult result = execute(query);
		if (result != null) {
			result.close();
		}
	}

	public String getHost() {
		return host;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDatabase() {
		return database;
	}
}
