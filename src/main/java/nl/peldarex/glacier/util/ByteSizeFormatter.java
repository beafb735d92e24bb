package nl.peldarex.glacier.util;

/**
 * String formatter class designed to format long values of byte sizes.
 * <p/>
 * Some examples:
 * <ul>
 * <li><code>1024 -> 1.0Kb</code></li>
 * <li><code>1234567 -> 1.17Mb</code></li>
 * <li><code>12345678901 -> 11.4Gb</code></li>
 * <li><code>123456789012345 -> 112Tb</code></li>
 * </ul>
 * <p/>
 * This will give a fair indication of the number of bytes for long values.
 * 
 * @see nl.peldarex.glacier.test.util.TestByteSizeFormatter
 */
public class ByteSizeFormatter
{
  // Byte sizes
  private static final long KILOBYTE = 1024;
  private static final long MEGABYTE = KILOBYTE * 1024;
  private static final long GIGABYTE = MEGABYTE * 1024;
  private static final long TERABYTE = GIGABYTE * 1024;
  private static final long PETABYTE = TERABYTE * 1024;
  /**
   * EXABYTE is 2^60, and one more factor of 1024 would exceed Long.MAX_VALUE.
   */
  private static final long EXABYTE = PETABYTE * 1024;

  // Unit descriptions
  public static final String UNIT_BYTE = "b";
  public static final String UNIT_KILOBYTE = "Kb";
  public static final String UNIT_MEGABYTE = "Mb";
  public static final String UNIT_GIGABYTE = "Gb";
  public static final String UNIT_TERABYTE = "Tb";
  public static final String UNIT_PETABYTE = "Pb";
  public static final String UNIT_EXABYTE = "Eb";

  /**
   * Formats <code>bytes</code> to a string with proper unit description and
   * fair precission in readability.
   * 
   * @param bytes The size of a set of bytes.
   * @return Human readable string representing the number of bytes.
   */
  public static String formatByteSize(long bytes)
  {
    // Each unit covers up to, but not including, 1024 of itself, so the number part stays below
    // 1024.
    if(bytes < KILOBYTE)
    {
      return roundDivision(bytes, 1, UNIT_BYTE);
    }
    else if(bytes < MEGABYTE)
    {
      return roundDivision(bytes, KILOBYTE, UNIT_KILOBYTE);
    }
    else if(bytes < GIGABYTE)
    {
      return roundDivision(bytes, MEGABYTE, UNIT_MEGABYTE);
    }
    else if(bytes < TERABYTE)
    {
      return roundDivision(bytes, GIGABYTE, UNIT_GIGABYTE);
    }
    else if(bytes < PETABYTE)
    {
      return roundDivision(bytes, TERABYTE, UNIT_TERABYTE);
    }
    else if(bytes < EXABYTE)
    {
      return roundDivision(bytes, PETABYTE, UNIT_PETABYTE);
    }
    else
    {
      return roundDivision(bytes, EXABYTE, UNIT_EXABYTE);
    }
  }

  /**
   * Format <code>number / divisor</code> with <code>unit</code> just behind
   * it. The number part is cut to at most four characters, dropping a
   * trailing decimal point.
   * 
   * @param number The number to format.
   * @param divisor The divisor to use in the division.
   * @param unit The unit to add.
   * @return The formatted representation of this division.
   */
  private static String roundDivision(long number, long divisor, String unit)
  {
    // A float gives about seven significant digits, more than the four characters kept.
    float fResult = (float)number / divisor; 

    StringBuffer buffer = new StringBuffer(Float.toString(fResult));

    // The text is cut, not rounded: 1234567 bytes is 1.1773...Mb and shows as "1.17Mb".
    if(buffer.length() > 4)
    {
      // A point at index 3 means a three-digit whole part. Cutting to four would leave a trailing
      // point, as in "123.", so the text is cut to three.
      if(buffer.charAt(3) == '.')
      {
        buffer.setLength(3);
      }
      else
      {
        buffer.setLength(4);
      }
    }

    buffer.append(unit);

    return buffer.toString();
  }
}
