/*
 * Exercises NumberUnitParser for byte and time strings: plain numbers, an empty string, a lone
 * unit, the case of the unit letter, comma decimals, surrounding spaces and equal values written
 * in different units.
 */
package nl.peldarex.glacier.test.util;

import junit.framework.TestCase;

import nl.peldarex.glacier.util.NumberUnitParser;

/**
 * Test class for nl.peldarex.glacier.util.NumberUnitParser.
 * 
 * @see nl.peldarex.glacier.util.NumberUnitParser
 */
public class TestNumberUnitParser extends TestCase
{
  /**
   * Test for int parseByteCount(String)
   */
  public void testParseByteCount()
  {
    // An empty string skips parsing entirely and yields the -1 marker, unlike a lone unit letter
    // below.
    assertEquals(-1, NumberUnitParser.parseByteCount(""));
    assertEquals(0, NumberUnitParser.parseByteCount("0"));
    assertEquals(1, NumberUnitParser.parseByteCount("1"));
    assertEquals(124, NumberUnitParser.parseByteCount("124"));
    assertEquals(615342, NumberUnitParser.parseByteCount("615342"));
    
    try
    {
      // The b is taken as the unit and stripped, leaving an empty number that Float.parseFloat
      // rejects, so the exception must be thrown before fail is reached.
      assertEquals(-1, NumberUnitParser.parseByteCount("b"));
      fail("No exception thrown on invalid input \"b\"");
    }
    catch (NumberFormatException f)
    {
    }
    
    assertEquals(0, NumberUnitParser.parseByteCount("0b"));
    assertEquals(7352, NumberUnitParser.parseByteCount("7352b"));
    
    assertEquals(
      NumberUnitParser.parseByteCount("713b"),
      NumberUnitParser.parseByteCount("713B"));
    
    assertEquals(1024, NumberUnitParser.parseByteCount("1k"));
    assertEquals(
      NumberUnitParser.parseByteCount("128k"),
      128 * NumberUnitParser.parseByteCount("1k"));
    
    // The outer spaces are trimmed, the M is stripped, the inner space is trimmed and the comma is
    // turned into a dot, so both give 0.5 times 1048576, that is 524288.
    assertEquals(
      NumberUnitParser.parseByteCount("0.5M"),
      NumberUnitParser.parseByteCount(" 0,5 M "));
      
    assertEquals(
      NumberUnitParser.parseByteCount("    1           G   "),
      NumberUnitParser.parseByteCount(" 1024,0000000       m      "));
  }
  
  /**
   * Test for int parseTime(String)
   */
  public void testParseTime()
  {
    assertEquals(-1, NumberUnitParser.parseTime(""));
    assertEquals(0, NumberUnitParser.parseTime("0"));
    assertEquals(1, NumberUnitParser.parseTime("1"));
    assertEquals(124, NumberUnitParser.parseTime("124"));
    assertEquals(615342, NumberUnitParser.parseTime("615342"));
    
    try
    {
      assertEquals(NumberUnitParser.parseTime("s"), -1);
      fail("No exception thrown on invalid input \"b\"");
    }
    catch (NumberFormatException f)
    {
    }
    
    assertEquals(0, NumberUnitParser.parseTime("0s"));
    assertEquals(7352, NumberUnitParser.parseTime("7352s"));
    
    assertEquals(
      NumberUnitParser.parseTime("713s"),
      NumberUnitParser.parseTime("713S"));

    // In the time table m means minutes, not megabytes, giving 60 seconds.
    assertEquals(60, NumberUnitParser.parseTime("1m"));
    assertEquals(
      NumberUnitParser.parseTime("2h"),
      120 * NumberUnitParser.parseTime("1M"));
    
    assertEquals(
      NumberUnitParser.parseTime("0.5h"),
      NumberUnitParser.parseTime(" 0,5 H "));
      
    // 1D is 86400 seconds, and 24 hours is 24 times 3600, also 86400.
    assertEquals(
      NumberUnitParser.parseTime("    1           D   "),
      NumberUnitParser.parseTime(" 24,0000000       h      "));
  }
}
