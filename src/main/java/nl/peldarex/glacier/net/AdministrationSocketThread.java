package nl.peldarex.glacier.net;

import java.net.Socket;
import java.nio.channels.SocketChannel;

import nl.peldarex.glacier.net.comm.ServerCommunicationHandler;
import nl.peldarex.glacier.util.log.ConnectionLogger;

public class AdministrationSocketThread extends Thread {

	private final AdministrationPortThread parent;
	private final ConnectionLogger connectionLogger;
	private final SocketChannel incoming;
	private final Integer id;

	public AdministrationSocketThread(AdministrationPortThread parent, Integer id, SocketChannel incoming) {
		this.parent = parent;
		this.incoming = incoming;
		this.id = id;
		this.connectionLogger = parent.getConnectionLogger();
	}

	/**
	 * Runs the handler on its own thread and waits for it. The channel is closed and the status
	 * logged only once the session ends. Byte counts are logged as 0. On an exception, the channel
	 * is closed and the error is logged.
	 */
	public void run() {
		Socket socket = incoming.socket();
		ForwardedSystem system = parent.getParent().getParent();
		try {
			ServerCommunicationHandler communicationHandler = new ServerCommunicationHandler(socket, system);
			Thread thread = new Thread(communicationHandler);
			thread.start();
			thread.join();
			incoming.close();
			connectionLogger.connectionClosed(id, communicationHandler.getStatus(), 0L, 0L);
		} catch (Exception ex) {
			ex.printStackTrace();
			try { incoming.close(); } catch (Exception e) { e.printStackTrace(); }
			connectionLogger.connectionError(id);
		}
	}

}
