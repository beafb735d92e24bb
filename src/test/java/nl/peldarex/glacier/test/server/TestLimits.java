package nl.peldarex.glacier.test.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.List;

import junit.framework.TestCase;

import nl.peldarex.glacier.net.ForwardedSystem;

/**
 * Limits of a source port: transfer limits end the connection, the speed limit slows it down and
 * the time limit ends it. Times are checked as bounds only.
 */
public class TestLimits extends TestCase {

	private ServerTestSupport.Echo echo;
	private ForwardedSystem system;
	private File log;
	private int port;

	protected void setUp() throws Exception {
		echo = new ServerTestSupport.Echo("");
		log = ServerTestSupport.logFile();
		port = ServerTestSupport.freePort();
	}

	protected void tearDown() throws Exception {
		if (system != null) ServerTestSupport.stop(system);
		echo.close();
	}

	private void start(String limits) throws Exception {
		system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\">"
				+ "<src port=\"" + port + "\" " + limits + ">"
				+ "<dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src></host>"
				+ "<log type=\"file\" address=\"" + log.getPath() + "\" /></configuration>");
	}

	/**
	 * Sends 100-byte chunks 10 ms apart, at most the given count, until the connection ends.
	 * Returns the milliseconds until then.
	 */
	private long trickle(int chunks) throws Exception {
		Socket socket = new Socket("127.0.0.1", port);
		long begin = System.currentTimeMillis();
		try {
			for (int i = 0; i < chunks; i++) {
				socket.getOutputStream().write(new byte[100]);
				Thread.sleep(10);
			}
			fail("the connection was not ended");
		} catch (IOException ended) {
		} finally {
			socket.close();
		}
		return System.currentTimeMillis() - begin;
	}

	/** The byte counts (in, out) of the single log line. */
	private long[] loggedBytes() throws Exception {
		List<String> lines = ServerTestSupport.lines(log, 1);
		assertEquals(1, lines.size());
		String[] fields = lines.get(0).split(" ");
		return new long[] { Long.parseLong(fields[5]), Long.parseLong(fields[6]) };
	}

	public void testTransferLimitInEndsConnection() throws Exception {
		start("transferLimitIn=\"1000\"");
		trickle(300);
		long in = loggedBytes()[0];
		assertTrue("in " + in, in > 1000 && in <= 1100);
	}

	public void testTransferLimitOutEndsConnection() throws Exception {
		start("transferLimitOut=\"1K\"");
		trickle(300);
		long out = loggedBytes()[1];
		assertTrue("out " + out, out > 1024 && out <= 1124);
	}

	public void testTimeLimitEndsConnection() throws Exception {
		start("timeLimit=\"1s\"");
		long millis = trickle(500);
		assertTrue("after " + millis + " ms", millis >= 900 && millis < 4000);
	}

	public void testTimeLimitEndsIdleConnection() throws Exception {
		start("timeLimit=\"1s\"");
		Socket socket = new Socket("127.0.0.1", port);
		socket.setSoTimeout(4000);
		long begin = System.currentTimeMillis();
		// Only the echo service's greeting ":" arrives; then the connection is idle.
		while (socket.getInputStream().read() != -1);
		long millis = System.currentTimeMillis() - begin;
		socket.close();
		assertTrue("after " + millis + " ms", millis >= 900 && millis < 4000);
	}

	public void testSpeedLimitSlowsTransfer() throws Exception {
		start("speedLimitIn=\"50K\"");
		// 150 Kb at 50 Kb/s: the first 64 Kb buffer passes at once, the rest takes over 1.5 s.
		Socket socket = new Socket("127.0.0.1", port);
		long begin = System.currentTimeMillis();
		socket.getOutputStream().write(new byte[150 * 1024]);
		socket.shutdownOutput();
		InputStream in = socket.getInputStream();
		try {
			while (in.read(new byte[8192]) != -1);
		} catch (IOException ended) {
		}
		long millis = System.currentTimeMillis() - begin;
		socket.close();
		assertTrue("after " + millis + " ms", millis >= 1500 && millis < 10000);
		assertEquals(150 * 1024, loggedBytes()[0]);
	}
}
