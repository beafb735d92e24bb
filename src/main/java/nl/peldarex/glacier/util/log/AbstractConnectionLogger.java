/*
 * Gives each logger the description it was built with, and turns denied and error events into
 * calls to connectionOpened and connectionClosed, so subclasses need to implement only those two.
 */
package nl.peldarex.glacier.util.log;

import java.net.InetSocketAddress;

public abstract class AbstractConnectionLogger
		implements ConnectionLogger {

	private static final String EMPTY = "";

	private final String description;

	public AbstractConnectionLogger(String description) {
		this.description = description;
	}

	/**
	 * Logged as an open that is closed at once with DENIED, zero bytes and no destination.
	 */
	public void connectionDenied(String type, InetSocketAddress incoming, InetSocketAddress remote) {
		Integer id = connectionOpened(type, incoming, remote, null);
		connectionClosed(id, DENIED, 0, 0);
	}

	public void connectionError(Integer connectionID) {
		connectionClosed(connectionID, ERROR, 0, 0);
	}

	public String getDescription() {
		return  description;
	}

	public String getAddress() {
		return EMPTY;
	}
}
