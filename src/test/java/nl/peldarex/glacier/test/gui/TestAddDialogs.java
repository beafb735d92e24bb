/*
 * Drives the add dialogs against a freshly reset administrator window. Each dialog is opened with
 * later, because a modal dialog would block a waiting call on the event thread, then found with
 * dialog, filled in on the event thread, confirmed with click and awaited with closed. Nested
 * assistant dialogs are found with dialog(parent), so the parent is skipped. One test checks what
 * each dialog stores in the model; the other checks that refused input keeps the dialog open and
 * adds nothing.
 */
package nl.peldarex.glacier.test.gui;

import static nl.peldarex.glacier.test.gui.GuiSupport.*;

import javax.swing.JDialog;
import javax.swing.JPasswordField;

import junit.framework.TestCase;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.administrator.chooser.AclParentChooser;
import nl.peldarex.glacier.gui.administrator.chooser.AclTypeChooser;
import nl.peldarex.glacier.gui.administrator.chooser.ByteRateChooser;
import nl.peldarex.glacier.gui.administrator.chooser.ByteSizeChooser;
import nl.peldarex.glacier.gui.administrator.chooser.DurationChooser;
import nl.peldarex.glacier.gui.administrator.chooser.LogTypeChooser;
import nl.peldarex.glacier.gui.administrator.chooser.NetworkInterfaceChooser;
import nl.peldarex.glacier.gui.administrator.chooser.PortChooser;
import nl.peldarex.glacier.gui.administrator.chooser.TextFieldFileChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UsedHostChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UserNameChooser;
import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;

/**
 * Add: every kind of item through its dialog, and each dialog's refusal of bad input.
 */
public class TestAddDialogs extends TestCase {

	private MainFrame frame;

	/**
	 * Each test starts from reset, with a new configuration, a clean dirty flag and an empty
	 * clipboard.
	 */
	protected void setUp() throws Exception {
		frame = reset();
	}

	private void addHost() throws Exception {
		later(Actions.ADD_HOST);
		final JDialog d = dialog();
		edt(() -> {
			find(d, NetworkInterfaceChooser.class, 0).setSelectedItem("127.0.0.1");
			fields(d).get(0).setText("loopback");
		});
		click(d, "OK");
		closed(d);
	}

	public void testAddEveryKindOfItem() throws Exception {
		// Source ports and rules need a host, destinations a source port.
		assertFalse(Actions.ADD_SRC.isEnabled());
		assertFalse(Actions.ADD_ACL.isEnabled());
		addHost();
		assertTrue(Actions.ADD_SRC.isEnabled());
		assertFalse(Actions.ADD_DEST.isEnabled());

		// The user dialog takes the password twice, and the hash it stores is checked against a
		// fixed value at the end.
		later(Actions.ADD_USER);
		final JDialog user = dialog();
		edt(() -> {
			find(user, UserNameChooser.class, 0).setSelectedItem("admin");
			find(user, JPasswordField.class, 0).setText("secret");
			find(user, JPasswordField.class, 1).setText("secret");
		});
		click(user, "OK");
		closed(user);

		later(Actions.ADD_LOG);
		final JDialog log = dialog();
		edt(() -> find(log, LogTypeChooser.class, 0).setSelectedXMLValue("file"));
		// Assist me opens a second dialog that builds the log address; its OK fills in the log
		// dialog, which is then confirmed on its own.
		click(log, "Assist me...");
		final JDialog file = dialog(log);
		edt(() -> find(file, TextFieldFileChooser.class, 0).setFile("/tmp/glacier.log"));
		click(file, "OK");
		closed(file);
		click(log, "OK");
		closed(log);

		later(Actions.ADD_LOG);
		final JDialog db = dialog();
		edt(() -> find(db, LogTypeChooser.class, 0).setSelectedXMLValue("mysql"));
		click(db, "Assist me...");
		final JDialog mysql = dialog(db);
		edt(() -> {
			find(mysql, UserNameChooser.class, 0).setSelectedItem("root");
			find(mysql, NetworkInterfaceChooser.class, 0).setSelectedItem("127.0.0.1");
			fields(mysql).get(0).setText("pw");
			fields(mysql).get(1).setText("test");
			fields(mysql).get(2).setText("glacier_log");
		});
		click(mysql, "OK");
		closed(mysql);
		click(db, "OK");
		closed(db);

		Configuration configuration = frame.getConfiguration();
		Host host = (Host) configuration.getHosts().get(0);
		// The source port and the rule added next are expected under this selected host.
		select(host);
		later(Actions.ADD_SRC);
		final JDialog src = dialog();
		edt(() -> {
			// Row 26 is "8080 - HTTP Proxy", which also fills in the description.
			find(src, PortChooser.class, 0).setSelectedIndex(26);
			// Each limit call ticks the chooser's checkbox and sets a value with unit index 1; the
			// checks below expect 2 to become 2048, 10 to become 10240 and 5 minutes to become 300
			// seconds.
			limit(find(src, ByteRateChooser.class, 0), 2, 1);
			limit(find(src, ByteSizeChooser.class, 0), 10, 1);
			limit(find(src, DurationChooser.class, 0), 5, 1);
		});
		click(src, "OK");
		closed(src);

		later(Actions.ADD_ACL);
		final JDialog acl = dialog();
		edt(() -> {
			// No allow flag or operator is set here, so the expected true and set come from the
			// dialog's defaults.
			find(acl, AclTypeChooser.class, 0).setSelectedXMLValue("portrange");
			fields(acl).get(0).setText("8000-9000");
		});
		click(acl, "OK");
		closed(acl);

		Src port = (Src) host.getSrcs().get(0);
		later(Actions.ADD_DEST);
		final JDialog dest = dialog();
		edt(() -> {
			find(dest, AclParentChooser.class, 0).setSelectedItem(port);
			find(dest, UsedHostChooser.class, 0).setSelectedItem("127.0.0.2");
			find(dest, PortChooser.class, 0).setSelectedItem("9001");
		});
		// click compares the button text exactly, so the trailing space in this label is required.
		click(dest, "other ");
		click(dest, "OK");
		closed(dest);

		assertEquals("127.0.0.1", host.getAddress());
		assertEquals("loopback", host.getDescription());
		User account = (User) configuration.getUsers().get(0);
		assertEquals("admin", account.getName());
		assertEquals("5ebe2294ecd0e0f08eab7690d2a6ee69", account.getHash());
		// No type was chosen, so admin is expected as the dialog's default type.
		assertEquals("admin", account.getType());
		assertEquals("/tmp/glacier.log", ((Log) configuration.getLogs().get(0)).getAddress());
		assertEquals("root:pw@127.0.0.1/test:glacier_log", ((Log) configuration.getLogs().get(1)).getAddress());
		assertEquals("mysql", ((Log) configuration.getLogs().get(1)).getType());
		assertEquals(8080, port.getPort());
		assertEquals("tcp", port.getType());
		assertEquals("HTTP Proxy, hypertext proxy server", port.getDescription());
		assertEquals(2048, port.getSpeedLimitIn());
		// Only the incoming rate was limited, and an outgoing limit that was never set is expected
		// as -1.
		assertEquals(-1, port.getSpeedLimitOut());
		assertEquals(10240, port.getTransferLimitIn());
		assertEquals(300, port.getTimeLimit());
		Acl rule = (Acl) host.getAcls().get(0);
		assertEquals("portrange 8000-9000 true set", rule.getType() + " " + rule.getMatch() + " " + rule.isAllowed() + " " + rule.getOperator());
		Dest target = (Dest) port.getDests().get(0);
		assertEquals("127.0.0.2:9001", target.getAddress() + ":" + target.getPort());
		// Adding through the dialogs marks the configuration dirty again after reset cleared the
		// flag.
		assertTrue(frame.isDirty());
		assertTrue(rows().contains("To 127.0.0.2:9001"));
	}

