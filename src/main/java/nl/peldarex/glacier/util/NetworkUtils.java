package nl.peldarex.glacier.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class NetworkUtils
{
  /**
   * Well-known ports: number, service name and description.
   */
  public static final String[][] IP_PORTS = 
  {
    {"20", "FTP", "file transfer data"},
    {"21", "FTP", "file transfer control"},
    {"22", "SSH", "secure shell access"},
    {"23", "Telnet", "shell access"},
    {"25", "SMTP", "simple mail transfer"},
    {"53", "DNS", "domain name server"},
    {"70", "Gopher", "information server"},
    {"79", "Finger", "user information"},
    {"80", "HTTP", "hypertext transfer"},
    {"109", "POP2", "post office version 2"},
    {"110", "POP3", "post office version 3"},
    {"119", "NNTP", "network news transfer"},
    {"137", "NetBIOS-NS", "name service"},
    {"138", "NetBIOS-DGM", "datagram service"},
    {"139", "NetBIOS-SSN", "session service"},
    {"143", "IMAP", "message access"},
    {"161", "SNMP", "network management"},
    {"162", "SNMP-Trap", "network management"},
    {"177", "XDMCP", "X display manager control"},
    {"194", "IRC", "internet relay chat"},
    {"220", "IMAP3", "message access version 3"},
    {"443", "HTTPS", "secure hypertext"},
    {"993", "IMAP4S", "secure message access version 4"},
    {"995", "POP3S", "secure post office version 3"},
    {"3306", "MySQL", "database server"},
    {"5432", "PostgreSQL", "database server"},
    {"8080", "HTTP Proxy", "hypertext proxy server"},
    {"45224", "Glacier", "firewall administration"}
  };
  
  /**
   * Brute force test of an IP4 address.
   * 
   * @param ip The address to test
   * @return <code>true</code> if it is indeed an IP4 address.
   *         <code>false</code> otherwise.
   */
  public static boolean isIP4(String ip)
  {
    try
    {
      // The ip argument must not be null, because StringTokenizer would throw a
      // NullPointerException that is not caught here.
      // The tokenizer skips empty parts, so a leading, trailing or doubled dot is refused here.
      if (ip.startsWith(".") || ip.endsWith(".") || ip.indexOf("..") != -1)
      {
        return false;
      }
      StringTokenizer tokenizer = new StringTokenizer(ip, ".");
      int count = 0;
      int i;
      String quad;

      while (tokenizer.hasMoreTokens())
      {
        // Returns at the fifth token, before parsing it.
        if (++count > 4)
        {
          return false; // 5 tokens
        }

        quad = tokenizer.nextToken();
        // A token that is not a decimal integer, such as text containing IPv6 colons, ends in the
        // catch below as false.
        i = Integer.parseInt(quad);

        // check this quad is an octet [0-255]
        if (i < 0 || i > 255)
        {
          return false;
        }
      }

      if (count == 4)
      {
        return true;
      }
      else
      {
        return false; // not enough quads
      }
    }
    catch (NumberFormatException ex)
    {
      return false;
    }
  }

  /**
   * Delivers the IP4 addresses for all network cards in
   * this machine.
   * 
   * @return All addresses for this machine.
   */
  public static String[] getEnumeratedInetAddresses()
  {
    Vector vector = new Vector();

    try
    {
      for(Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
          interfaces.hasMoreElements();)
      {
        NetworkInterface networkInterface = (NetworkInterface)interfaces.nextElement();
        
        for(Enumeration addresses = networkInterface.getInetAddresses();
            addresses.hasMoreElements();)
        {
          InetAddress address = (InetAddress)addresses.nextElement();
          String host = address.getHostAddress();
          
          // Only addresses in dotted IP4 form are kept, so IPv6 addresses are skipped.
          if(isIP4(host))
          {
            vector.add(host);
          }
        }
      }
    }
    catch(Exception e)
    {
      // On any kind of exception, just return what we have got right now
    }

    // Whatever was gathered before a failure is still returned. With no addresses the result is an
    // empty array, never null.
    int size = vector.size();
    String[] addresses = new String[size];

    for(int i = 0; i < size; i++)
    {
      addresses[i] = vector.get(i).toString();
    }

    return addresses;
  }
}
