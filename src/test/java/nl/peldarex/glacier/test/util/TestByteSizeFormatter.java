/*
 * Checks ByteSizeFormatter.formatByteSize at each unit boundary up to one terabyte, including how
 * the number part is cut to four characters.
 */
package nl.peldarex.glacier.test.util;

import junit.framework.TestCase;

import nl.peldarex.glacier.util.ByteSizeFormatter;

public class TestByteSizeFormatter extends TestCase
{
  private static final long MEGABYTE = 1024 * 1024;
  private static final long GIGABYTE = 1024 * 1024 * 1024;

  /**
   * Test for String formatByteSize(long)
   */
  public void testFormatByteSize()
  {
    assertEquals("0.0b",    ByteSizeFormatter.formatByteSize(0));
    assertEquals("1.0b",    ByteSizeFormatter.formatByteSize(1));
    assertEquals("12.0b",   ByteSizeFormatter.formatByteSize(12));
    // 123 becomes the float string 123.0, which is longer than four characters and has a dot at
    // index 3, so it is cut to 123 with no decimals.
    assertEquals("123b",    ByteSizeFormatter.formatByteSize(123));
    assertEquals("1.0Kb",   ByteSizeFormatter.formatByteSize(1024));
    assertEquals("1.5Kb",   ByteSizeFormatter.formatByteSize(1536));
    assertEquals("2.0Kb",   ByteSizeFormatter.formatByteSize(2048));
    assertEquals("1.0Mb",   ByteSizeFormatter.formatByteSize(MEGABYTE));
    assertEquals("2.0Mb",   ByteSizeFormatter.formatByteSize(2 * MEGABYTE));
    assertEquals("1.0Gb",   ByteSizeFormatter.formatByteSize(GIGABYTE));
    assertEquals("2.0Gb",   ByteSizeFormatter.formatByteSize(2 * GIGABYTE));
    assertEquals("16.0Gb",  ByteSizeFormatter.formatByteSize(16 * GIGABYTE));
    // 1024 gigabytes equals the terabyte limit exactly, so it lands in the terabyte branch, not
    // the gigabyte one.
    assertEquals("1.0Tb",   ByteSizeFormatter.formatByteSize(1024 * GIGABYTE));
  }
}