	/**
	 * Each refusal clicks OK, reads the message dialog and dismisses it; the refusing dialog stays
	 * open, so its fields can be corrected or it can be cancelled.
	 */
	public void testDialogsRefuseBadInput() throws Exception {
		later(Actions.ADD_USER);
		final JDialog user = dialog();
		// The full text is checked once here, and later checks use endsWith because every refusal
		// begins with the same prompt line.
		assertEquals("Please correct the properties you have entered in the dialog:\n"
				+ "You must enter an account name for the new user.", refusal(user));
		edt(() -> {
			find(user, UserNameChooser.class, 0).setSelectedItem("admin");
			find(user, JPasswordField.class, 0).setText("one");
			find(user, JPasswordField.class, 1).setText("two");
		});
		assertTrue(refusal(user).endsWith("The passwords you entered do not match."));
		click(user, "Cancel");
		closed(user);

		later(Actions.ADD_HOST);
		final JDialog host = dialog();
		// A host name is refused, because the interface address must be a dotted IPv4 address.
		edt(() -> find(host, NetworkInterfaceChooser.class, 0).setSelectedItem("localhost"));
		assertTrue(refusal(host).endsWith("The host interface address you entered is not in IPv4 format."));
		click(host, "Cancel");
		closed(host);

		addHost();
		later(Actions.ADD_SRC);
		final JDialog src = dialog();
		edt(() -> find(src, PortChooser.class, 0).setSelectedItem("http"));
		assertTrue(refusal(src).endsWith("The port number is invalid, it should be an integer value."));
		// Once a numeric port replaces the refused text, the dialog accepts it, and the host gains
		// the source port that the destination dialog needs as its parent.
		edt(() -> find(src, PortChooser.class, 0).setSelectedItem("8080"));
		click(src, "OK");
		closed(src);

		later(Actions.ADD_ACL);
		final JDialog acl = dialog();
		edt(() -> find(acl, AclTypeChooser.class, 0).setSelectedXMLValue("address"));
		assertTrue(refusal(acl).endsWith("You did not enter a value to match."));
		click(acl, "Cancel");
		closed(acl);

		later(Actions.ADD_DEST);
		final JDialog dest = dialog();
		edt(() -> {
			find(dest, AclParentChooser.class, 0).setSelectedIndex(1);
			find(dest, UsedHostChooser.class, 0).setSelectedItem("10.0.0");
		});
		assertTrue(refusal(dest).endsWith("The target address is not a valid IPv4 address."));
		click(dest, "Cancel");
		closed(dest);

		// Only the host from addHost remains, since none of the refused dialogs added anything.
		assertEquals(1, frame.getConfiguration().getHosts().size());
		assertEquals(0, frame.getConfiguration().getUsers().size());
	}
}
