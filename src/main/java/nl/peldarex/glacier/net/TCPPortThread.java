/*
 * Accept loop for one plain TCP port. The server socket is bound in the constructor, and run
 * accepts connections until an exception occurs. Each connection is checked against the access
 * lists, given a destination in round-robin order, logged, and passed to process. process starts a
 * pooled socket thread for the connection, and subclasses replace it to handle connections another
 * way.
 */
package nl.peldarex.glacier.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import nl.peldarex.glacier.util.log.ConnectionLogger;

public class TCPPortThread extends AbstractPortThread {

	private final ServerSocketChannel ssChannel;
	private final InetSocketAddress incomingAddress;
	private final ConnectionLogger connectionLogger;

	public TCPPortThread(ForwardedHost parent, int incomingPort) throws IOException {
		super(parent, incomingPort);
		this.incomingAddress = new InetSocketAddress(parent.getIncomingHost(), incomingPort);
		this.connectionLogger = parent.getParent().getConnectionLogger();
		ssChannel = ServerSocketChannel.open();
		// Binding here means a port already in use fails the constructor rather than the thread.
		ssChannel.socket().bind(incomingAddress);
	}

	public void run() {
		while (run) {
			try {
				accept(ssChannel.accept());
			}
			catch (Exception e) {
				LOGGER.warning(new StringBuffer("While forwarding ")
					.append(getIncomingHost())
					.append(":")
					.append(getIncomingPort())
					.append(" exception ")
					.append(e.toString())
					.append(" was thrown.")
					.toString());
				// Any accept failure ends the loop, including the one raised when stopForwarding
				// closes the socket.
				run = false;
			}
		}
		LOGGER.info(new StringBuffer("Forwarding ")
				.append(getIncomingHost())
				.append(":")
				.append(getIncomingPort())
				.append(" stopped.")
				.toString());
	}

	protected void accept(SocketChannel incoming) {
		// Get remote address
		InetSocketAddress address = (InetSocketAddress)incoming.socket().getRemoteSocketAddress();
		// Check access control restrictions
		if (isAllowed(address)) {
			connectionsAllowed++;
			// Get the destination from the load balancer
			ForwardedDestination destination = getNextDestination();
			InetSocketAddress destinationAddress = destination != null ? destination.getAddress() : null;
			// The connection is logged as opened before the destination is checked. An empty
			// destination list therefore still gets an id, which process then marks as an error.
			Integer id = connectionLogger.connectionOpened(getXMLType(), incomingAddress, address, destinationAddress);
			// Start thread for forwarding the connection
			process(id, incoming, destination);
		}
		// Deny access
		else {
			connectionsDenied++;
			try {
				incoming.close();
			}
			catch (Exception e) {
				// Catch all exceptions, we don't really care...
				e.printStackTrace();
			}
			connectionLogger.connectionDenied(getXMLType(), incomingAddress, address);
		}
	}

	/**
	 * When the balancer has no destination, the connection is closed and logged as an error.
	 */
	protected void process(Integer id, SocketChannel incoming, ForwardedDestination destination) {
		if (destination != null) {
			new TCPSocketThread(this, id, incoming, destination).startPooled();
		}
		else {
			try {
				incoming.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			connectionLogger.connectionError(id);
		}
	}

	/**
	 * Clears the flag first, then closes the socket to wake the blocked accept.
	 */
	public void stopForwarding() throws IOException {
		run = false;
		ssChannel.socket().close();
	}

	protected String getXMLType() {
		return "tcp";
	}

	public ConnectionLogger getConnectionLogger() {
		return connectionLogger;
	}

}
