package nl.peldarex.glacier.test.util;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import junit.framework.TestCase;

import nl.peldarex.glacier.util.SocketStringFormatter;

public class TestSocketStringFormatter extends TestCase
{
  private static final int PORT = 52321;
  private static final String LOCAL = "127.0.0.1";

  private ServerSocket serverSocket;
  private Socket connected;
  private Socket incoming;

  /**
   * Helper thread to wait for the connection from <code>connected</code>.
   */
  static class ThreadAccepter extends Thread
  {
    private final ServerSocket serverSocket;
    private Socket incoming;

    final TestSocketStringFormatter formatter;

    public ThreadAccepter(TestSocketStringFormatter formatter, ServerSocket serverSocket)
    {
      this.formatter = formatter;
      incoming = null;
      this.serverSocket = serverSocket;
    }

    public void run()
    {
      try
      {
        // accept blocks until the client connects; any failure leaves incoming null.
        incoming = serverSocket.accept();
      } catch (Exception e)
      {
      }
    }

    public Socket getIncoming()
    {
      return incoming;
    }
  }

  /*
   * (non-Javadoc)
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp() throws Exception
  {
    serverSocket = new ServerSocket();
    serverSocket.bind(new InetSocketAddress(LOCAL, PORT));

    // Accept the incoming connection in a separate thread
    ThreadAccepter accepter = new ThreadAccepter(this, serverSocket);

    accepter.start();

    // Connect a new socket to the port, enable the accepter to terminate now 
    connected = new Socket(LOCAL, PORT);
    // Joining after the connect makes the accepted socket visible here; without it, getIncoming
    // could still return null.
    accepter.join();

    incoming = accepter.getIncoming();
  }

  /*
   * (non-Javadoc)
   * @see junit.framework.TestCase#tearDown()
   */
  protected void tearDown() throws Exception
  {
    try
    {
      incoming.close();
      connected.close();
      serverSocket.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Test method for static String formatLocal(Socket).
   */
  public void testFormatSocketLocal()
  {
    try
    {
      assertEquals(LOCAL + ":" + PORT, SocketStringFormatter.formatLocal(incoming));
    }
    catch (Exception e)
    {
      fail("Failed due to exception " + e);
    }
  }

  public void testFormatSocketRemote()
  {
    try
    {
      // The client's remote end is the same server address, so both tests expect the same string.
      assertEquals(LOCAL + ":" + PORT, SocketStringFormatter.formatRemote(connected));
    }
    catch (Exception e)
    {
      fail("Failed due to exception " + e);
    }
  }
}
