/*
 * Exercises the edit actions on a small model built in setUp: one host with two address rules and
 * a source port on 8000, plus one user. Actions run through invoke, which waits for them, through
 * the table's popup menu with popup, or through shortcut keys with press. Each test then checks
 * the model's lists directly. Whether an action is enabled is read after select, which also
 * updates the enabler.
 */
package nl.peldarex.glacier.test.gui;

import static nl.peldarex.glacier.test.gui.GuiSupport.*;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import junit.framework.TestCase;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.treetable.common.JTreeTable;
import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.xml.XMLConfigurationWriter;

/**
 * Edit: copy, paste, move, cut, delete and properties on the selected item, also from the popup
 * menu, the Description column edited in place, and the actions enabled only where they apply.
 */
public class TestEditActions extends TestCase {

	private MainFrame frame;
	private Configuration configuration;
	private Host host;
	private Acl first;
	private Acl second;

	/**
	 * The model is built off the event thread and then installed with setConfiguration on it, so
	 * the table rows show these very objects and select can find them by identity.
	 */
	protected void setUp() throws Exception {
		frame = reset();
		configuration = frame.getConfiguration();
		host = new Host("host");
		host.setAddress("127.0.0.1");
		first = acl("127.0.0.1");
		second = acl("127.0.0.2");
		host.getAcls().add(first);
		host.getAcls().add(second);
		Src src = new Src("src");
		src.setPort(8000);
		host.getSrcs().add(src);
		configuration.getHosts().add(host);
		User user = new User("user");
		user.setName("admin");
		configuration.getUsers().add(user);
		edt(() -> frame.setConfiguration(configuration));
	}

	private static Acl acl(String match) {
		Acl acl = new Acl();
		acl.setType("address");
		acl.setMatch(match);
		acl.setOperator("set");
		return acl;
	}

	/** Right-clicks the selected row and clicks the popup menu item. */
	private void popup(final String item) throws Exception {
		// The press has isPopupTrigger set and uses button 3, so a listener that tests the
		// trigger, as PopupListener does, shows its menu over column 1 of the selected row, 5
		// pixels inside the cell.
		final JTreeTable table = table();
		edt(() -> {
			java.awt.Rectangle cell = table.getCellRect(table.getSelectedRow(), 1, true);
			for (java.awt.event.MouseListener listener : table.getMouseListeners()) {
				listener.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.META_DOWN_MASK,
						cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
			}
		});
		// The menu just shown is the first element of the selection manager's path, and its items
		// are matched by their exact text.
		final JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		for (MenuElement element : menu.getSubElements()) {
			if (element instanceof JMenuItem && item.equals(((JMenuItem) element).getText())) {
				edt(() -> {
					menu.setVisible(false);
					((JMenuItem) element).doClick();
				});
				return;
			}
		}
		fail("no popup item " + item);
	}

	public void testEditFromMenusAndPopup() throws Exception {
		// Nothing selected and an empty clipboard; a host and a source port to add to.
		assertFalse(Actions.EDIT_PASTE.isEnabled());
		assertFalse(Actions.EDIT_MOVEUP.isEnabled());
		assertTrue(Actions.ADD_SRC.isEnabled());
		assertTrue(Actions.ADD_DEST.isEnabled());

		select(second);
		assertTrue(Actions.EDIT_MOVEUP.isEnabled());
		// Moving the second rule up swaps the two rules, and moving it down again from the popup
		// restores the order.
		invoke(Actions.EDIT_MOVEUP);
		assertEquals(Arrays.asList(second, first), host.getAcls());
		select(second);
		popup("Move down");
		assertEquals(Arrays.asList(first, second), host.getAcls());

		User user = (User) configuration.getUsers().get(0);
		select(user);
		invoke(Actions.EDIT_COPY);
		select(configuration);
		assertTrue(Actions.EDIT_PASTE.isEnabled());
		// Pasting into the configuration adds a copy: a second user that is a different object
		// with the same name.
		popup("Paste");
		assertEquals(2, configuration.getUsers().size());
		assertNotSame(user, configuration.getUsers().get(1));
		assertEquals("admin", ((User) configuration.getUsers().get(1)).getName());

		select(first);
		// Cut removes the rule from the host, and pasting onto the source port then adds a rule
		// with the same match there.
		popup("Cut");
		assertEquals(Arrays.asList(second), host.getAcls());
		Src src = (Src) host.getSrcs().get(0);
		select(src);
		invoke(Actions.EDIT_PASTE);
		assertEquals(first.getMatch(), ((Acl) src.getAcls().get(0)).getMatch());

		select(user);
		// Deleting the original user leaves only the pasted copy.
		invoke(Actions.EDIT_DELETE);
		assertEquals(1, configuration.getUsers().size());

		select(configuration);
		later(Actions.EDIT_PROPERTIES);
		final JDialog properties = dialog();
		// The first plain text field of the configuration's dialog holds its description.
		edt(() -> fields(properties).get(0).setText("Edited"));
		click(properties, "OK");
		closed(properties);
		assertEquals("Edited", configuration.getDescription());
		assertTrue(frame.isDirty());
	}

