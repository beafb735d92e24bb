/*
 * Gathers the acl, util, server and gui suites and the database-log test case into one JUnit 3
 * suite, exposed through the static suite() method.
 */
package nl.peldarex.glacier.test;

import junit.framework.Test;
import junit.framework.TestSuite;

import nl.peldarex.glacier.test.acl.AclTests;
import nl.peldarex.glacier.test.server.ServerTests;
import nl.peldarex.glacier.test.util.UtilTests;

public class AllTests {
	
	/**
	 * Runs the acl and util suites together from one entry point.
	 */
	public static Test suite(){
		TestSuite suite = new TestSuite("Test for nl.peldarex.glacier.test");
		
		suite.addTest(AclTests.suite());
		suite.addTest(UtilTests.suite());
		suite.addTest(ServerTests.suite());
		// addTestSuite builds a suite from the class's own test methods rather than calling a
		// suite() method.
		suite.addTestSuite(nl.peldarex.glacier.test.sql.TestDatabaseLogs.class);
		suite.addTest(nl.peldarex.glacier.test.gui.GuiTests.suite());
		
		return suite;
	}

}
