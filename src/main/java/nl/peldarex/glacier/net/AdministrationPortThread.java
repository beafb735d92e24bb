/*
 * Listens like a TCP port thread, but hands each allowed connection to an administration session
 * thread instead of forwarding it; the chosen destination is ignored.
 */
package nl.peldarex.glacier.net;

import java.io.IOException;
import java.nio.channels.SocketChannel;

public class AdministrationPortThread extends TCPPortThread {

	public AdministrationPortThread(ForwardedHost parent, int incomingPort) throws IOException {
		super(parent, incomingPort);
	}

	protected void process(Integer id, SocketChannel incoming, ForwardedDestination destination) {
		new AdministrationSocketThread(this, id, incoming).start();
	}

	protected String getXMLType() {
		return "admin";
	}

}
