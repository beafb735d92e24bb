package nl.peldarex.glacier.test.gui;

import junit.framework.Test;
import junit.framework.TestSuite;

public class GuiTests {

	/**
	 * The administrator's jobs, driven through its window; they need a display.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for nl.peldarex.glacier.test.gui");
		suite.addTestSuite(TestMainWindow.class);
		suite.addTestSuite(TestFileActions.class);
		suite.addTestSuite(TestAddDialogs.class);
		suite.addTestSuite(TestEditActions.class);
		suite.addTestSuite(TestOpenRemote.class);
		return suite;
	}
}
