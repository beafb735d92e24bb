/*
 * Tests connection logging into local MySQL-protocol and PostgreSQL databases. check() drops the
 * log table, then starts forwarding through the test support with one open and one denied source
 * that log to that database. It sends one exchange through each source and polls the table until
 * the expected rows appear. Further tests cover the logger directly: ids unique under concurrent
 * calls, a wrong password reported on System.err, and the SQL file parser joining a statement
 * split over lines.
 */
package nl.peldarex.glacier.test.sql;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.sql.util.SQLFileParser;
import nl.peldarex.glacier.test.server.ServerTestSupport;
import nl.peldarex.glacier.util.log.ConnectionLogger;
import nl.peldarex.glacier.util.log.MySQLConnectionLogger;

/**
 * Connection logs in the machine's MariaDB and PostgreSQL: one row per connection, with status
 * 200 and the byte counts for a forwarded one and 401 for a denied one. Connections opened at
 * once get rows of their own, a failed login is reported, and statements may span lines.
 */
public class TestDatabaseLogs extends TestCase {

	/**
	 * The same table name goes into each logger address and into the queries that read the rows
	 * back.
	 */
	private static final String TABLE = "glacier_test_log";

	public void testMySQLLog() throws Exception {
		check("mysql", "jdbc:mysql://127.0.0.1/test?user=root&password=");
	}

	public void testPostgreSQLLog() throws Exception {
		check("postgresql", "jdbc:postgresql://127.0.0.1/test?user=root");
	}

	public void testConcurrentOpensGetTheirOwnRows() throws Exception {
		final ConnectionLogger logger = new MySQLConnectionLogger("", "root:@127.0.0.1/test:" + TABLE);
		final InetSocketAddress address = new InetSocketAddress("127.0.0.1", 1);
		// The set is synchronized because all four threads add to it at once.
		final Set<Integer> ids = Collections.synchronizedSet(new HashSet<Integer>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					// Each call returns the new row's id; 4 threads × 50 calls give 200 ids, so
					// any id handed out twice leaves the set smaller than 200.
					for (int i = 0; i < 50; i++) ids.add(logger.connectionOpened("tcp", address, address, null));
				}
			};
			threads[t].start();
		}
		for (int t = 0; t < threads.length; t++) threads[t].join();
		assertEquals(200, ids.size());
	}

	public void testFailedLoginIsReported() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			// The constructor is expected to return normally and print the database's refusal
			// instead of throwing, since an exception here would end the test.
			new MySQLConnectionLogger("", "root:wrong@127.0.0.1/test:" + TABLE);
		} finally {
			// Restored in finally so System.err stays usable even if the constructor throws.
			System.setErr(err);
		}
		assertTrue(captured.toString(), captured.toString().contains("Access denied"));
	}

	public void testStatementOverSeveralLines() throws Exception {
		File file = File.createTempFile("glacier", ".sql");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("SELECT *\nFROM t;\n");
		writer.close();
		SQLFileParser parser = new SQLFileParser(file);
		// The line break inside the statement is read back as a single space.
		assertEquals("SELECT * FROM t;", parser.nextStatement());
		parser.close();
	}

	private void check(String type, String url) throws Exception {
		Connection db = DriverManager.getConnection(url);
		Statement statement = db.createStatement();
		// Dropping the table first keeps rows from earlier runs out of the id-ordered result.
		statement.execute("DROP TABLE IF EXISTS " + TABLE);

		ServerTestSupport.Echo echo = new ServerTestSupport.Echo("echo");
		int open = ServerTestSupport.freePort();
		int closed = ServerTestSupport.freePort();
		// The second src carries a netmask rule with allowed false, so its connection is expected
		// to be denied, while the first forwards to the echo server.
		ForwardedSystem system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\">"
				+ "<src port=\"" + open + "\"><dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src>"
				+ "<src port=\"" + closed + "\"><acl type=\"netmask\" match=\"\" allowed=\"false\" />"
				+ "<dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src></host>"
				+ "<log type=\"" + type + "\" address=\"root:@127.0.0.1/test:" + TABLE + "\" /></configuration>");
		try {
			ServerTestSupport.exchange(open, "12345");
			ServerTestSupport.exchange(closed, "12345");

			// For the open port 5 bytes "12345" go in and 10 bytes "echo:12345" come out; the
			// denied connection moves no bytes and, never forwarded, has port 0.
			String expected = "200 5 10 " + open + " " + echo.port + ";401 0 0 " + closed + " 0;";
			String rows = "";
			// Rows can land after exchange returns, so the table is read again every 50 ms, up to
			// 100 times (about 5 seconds), until it matches.
			for (int i = 0; i < 100 && !rows.equals(expected); i++) {
				Thread.sleep(50);
				// Reset on each pass so rows from an earlier read aren't appended to again.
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
			// Stopping in finally frees the ports and the echo server even when the rows never
			// match.
			ServerTestSupport.stop(system);
			echo.close();
			db.close();
		}
	}
}
