package nl.peldarex.glacier.test.server;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import junit.framework.TestCase;

import nl.peldarex.glacier.net.ForwardedSystem;

/**
 * Filter rules on hosts and source ports: a denied connection is closed at once and logged with
 * status 401. Clients pick their loopback address and port to meet the rules.
 */
public class TestFilterRules extends TestCase {

	private ServerTestSupport.Echo echo;
	private ForwardedSystem system;
	private File log;
	private int port;

	protected void setUp() throws Exception {
		echo = new ServerTestSupport.Echo("echo");
		log = ServerTestSupport.logFile();
		port = ServerTestSupport.freePort();
	}

	protected void tearDown() throws Exception {
		if (system != null) ServerTestSupport.stop(system);
		echo.close();
	}

	private void start(String hostAcls, String srcAcls) throws Exception {
		system = ServerTestSupport.start("<configuration><host address=\"127.0.0.1\">" + hostAcls
				+ "<src port=\"" + port + "\">" + srcAcls
				+ "<dest address=\"127.0.0.1\" port=\"" + echo.port + "\" /></src></host>"
				+ "<log type=\"file\" address=\"" + log.getPath() + "\" /></configuration>");
	}

	/** Connects from the given local address and port (0 for any) and returns the reply. */
	private String exchangeFrom(String address, int localPort) throws Exception {
		Socket socket = new Socket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName(address), localPort));
		socket.connect(new InetSocketAddress("127.0.0.1", port));
		socket.getOutputStream().write("hi".getBytes());
		String reply = ServerTestSupport.readQuietly(socket, 300);
		socket.close();
		return reply;
	}

	public void testHostRuleDeniesAndLogs401() throws Exception {
		start("<acl type=\"netmask\" match=\"127.0.\" allowed=\"true\" />"
				+ "<acl type=\"address\" match=\"127.0.0.2\" allowed=\"false\" />", "");

		Socket denied = new Socket("127.0.0.1", port, InetAddress.getByName("127.0.0.2"), 0);
		// Closed at once: end of stream well within the timeout.
		denied.setSoTimeout(2000);
		assertEquals(-1, denied.getInputStream().read());
		denied.close();
		assertEquals("echo:hi", exchangeFrom("127.0.0.1", 0));

		List<String> lines = ServerTestSupport.lines(log, 2);
		assertEquals(2, lines.size());
		assertTrue(lines.get(0), lines.get(0).matches("tcp 127\\.0\\.0\\.1:" + port + " 127\\.0\\.0\\.2:\\d+  401 0 0 .*"));
		assertTrue(lines.get(1), lines.get(1).matches("tcp 127\\.0\\.0\\.1:" + port + " 127\\.0\\.0\\.1:\\d+ 127\\.0\\.0\\.1:" + echo.port + " 200 2 7 .*"));
	}

	public void testSourcePortRulesCombineInOrder() throws Exception {
		int clientPort = ServerTestSupport.freePort();
		// Allowed all day, then denied from clientPort (and), then allowed again from 127.0.0.3 (or).
		start("", "<acl type=\"timespan\" match=\"0000-2359\" allowed=\"true\" operator=\"set\" />"
				+ "<acl type=\"portrange\" match=\"" + clientPort + "\" allowed=\"false\" operator=\"and\" />"
				+ "<acl type=\"address\" match=\"127.0.0.3\" allowed=\"true\" operator=\"or\" />");

		assertEquals("echo:hi", exchangeFrom("127.0.0.1", 0));
		assertEquals("", exchangeFrom("127.0.0.1", clientPort));
		assertEquals("echo:hi", exchangeFrom("127.0.0.3", clientPort));

		List<String> lines = ServerTestSupport.lines(log, 3);
		assertEquals(1, count(lines, " 401 "));
		assertEquals(2, count(lines, " 200 "));
	}

	private static int count(List<String> lines, String part) {
		int count = 0;
		for (String line : lines) {
			if (line.contains(part)) count++;
		}
		return count;
	}
}
