/*
 * Gathers the utility test classes into one JUnit 3 suite that a runner picks up through the
 * static suite method, adding each class's test methods.
 */
package nl.peldarex.glacier.test.util;

import junit.framework.Test;
import junit.framework.TestSuite;

public class UtilTests
{
  public static Test suite()
  {
    TestSuite suite = new TestSuite("Test for nl.peldarex.glacier.test.util");
    //$JUnit-BEGIN$
    suite.addTestSuite(TestByteBufferPool.class);
    suite.addTestSuite(TestByteSizeFormatter.class);
    suite.addTestSuite(TestMD5.class);
    suite.addTestSuite(TestNumberUnitParser.class);
    suite.addTestSuite(TestSocketStringFormatter.class);
    //$JUnit-END$
    return suite;
  }
}
