/*
 * Unit tests for ByteBufferPool under JUnit 3: setUp builds a fresh heap pool of 8192 bytes for
 * each test and draws its first buffer, which the tests then compare against newly allocated or
 * recycled buffers.
 */
package nl.peldarex.glacier.test.util;

import java.nio.ByteBuffer;

import junit.framework.TestCase;

import nl.peldarex.glacier.util.ByteBufferPool;

public class TestByteBufferPool extends TestCase
{
  private static final int TESTRUNS = 10;

  private static final int TESTSIZE = 8192;
  private static final int TESTSIZEHALF = TESTSIZE / 2;

  private ByteBufferPool pool;
  private ByteBuffer buffer;

  /*
   * (non-Javadoc)
   * 
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp() throws Exception
  {
    super.setUp();

    pool = new ByteBufferPool(false, TESTSIZE);
    buffer = pool.getByteBuffer();
  }

  /*
   * (non-Javadoc)
   * 
   * @see junit.framework.TestCase#tearDown()
   */
  protected void tearDown() throws Exception
  {
    super.tearDown();

    pool = null;
  }

  /**
   * Test for ByteBufferPool(boolean, int).
   */
  public void testByteBufferPool()
  {
    // transient size mutations
    assertBuffer(buffer, false, TESTSIZE);

    // Each new pool starts empty, so getByteBuffer must allocate, which shows the constructor's
    // kind and size directly.
    pool = new ByteBufferPool(false, TESTSIZEHALF);
    buffer = pool.getByteBuffer();
    assertBuffer(buffer, false, TESTSIZEHALF);

    pool = new ByteBufferPool(true, TESTSIZE);
    buffer = pool.getByteBuffer();
    assertBuffer(buffer, true, TESTSIZE);

    pool = new ByteBufferPool(true, TESTSIZEHALF);
    buffer = pool.getByteBuffer();
    assertBuffer(buffer, true, TESTSIZEHALF);
  }

  /**
   * Test for ByteBuffer getByteBuffer().
   */
  public void testGetByteBuffer()
  {
    for (int i = 0; i < TESTRUNS; i++)
    {
      // Nothing is ever added in this test, so every call allocates, and the result must never be
      // the buffer from setUp.
      ByteBuffer buffer2 = pool.getByteBuffer();

      assertBuffer(buffer, false, TESTSIZE);
      assertNotSame(buffer, buffer2);
    }
  }

  /**
   * Test for void add(ByteBuffer).
   */
  public void testAdd()
  {
    for (int i = 0; i < TESTRUNS; i++)
    {
      // Each add and get pair leaves the pool empty again, so the ten runs keep handing back the
      // same buffer.
      pool.add(buffer);
      ByteBuffer buffer2 = pool.getByteBuffer();

      assertBuffer(buffer, false, TESTSIZE);
      assertEquals(buffer, buffer2);
    }
  }

  private void assertBuffer(ByteBuffer buffer, boolean direct, int size)
  {
    assertEquals(direct, buffer.isDirect());
    assertEquals(size, buffer.capacity());
  }
}
