/*
 * Opens the configuration of a running system through its administration port from the GUI and
 * checks the running view. setUp starts an echo service and a startRemote system with a file log
 * on fresh ports, and tearDown resets the frame before stopping both. Each test logs in through
 * the Open remote dialog; on failure, a message dialog follows, which the test answers.
 */
package nl.peldarex.glacier.test.gui;

import static nl.peldarex.glacier.test.gui.GuiSupport.*;

import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import junit.framework.TestCase;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.administrator.chooser.NetworkInterfaceChooser;
import nl.peldarex.glacier.gui.administrator.chooser.PortChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UserNameChooser;
import nl.peldarex.glacier.gui.base.treetable.common.JTreeTable;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.test.server.ServerTestSupport;

/**
 * Open remote: the right password shows the running view with its statistics, Refresh fetches
 * them again, and a wrong password or a closed port shows its message.
 */
public class TestOpenRemote extends TestCase {

	private MainFrame frame;
	private ServerTestSupport.Echo echo;
	private ForwardedSystem system;
	private File log;
	private int port;
	private int adminPort;

	protected void setUp() throws Exception {
		frame = reset();
		echo = new ServerTestSupport.Echo("echo");
		log = ServerTestSupport.logFile();
		port = ServerTestSupport.freePort();
		adminPort = ServerTestSupport.freePort();
		system = ServerTestSupport.startRemote(port, echo.port, adminPort, log);
	}

	protected void tearDown() throws Exception {
		reset();
		ServerTestSupport.stop(system);
		echo.close();
	}

	/**
	 * Fills in address, port, user and password on the event thread and presses OK. The returned
	 * dialog is already closed, and any error message comes up after it.
	 */
	private JDialog openRemote(final int at, final String password) throws Exception {
		later(Actions.FILE_OPENREMOTE);
		final JDialog d = dialog();
		edt(() -> {
			find(d, NetworkInterfaceChooser.class, 0).setSelectedItem("127.0.0.1");
			find(d, PortChooser.class, 0).setSelectedItem(String.valueOf(at));
			find(d, UserNameChooser.class, 0).setSelectedItem("admin");
			find(d, JPasswordField.class, 0).setText(password);
		});
		click(d, "OK");
		closed(d);
		return d;
	}

	/** The Total column of the destination row. */
	private Object destinationTotal() throws Exception {
		JTreeTable table = table();
		// Column 2 is Total. The row is found by its text, so its position does not matter.
		return table.getValueAt(rows().indexOf("To 127.0.0.1:" + echo.port), 2);
	}

	public void testRunningViewAndRefresh() throws Exception {
		ServerTestSupport.exchange(port, "12345");
		// The log line marks the connection as done, so it is counted before the login.
		ServerTestSupport.lines(log, 1);

		// A local file is set first, so the next assertion shows that the remote view drops it.
		edt(() -> frame.setFile(log));
		openRemote(adminPort, "secret");
		assertNull(frame.getFile());
		JTreeTable table = table();
		String[] columns = new String[table.getColumnCount()];
		for (int i = 0; i < columns.length; i++) columns[i] = table.getColumnName(i);
		assertEquals(Arrays.asList("Item", "Type", "Total", "Active", "ACL+", "ACL-", "Error", "In", "Out"), Arrays.asList(columns));
		assertEquals(1, destinationTotal());
		// Column 7 is In; row 0, the configuration, holds the 5 bytes of "12345".
		assertEquals("5.0b", table.getValueAt(0, 7));
		assertTrue(Actions.VIEW_REFRESH.isEnabled());

		ServerTestSupport.exchange(port, "123");
		ServerTestSupport.lines(log, 2);
		invoke(Actions.VIEW_REFRESH);
		assertEquals(2, destinationTotal());
		// The second exchange adds 3 bytes, 5 + 3 = 8, and the destination now counts 2
		// connections.
		assertEquals("8.0b", table().getValueAt(0, 7));
	}

	public void testFailedRefreshKeepsTheConfiguration() throws Exception {
		openRemote(adminPort, "secret");
		Configuration shown = frame.getConfiguration();
		// Closing the handler under the frame makes the next refresh fail.
		frame.getHandler().close();
		later(Actions.VIEW_REFRESH);
		JDialog failed = dialog();
		assertEquals("Communication error", failed.getTitle());
		answer(failed, JOptionPane.OK_OPTION);
		// The failed refresh keeps the same configuration object and turns Refresh off.
		assertSame(shown, frame.getConfiguration());
		assertFalse(Actions.VIEW_REFRESH.isEnabled());
	}

	public void testWrongPasswordAndClosedPort() throws Exception {
		openRemote(adminPort, "wrong");
		JDialog refused = dialog();
		assertEquals("Authorization failure", refused.getTitle());
		answer(refused, JOptionPane.OK_OPTION);

		// A port that was free a moment ago has no listener, so the connection itself fails.
		openRemote(ServerTestSupport.freePort(), "secret");
		JDialog failed = dialog();
		assertEquals("Connection error", failed.getTitle());
		answer(failed, JOptionPane.OK_OPTION);
		// Neither failure replaces the empty configuration from reset.
		assertEquals(Arrays.asList("Configuration"), rows());
	}
}
