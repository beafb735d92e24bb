/*
 * Gathers the rule and list test cases of the access-control package into one JUnit 3 suite, run
 * in that order.
 */
package nl.peldarex.glacier.test.acl;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AclTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for nl.peldarex.glacier.test.acl");
		//$JUnit-BEGIN$
		suite.addTestSuite(TestAccessControlRule.class);
		suite.addTestSuite(TestAccessControlList.class);
		//$JUnit-END$
		return suite;
	}
}
