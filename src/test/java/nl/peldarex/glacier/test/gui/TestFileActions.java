/*
 * Drives the File menu actions of the main frame as a user would, then checks the frame's file,
 * dirty flag and rows. Each test starts from a reset frame. Actions that open a dialog are started
 * with later, and the dialog is then found and answered; invoke is used where nothing asks back.
 * The save-as test also loads the written file and builds a running system from it, to prove the
 * server accepts what the frame wrote.
 */
package nl.peldarex.glacier.test.gui;

import static nl.peldarex.glacier.test.gui.GuiSupport.*;

import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import junit.framework.TestCase;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.net.AbstractPortThread;
import nl.peldarex.glacier.net.ForwardedHost;
import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.test.server.ServerTestSupport;
import nl.peldarex.glacier.xml.XMLConfigurationLoader;
import nl.peldarex.glacier.xml.XMLSystemFactory;

/**
 * File: open a configuration file, save it under a new name so that it loads back (in the server
 * too), and New and Exit ask to save unsaved changes.
 */
public class TestFileActions extends TestCase {

	private MainFrame frame;

	protected void setUp() throws Exception {
		frame = reset();
	}

	/**
	 * Picks the file in the dialog's one JFileChooser and approves it on the event thread, then
	 * waits for the dialog to close so the next step sees the result.
	 */
	private static void choose(final File file) throws Exception {
		final JDialog d = dialog();
		final JFileChooser chooser = find(d, JFileChooser.class, 0);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		closed(d);
	}

	public void testOpenAndSaveAs() throws Exception {
		int port = ServerTestSupport.freePort();
		File opened = ServerTestSupport.config("<configuration description=\"Opened\">"
				+ "<host address=\"127.0.0.1\"><acl type=\"netmask\" match=\"127.\" allowed=\"true\" />"
				+ "<src port=\"" + port + "\" transferLimitIn=\"1K\"><acl type=\"portrange\" match=\"1-65535\" allowed=\"true\" operator=\"or\" />"
				+ "<dest address=\"127.0.0.1\" port=\"9001\" /></src></host>"
				+ "<user name=\"admin\" hash=\"00\" type=\"monitor\" /><log type=\"console\" /></configuration>");
		later(Actions.FILE_OPEN);
		choose(opened);

		// There is one row per element, in document order. The log element here has no description
		// attribute, and its row ends with a space.
		assertEquals(Arrays.asList("Configuration", "Host 127.0.0.1", "Allow netmask 127.", "Source port " + port,
				"Allow portrange 1-65535", "To 127.0.0.1:9001", "User account admin", "Connection log "), rows());
		assertEquals(opened, frame.getFile());

		File saved = File.createTempFile("glacier", ".xml");
		saved.deleteOnExit();
		later(Actions.FILE_SAVEAS);
		choose(saved);

		assertEquals(saved, frame.getFile());
		assertFalse(frame.isDirty());
		assertEquals("Opened", XMLConfigurationLoader.loadFrom(saved).getDescription());
		ForwardedSystem system = XMLSystemFactory.build(XMLConfigurationLoader.loadFrom(saved));
		// The host has one source port, so the first port thread comes from the file; its transfer
		// limit "1K" reads back as 1 * 1024 = 1024.
		AbstractPortThread thread = (AbstractPortThread) ((ForwardedHost) system.getForwardedHosts()[0]).getPortThreads()[0];
		assertEquals(port, thread.getIncomingPort());
		assertEquals(1024, thread.getTransferLimitIn());
		// Stops forwarding on the port the built system opened.
		ServerTestSupport.stop(system);

		// A new configuration is not linked to the saved file.
		invoke(Actions.FILE_NEW);
		assertNull(frame.getFile());
		assertEquals(MainFrame.APP_NAME, frame.getTitle());
	}

	public void testNewAndExitAskToSaveChanges() throws Exception {
		edt(() -> frame.getConfiguration().setDescription("Changed"));
		edt(() -> frame.setDirty(true));

		later(Actions.FILE_EXIT);
		JDialog ask = dialog();
		assertEquals("Save changes?", ask.getTitle());
		// Cancel aborts Exit: the frame stays open and the change stays unsaved.
		answer(ask, JOptionPane.CANCEL_OPTION);
		assertTrue(frame.isShowing());
		assertTrue(frame.isDirty());

		later(Actions.FILE_NEW);
		// No discards the change, so New replaces the configuration with the default empty one.
		answer(dialog(), JOptionPane.NO_OPTION);
		assertFalse(frame.isDirty());
		assertEquals("Empty Glacier configuration.", frame.getConfiguration().getDescription());
	}
}
