/*
 * Holds one open connection's type and its three addresses, together with the time DateTimeUtils
 * gives when the object is created. OutputStreamConnectionLogger keeps one per open id and
 * subtracts getStart from the close time to get the duration it prints.
 */
package nl.peldarex.glacier.util.log;

import java.net.InetSocketAddress;

import nl.peldarex.glacier.util.DateTimeUtils;

public class Connection {

	private final String type;
	private final InetSocketAddress incoming;
	private final InetSocketAddress remote;
	private final InetSocketAddress destination;

	private final long start;

	public Connection(String type, InetSocketAddress incoming,
					  InetSocketAddress remote, InetSocketAddress destination) {
		start = DateTimeUtils.getCurrentTime();

		this.type = type;
		this.incoming = incoming;
		this.remote = remote;
		this.destination = destination;
	}

	public InetSocketAddress getDestination() {
		return destination;
	}

	public InetSocketAddress getIncoming() {
		return incoming;
	}

	public InetSocketAddress getRemote() {
		return remote;
	}

	public String getType() {
		return type;
	}

	public long getStart() {
		return start;
	}
}
