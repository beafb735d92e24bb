/*
 * Starts systems on loopback that forward to one or two echo services and checks the replies,
 * which begin with the name of the echo service that answered. The fields hold both services and
 * the system so tearDown can stop whatever a test started.
 */
package nl.peldarex.glacier.test.server;

import java.io.File;
import java.net.Socket;
import java.util.List;

import junit.framework.TestCase;

import nl.peldarex.glacier.net.ForwardedSystem;

/**
 * Forwarding: a connection reaches its destination and the reply comes back, destinations take
 * turns, a destination without a port uses the source port, and a source port without
 * destinations closes the connection as an error.
 */
public class TestForwarding extends TestCase {

	private ServerTestSupport.Echo one;
	private ServerTestSupport.Echo two;
	private ForwardedSystem system;

	protected void setUp() throws Exception {
		one = new ServerTestSupport.Echo("one");
		two = new ServerTestSupport.Echo("two");
	}

	protected void tearDown() throws Exception {
		if (system != null) ServerTestSupport.stop(system);
		one.close();
		two.close();
	}

	public void testRoundRobin() throws Exception {
		int port = ServerTestSupport.freePort();
		system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\"><src port=\"" + port + "\">"
				+ "<dest address=\"127.0.0.1\" port=\"" + one.port + "\" />"
				+ "<dest address=\"127.0.0.1\" port=\"" + two.port + "\" />"
				+ "</src></host></configuration>");

		assertEquals("one:a", ServerTestSupport.exchange(port, "a"));
		assertEquals("two:b", ServerTestSupport.exchange(port, "b"));
		// The third connection goes back to the first destination: the two destinations take turns
		// one, two, one.
		assertEquals("one:c", ServerTestSupport.exchange(port, "c"));
	}

	public void testDestinationWithoutPortUsesSourcePort() throws Exception {
		// The destination is 127.0.0.2, where the echo service listens on the source port.
		int port = ServerTestSupport.freePort();
		ServerTestSupport.Echo target = new ServerTestSupport.Echo("127.0.0.2", "127.0.0.2", port);
		system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\"><src port=\"" + port + "\">"
				+ "<dest address=\"127.0.0.2\" /></src></host></configuration>");

		assertEquals("127.0.0.2:x", ServerTestSupport.exchange(port, "x"));
		target.close();
	}

	public void testSourceWithoutDestinationClosesAsError() throws Exception {
		int port = ServerTestSupport.freePort();
		File log = ServerTestSupport.logFile();
		system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\"><src port=\"" + port + "\" /></host>"
				+ "<log type=\"file\" address=\"" + log.getPath() + "\" /></configuration>");
		Socket socket = new Socket("127.0.0.1", port);
		// The timeout turns a hang into a failure; read returning -1 means the server closed the
		// connection.
		socket.setSoTimeout(2000);
		assertEquals(-1, socket.getInputStream().read());
		socket.close();
		List<String> lines = ServerTestSupport.lines(log, 1);
		assertEquals(1, lines.size());
		// The closed connection is logged with status 501 and no bytes.
		assertTrue(lines.get(0), lines.get(0).contains(" 501 0 0 "));
	}
}
