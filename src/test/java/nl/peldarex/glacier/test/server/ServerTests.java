/*
 * Gathers the server test classes, each of which runs a system on loopback, and the XML
 * configuration tests into one JUnit suite.
 */
package nl.peldarex.glacier.test.server;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ServerTests {

	/**
	 * The server's jobs, each through a running system on loopback.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for nl.peldarex.glacier.test.server");
		suite.addTestSuite(TestStart.class);
		suite.addTestSuite(TestForwarding.class);
		suite.addTestSuite(TestFilterRules.class);
		suite.addTestSuite(TestLimits.class);
		suite.addTestSuite(TestConnectionLogs.class);
		suite.addTestSuite(TestAdministrationPort.class);
		// Comes from another package but runs with the server tests.
		suite.addTestSuite(nl.peldarex.glacier.test.xml.TestXMLConfiguration.class);
		return suite;
	}
}
