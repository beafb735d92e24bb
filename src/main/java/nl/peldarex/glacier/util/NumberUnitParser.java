package nl.peldarex.glacier.util;

import java.util.HashMap;

/**
 * Parser that will parse numbers with units behind them to numbers.
 * <p/>
 * Simple example: <code>1K</code> will result in <code>1024</code> (byte)
 */
public class NumberUnitParser
{
  private static final int BYTE = 1;
  private static final int KILOBYTE = BYTE * 1024;
  private static final int MEGABYTE = KILOBYTE * 1024;
  /**
   * GIGABYTE is 2^30, the last step of 1024 that still fits in an int.
   */
  private static final int GIGABYTE = MEGABYTE * 1024;

  private static final int SECOND = 1;
  private static final int MINUTE = SECOND * 60;
  private static final int HOUR = MINUTE * 60;
  private static final int DAY = HOUR * 24;
  private static final int WEEK = DAY * 7;

  private static final HashMap UNITS_BYTE = new HashMap();
  private static final HashMap UNITS_TIME = new HashMap();
  
  static
  {
    addToMap(UNITS_BYTE, 'b', BYTE);
    addToMap(UNITS_BYTE, 'k', KILOBYTE);
    addToMap(UNITS_BYTE, 'm', MEGABYTE);
    addToMap(UNITS_BYTE, 'g', GIGABYTE);
  
    addToMap(UNITS_TIME, 's', SECOND);
    addToMap(UNITS_TIME, 'm', MINUTE);
    addToMap(UNITS_TIME, 'h', HOUR);
    addToMap(UNITS_TIME, 'd', DAY);
    addToMap(UNITS_TIME, 'w', WEEK);
  }

  /**
   * The given number <code>value</code> contains a specific number + unit
   * to parse.
   * 
   * @param value The numbers and units to parse, can be <code>null</code>
   * @param units Mapping for the available units for this value
   * @return The number, will return <code>-1</code> if no value is given.
   * @throws NumberFormatException When the number could not correctly be parsed
   */
  private static int parse(String value, HashMap units) throws NumberFormatException
  {
    int intValue = -1;

    if(value != null)
    {
      value = value.trim();
      
      int parseTo = value.length();
  
      if(parseTo > 0)
      {
        // The unit is the last character after trimming, and it is matched case-insensitively.
        Character unit = new Character(Character.toLowerCase(value.charAt(parseTo - 1)));
        
        // A value without a known unit is parsed whole with factor 1.
        int unitSize = 1;
        Object unitSizeInteger = units.get(unit);
        
        if(unitSizeInteger != null)
        {
          unitSize = ((Integer)unitSizeInteger).intValue();
          --parseTo;
        }
  
        // A comma is accepted as the decimal point, and spaces between the number and the unit are
        // dropped.
        value = value.substring(0, parseTo).trim().replace(',', '.');
  
        // The cast truncates toward zero and saturates above Integer.MAX_VALUE, so "2g" gives
        // 2147483647, not 2147483648. A float keeps 24 bits, so counts past 16777216 may lose
        // their last digits.
        intValue = (int)(unitSize * Float.parseFloat(value));
      }
    }

    return intValue;
  }
  
  /**
   * @param value The value to parse
   * @return The number of bytes of this value.
   * @throws NumberFormatException When the number could not correctly be parsed
   */
  public static int parseByteCount(String value) throws NumberFormatException
  {
    return parse(value, UNITS_BYTE);
  }
  
  /**
   * @param value The value to parse
   * @return The number of seconds of this value.
   * @throws NumberFormatException When the number could not correctly be parsed
   */
  public static int parseTime(String value) throws NumberFormatException
  {
    return parse(value, UNITS_TIME);
  }
  
  private static void addToMap(HashMap units, char unit, int size)
  {
    // Keys are stored lowercased to match the lowercased lookup in parse.
    units.put(new Character(Character.toLowerCase(unit)), new Integer(size));
  }
}
