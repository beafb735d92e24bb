/*
 * Tests how Main starts, judging only from the messages written to Main's logger. Each test adds a
 * handler that appends every message to a per-test buffer, one per line. It then runs Main.main
 * with no argument, a valid file, a missing file or a malformed file. Finally it searches that
 * text for phrases that must or must not appear. The handler must be attached before Main.main
 * runs and removed afterwards.
 */
package nl.peldarex.glacier.test.server;

import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import junit.framework.TestCase;

import nl.peldarex.glacier.Main;

/**
 * Start: Main loads and builds a configuration file, prints the usage without one, and reports a
 * missing or malformed file without starting anything.
 */
public class TestStart extends TestCase {

	/**
	 * StringBuffer's methods are synchronized, so appends from any logging thread don't
	 * interleave.
	 */
	private final StringBuffer log = new StringBuffer();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			// Only the message text is kept, not level or parameters, and the newline keeps
			// separate messages apart for indexOf searches.
			log.append(record.getMessage()).append('\n');
		}
		public void flush() {}
		public void close() {}
	};

	protected void setUp() {
		Main.getLogger().addHandler(handler);
	}

	protected void tearDown() {
		// Without removal, each test's handler would stay on the shared logger and keep collecting
		// later tests' messages.
		Main.getLogger().removeHandler(handler);
	}

	public void testUsageWithoutArgument() {
		Main.main(new String[0]);
		// The whole log is the failure message, so a failed run shows what Main printed instead.
		assertTrue(log.toString(), log.indexOf("Usage: java -jar glacier.jar") != -1);
		assertEquals(-1, log.indexOf("Starting"));
	}

	public void testStartsFromFile() throws Exception {
		ServerTestSupport.Echo echo = new ServerTestSupport.Echo("echo");
		int port = ServerTestSupport.freePort();
		// The configuration forwards the free port on the loopback host to the echo server's port.
		File file = ServerTestSupport.config("<configuration description=\"Started by Main\">"
				+ "<host address=\"127.0.0.1\"><src port=\"" + port + "\">"
				+ "<dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src></host></configuration>");

		Main.main(new String[] { file.getPath() });

		assertTrue(log.indexOf("Starting 'Started by Main'") != -1);
		assertTrue(log.indexOf("Engine is now up and running") != -1);
		// The reply comes back prefixed with the echo server's name, which shows the bytes went
		// through the forward.
		assertEquals("echo:ping", ServerTestSupport.exchange(port, "ping"));
		echo.close();
	}

	public void testMissingFileStartsNothing() {
		Main.main(new String[] { "no-such-configuration.xml" });
		assertTrue(log.indexOf("Error while loading no-such-configuration.xml") != -1);
		assertEquals(-1, log.indexOf("Engine is now up and running"));
	}

	public void testMalformedFileStartsNothing() throws Exception {
		int port = ServerTestSupport.freePort();
		// The src element is never closed before </host>, so the XML is not well formed.
		File file = ServerTestSupport.config("<configuration><host address=\"127.0.0.1\">"
				+ "<src port=\"" + port + "\"></host></configuration>");

		Main.main(new String[] { file.getPath() });

		assertTrue(log.indexOf("Error while loading") != -1);
		// Only a ConnectException proves that nothing listens on the port; any other exception
		// fails the test.
		try {
			new Socket("127.0.0.1", port).close();
			fail("port " + port + " was opened");
		} catch (ConnectException expected) {
		}
	}
}
