/*
 * Logs in to the administration port of a startRemote system with ClientCommunicationHandler and
 * checks the reply. setUp starts an echo service and that system on fresh ports, and tearDown
 * stops both. One test pushes a connection through first and reads its counts from the received
 * configuration; the other checks the refusal and its log line.
 */
package nl.peldarex.glacier.test.server;

import java.io.File;
import java.util.List;

import junit.framework.TestCase;

import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.net.comm.ClientCommunicationHandler;
import nl.peldarex.glacier.util.crypto.MD5;

/**
 * Administration port: a user logs in with name and MD5 hash and receives the running
 * configuration with its statistics; a wrong password gets -1 and is logged as 403.
 */
public class TestAdministrationPort extends TestCase {

	private ServerTestSupport.Echo echo;
	private ForwardedSystem system;
	private File log;
	private int port;
	private int adminPort;

	protected void setUp() throws Exception {
		echo = new ServerTestSupport.Echo("echo");
		log = ServerTestSupport.logFile();
		port = ServerTestSupport.freePort();
		adminPort = ServerTestSupport.freePort();
		system = ServerTestSupport.startRemote(port, echo.port, adminPort, log);
	}

	protected void tearDown() throws Exception {
		ServerTestSupport.stop(system);
		echo.close();
	}

	/**
	 * Only the name and the MD5 hash are set; the hash of "secret" matches the admin user from
	 * startRemote.
	 */
	private static User user(String password) {
		User user = new User("");
		user.setName("admin");
		user.setHash(MD5.hash(password));
		return user;
	}

	public void testLoginReceivesRunningConfiguration() throws Exception {
		ServerTestSupport.exchange(port, "12345");
		// The statistics are complete once the connection is logged.
		ServerTestSupport.lines(log, 1);

		ClientCommunicationHandler handler = new ClientCommunicationHandler("127.0.0.1", adminPort);
		// Login returns 1 when accepted; the refused case below gets -1.
		assertEquals(1, handler.login(user("secret")));
		Configuration configuration = handler.requestConfiguration();
		handler.close();

		assertEquals("Remote", configuration.getDescription());
		configuration.updateStatistics();
		Host host = (Host) configuration.getHosts().get(0);
		// The host has two source ports, the forwarded one and the admin one. This does not rely
		// on their order; it picks the one whose port is the forwarded port.
		Src src = (Src) host.getSrcs().get(port == ((Src) host.getSrcs().get(0)).getPort() ? 0 : 1);
		Dest dest = (Dest) src.getDests().get(0);
		assertEquals(echo.port, dest.getPort());
		assertEquals(1, dest.getConnectionsAllowed());
		assertEquals(5, dest.getBytesIn());
		// In is the 5 bytes sent; out is the greeting "echo:" plus the 5 echoed bytes, 5 + 5 = 10.
		assertEquals(10, dest.getBytesOut());
		assertEquals(1, src.getConnectionsAllowed());
		assertEquals(5, configuration.getBytesIn());
		assertEquals(1, configuration.getUsers().size());
	}

	public void testWrongPasswordIsRefusedAndLogged403() throws Exception {
		ClientCommunicationHandler handler = new ClientCommunicationHandler("127.0.0.1", adminPort);
		assertEquals(-1, handler.login(user("wrong")));
		handler.close();

		List<String> lines = ServerTestSupport.lines(log, 1);
		assertEquals(1, lines.size());
		// The refused login is logged as an admin line for the administration port, with status
		// 403 and no bytes.
		assertTrue(lines.get(0), lines.get(0).startsWith("admin 127.0.0.1:" + adminPort + " "));
		assertTrue(lines.get(0), lines.get(0).contains(" 403 0 0 "));
	}
}
