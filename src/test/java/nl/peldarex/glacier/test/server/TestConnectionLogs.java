/*
 * Runs one system with a console log and a file log, sends two connections through it, and checks
 * that each log has exactly one matching line per connection.
 */
package nl.peldarex.glacier.test.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import junit.framework.TestCase;

import nl.peldarex.glacier.net.ForwardedSystem;

/**
 * Console and file logs: one line per connection with type, addresses, status, bytes and
 * duration, written when the connection closes.
 */
public class TestConnectionLogs extends TestCase {

	public void testConsoleAndFileLogOneLinePerConnection() throws Exception {
		ServerTestSupport.Echo echo = new ServerTestSupport.Echo("echo");
		File log = ServerTestSupport.logFile();
		int port = ServerTestSupport.freePort();
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// System.out is swapped only while the system is built. The lines still land in captured
		// afterwards, so the console log keeps the stream it got then.
		System.setOut(new PrintStream(captured, true));
		ForwardedSystem system;
		try {
			system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\"><src port=\"" + port + "\">"
					+ "<dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src></host>"
					+ "<log type=\"console\" description=\"console\" />"
					+ "<log type=\"file\" address=\"" + log.getPath() + "\" description=\"file\" /></configuration>");
		} finally {
			System.setOut(console);
		}

		ServerTestSupport.exchange(port, "12345");
		ServerTestSupport.exchange(port, "123");

		String pattern = "tcp 127\\.0\\.0\\.1:" + port + " 127\\.0\\.0\\.1:\\d+ 127\\.0\\.0\\.1:" + echo.port
				+ " 200 (5 10|3 8) \\d+ \\[.+\\]";
		List<String> lines = ServerTestSupport.lines(log, 2);
		assertEquals(2, lines.size());
		String[] printed = captured.toString().split("\n");
		assertEquals(2, printed.length);
		for (int i = 0; i < 2; i++) {
			assertTrue(lines.get(i), lines.get(i).matches(pattern));
			// trim drops any carriage return at the end of a printed line.
			assertTrue(printed[i], printed[i].trim().matches(pattern));
		}
		ServerTestSupport.stop(system);
		echo.close();
	}
}
