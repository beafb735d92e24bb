/*
 * Checks the frame as it comes up: its five menus, the toolbar and the single row of an empty
 * configuration. It then toggles the toolbar and opens and closes the About dialog.
 */
package nl.peldarex.glacier.test.gui;

import static nl.peldarex.glacier.test.gui.GuiSupport.*;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JMenuBar;

import junit.framework.TestCase;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.treetable.common.JTreeTable;

/**
 * Start shows the main window with menu bar, toolbar and a new empty configuration; View hides
 * and shows the toolbar; Help shows the About dialog.
 */
public class TestMainWindow extends TestCase {

	public void testStartShowsEmptyConfiguration() throws Exception {
		MainFrame frame = frame();
		assertTrue(frame.isShowing());
		JMenuBar bar = frame.getJMenuBar();
		String[] menus = new String[bar.getMenuCount()];
		for (int i = 0; i < menus.length; i++) menus[i] = bar.getMenu(i).getText();
		assertEquals(Arrays.asList("File", "Edit", "Add", "View", "Help"), Arrays.asList(menus));
		assertTrue(frame.getToolbar().isShowing());
		assertEquals(24, frame.getToolbar().getComponentCount());

		// Reset gives the empty configuration, whose only row is the root, with its description in
		// column 2.
		reset();
		JTreeTable table = table();
		assertEquals(Arrays.asList("Configuration"), rows());
		assertEquals("Empty Glacier configuration.", table.getValueAt(0, 2));
		assertEquals("Description", table.getColumnName(2));
	}

	public void testToolbarAndAbout() throws Exception {
		MainFrame frame = frame();
		invoke(Actions.VIEW_TOOLBAR);
		assertFalse(frame.getToolbar().isVisible());
		// Menu 3 is View, and its item 2 is the toolbar toggle, whose text turns to Show toolbar
		// while the toolbar is hidden.
		assertEquals("Show toolbar", frame.getJMenuBar().getMenu(3).getItem(2).getText());
		invoke(Actions.VIEW_TOOLBAR);
		assertTrue(frame.getToolbar().isVisible());

		later(Actions.HELP_ABOUT);
		JDialog about = dialog();
		assertEquals("About Glacier Administrator 1.0.0", about.getTitle());
		// OK closes the About dialog, and closed waits for that.
		click(about, "OK");
		closed(about);
	}
}
