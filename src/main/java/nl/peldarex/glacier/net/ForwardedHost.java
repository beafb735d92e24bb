/*
 * Holds one incoming host address and its port threads, keyed by port number in a map guarded by
 * ptmMutex. forward starts a TCP or administration port thread for a source port and records it.
 * stopForwarding removes the thread from the map and tells it to stop. The host-level access list
 * here is consulted by each port thread alongside its own.
 */
package nl.peldarex.glacier.net;

import java.io.IOException;
import java.util.HashMap;

import nl.peldarex.glacier.acl.AccessControlList;
import nl.peldarex.glacier.acl.AccessControlListProvider;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableElement;

public class ForwardedHost extends AbstractDescribableElement implements AccessControlListProvider {

	/**
	 * Only the initial capacity of the port map, not a limit on ports.
	 */
	private static final int INITIAL_THREADS = 4096;

	private final ForwardedSystem parent;
	private final String incomingHost;
	private final Object ptmMutex = new Object();
	private final HashMap portThreadMap = new HashMap(INITIAL_THREADS);
	private final AccessControlList acl = new AccessControlList();

	public ForwardedHost(ForwardedSystem parent, String incomingHost, String description) {
		super(description);
		this.parent = parent;
		this.incomingHost = incomingHost;
	}

	public AbstractPortThread forward(Src src) throws IOException {
		int incomingPort = src.getPort();
		Integer incomingPortInteger = new Integer(incomingPort);
		// Do not accept duplicate forwards
		if (isForwarded(incomingPortInteger)) {
			// A port already in the map is refused before any socket is bound.
			throw new IOException(new StringBuffer("Port ")
					.append(incomingPort)
					.append(" is already forwarded on incoming host ")
					.append(incomingHost)
					.toString());
		}

		// Start a new port thread
		AbstractPortThread thr;
		// Construction binds the port, so a bind failure throws here and nothing is started or
		// recorded.
		if ("admin".equals(src.getType())) {
			thr = new AdministrationPortThread(this, incomingPort);
		}
		else {
			thr = new TCPPortThread(this, incomingPort);
		}
		thr.start();

		// Add to map of running port threads
		addForwarded(incomingPortInteger, thr);
		return thr;
	}

	public void stopForwarding(int incomingPort) throws Exception {
		Integer incomingPortInteger = new Integer(incomingPort);
		AbstractPortThread thr = null;
		synchronized (ptmMutex) {
			// Removal happens under the lock, but the stop call runs outside it. An unknown port
			// throws instead.
			thr = (AbstractPortThread)portThreadMap.remove(incomingPortInteger);
		}
		if (thr == null) {
			throw new Exception(new StringBuffer("Port ")
					.append(incomingPort)
					.append(" is not being forwarded on host ")
					.append(incomingHost)
					.toString());
		}
		thr.stopForwarding();
	}

	private boolean isForwarded(int incomingPort) {
		return isForwarded(new Integer(incomingPort));
	}

	private boolean isForwarded(Integer incomingPort) {
		synchronized (ptmMutex) {
			return portThreadMap.keySet().contains(incomingPort);
		}
	}

	private void addForwarded(Integer incomingPort, Thread thr) {
		synchronized (ptmMutex) {
			portThreadMap.put(incomingPort, thr);
		}
	}

	public Object[] getPortThreads() {
		synchronized (ptmMutex) {
			return portThreadMap.values().toArray();
		}
	}

	public AccessControlList getACL() {
		return acl;
	}

	public String getIncomingHost() {
		return incomingHost;
	}

	public ForwardedSystem getParent() {
		return parent;
	}

}
