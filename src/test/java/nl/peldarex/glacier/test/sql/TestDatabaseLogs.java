package nl.peldarex.glacier.test.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import junit.framework.TestCase;

import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.test.server.ServerTestSupport;

/**
 * Connection logs in the machine's MariaDB and PostgreSQL: one row per connection, with status
 * 200 and the byte counts for a forwarded one and 401 for a denied one.
 */
public class TestDatabaseLogs extends TestCase {

	private static final String TABLE = "glacier_test_log";

	public void testMySQLLog() throws Exception {
		check("mysql", "jdbc:mysql://127.0.0.1/test?user=root&password=");
	}

	public void testPostgreSQLLog() throws Exception {
		check("postgresql", "jdbc:postgresql://127.0.0.1/test?user=root");
	}

	private void check(String type, String url) throws Exception {
		Connection db = DriverManager.getConnection(url);
		Statement statement = db.createStatement();
		statement.execute("DROP TABLE IF EXISTS " + TABLE);

		ServerTestSupport.Echo echo = new ServerTestSupport.Echo("echo");
		int open = ServerTestSupport.freePort();
		int closed = ServerTestSupport.freePort();
		ForwardedSystem system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\">"
				+ "<src port=\"" + open + "\"><dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src>"
				+ "<src port=\"" + closed + "\"><acl type=\"netmask\" match=\"\" allowed=\"false\" />"
				+ "<dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src></host>"
				+ "<log type=\"" + type + "\" address=\"root:@127.0.0.1/test:" + TABLE + "\" /></configuration>");
		try {
			ServerTestSupport.exchange(open, "12345");
			ServerTestSupport.exchange(closed, "12345");

			String expected = "200 5 10 " + open + " " + echo.port + ";401 0 0 " + closed + " 0;";
			String rows = "";
			for (int i = 0; i < 100 && !rows.equals(expected); i++) {
				Thread.sleep(50);
				rows = "";
				ResultSet result = statement.executeQuery("SELECT status, bytes_in, bytes_out, incoming_port, forwarded_port"
						+ " FROM " + TABLE + " ORDER BY id");
				while (result.next()) {
					rows += result.getInt(1) + " " + result.getLong(2) + " " + result.getLong(3) + " "
							+ result.getInt(4) + " " + result.getInt(5) + ";";
				}
				result.close();
			}
			assertEquals(expected, rows);
		} finally {
			ServerTestSupport.stop(system);
			echo.close();
			db.close();
		}
	}
}
