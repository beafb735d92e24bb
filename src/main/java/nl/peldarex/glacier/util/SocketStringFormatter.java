package nl.peldarex.glacier.util;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Custom formatter/tostring() object to format
 * {@link java.net.InetSocketAddress}.
 * 
 * @see java.net.Socket
 * @see nl.peldarex.glacier.test.util.TestSocketStringFormatter
 */
public class SocketStringFormatter
{
  private static final String EMPTY = "";
  
  /**
   * Delivers the <code>ip.add.res.ss:port</code> notation
   * for the local associated address.
   * 
   * @param socket The socket to format
   * @return The formatted string.
   */
  public static String formatLocal(Socket socket)
  {
    // A null socket yields the empty string, as do the lower-level formats for a null address or
    // host.
    if(socket != null)
      return format((InetSocketAddress)socket.getLocalSocketAddress());
    else
      return EMPTY;
  }

  /**
   * Delivers the <code>ip.add.res.ss:port</code> notation
   * for the remote associated address.
   * 
   * @param socket The socket to format
   * @return The formatted string.
   */
  public static String formatRemote(Socket socket)
  {
    // An unconnected socket has no remote address, so the result is the empty string.
    if(socket != null)
      return format((InetSocketAddress)socket.getRemoteSocketAddress());
    else
      return EMPTY;
  }

  /**
   * Delivers the <code>ip.add.res.ss:port</code> notation
   * for this address.
   * 
   * @param address The address to format
   * @return The formatted string.
   */
  public static String format(InetSocketAddress address)
  {
    if(address != null)
      return format(address.getAddress().getHostAddress(), address.getPort());
    else
      return EMPTY;
  }
  
  /**
   * Delivers the <code>host:port</code> notation
   * for this address.
   * 
   * @param host The host address
   * @param port The port number
   * 
   * @return The formatted string.
   */
  public static String format(String host, int port)
  {
    if(host != null)
      return host + ":" + port;
    else
      return EMPTY;
  }
}