	/** Presses the key with the menu shortcut modifier on the table, as a user with the table focused. */
	private void press(final int key) throws Exception {
		final JTreeTable table = table();
		// The mask is the platform's menu shortcut modifier, so the same keys also work where that
		// key is Command rather than Control.
		edt(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), key, KeyEvent.CHAR_UNDEFINED)));
	}

	public void testEditShortcutsFromTheTable() throws Exception {
		select(second);
		// With that modifier, Up, X and V are expected to act as move up, cut and paste.
		press(KeyEvent.VK_UP);
		assertEquals(Arrays.asList(second, first), host.getAcls());
		select(first);
		press(KeyEvent.VK_X);
		assertEquals(Arrays.asList(second), host.getAcls());
		select(host.getSrcs().get(0));
		press(KeyEvent.VK_V);
		assertEquals(first.getMatch(), ((Acl) ((Src) host.getSrcs().get(0)).getAcls().get(0)).getMatch());
	}

	/**
	 * Fills every kind of item with values that are not defaults and saves the configuration as
	 * XML. It then opens each item's properties and clicks OK without changes. The XML must come
	 * out the same, so no dialog drops or alters a value on OK.
	 */
	public void testPropertiesKeepEveryKindOfItem() throws Exception {
		Src src = (Src) host.getSrcs().get(0);
		src.setType("tcp");
		src.setSpeedLimitIn(2048);
		src.setTransferLimitOut(10240);
		src.setTimeLimit(60);
		src.getAcls().add(acl("127.0.0.3"));
		Dest dest = new Dest();
		dest.setAddress("127.0.0.1");
		src.getDests().add(dest);
		((User) configuration.getUsers().get(0)).setHash("5ebe2294ecd0e0f08eab7690d2a6ee69");
		((User) configuration.getUsers().get(0)).setType("monitor");
		Log log = new Log("log");
		log.setType("file");
		log.setAddress("/tmp/glacier.log");
		configuration.getLogs().add(log);
		// Installed again so that rows exist for the new rule, destination and log before select
		// looks for them.
		edt(() -> frame.setConfiguration(configuration));
		String before = XMLConfigurationWriter.getXMLConfiguration(configuration);

		Object[] items = { configuration, host, first, src, src.getAcls().get(0), dest, configuration.getUsers().get(0), log };
		for (Object item : items) {
			select(item);
			later(Actions.EDIT_PROPERTIES);
			JDialog properties = dialog();
			click(properties, "OK");
			closed(properties);
		}
		assertEquals(before, XMLConfigurationWriter.getXMLConfiguration(configuration));
	}

	public void testDescriptionEditsInPlace() throws Exception {
		final JTreeTable table = table();
		edt(() -> {
			// Row 1 shows the host, as the check on its description confirms; column 2 of that row
			// can be edited in place, while column 1 cannot.
			assertTrue(table.editCellAt(1, 2));
			((JTextField) table.getEditorComponent()).setText("edited in place");
			// Stopping the edit writes the text into the model and marks the configuration dirty.
			table.getCellEditor().stopCellEditing();
		});
		assertEquals("edited in place", host.getDescription());
		assertTrue(frame.isDirty());
		assertFalse(table.isCellEditable(1, 1));
	}
}
