package nl.peldarex.glacier.util;

public class ByteFormatter
{
  private static final char[] HEX = "0123456789abcdef".toCharArray();

  /**
   * @param bytes The bytes to format
   * @return Two lowercase hex digits per byte, as md5sum prints a hash.
   */
  public static String formatHex(byte[] bytes)
  {
    StringBuffer buffer = new StringBuffer(bytes.length * 2);

    for(int i = 0; i < bytes.length; i++)
    {
      buffer.append(HEX[(bytes[i] >> 4) & 0x0f]);
      buffer.append(HEX[bytes[i] & 0x0f]);
    }

    return buffer.toString();
  }
}
