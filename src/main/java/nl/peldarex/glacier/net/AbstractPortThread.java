/*
 * Shared base for the threads that listen on one incoming port of a ForwardedHost. It keeps the
 * destinations for that port and hands them out in round-robin order to subclasses. It combines
 * the host's access list with the port's own, and holds counters and limits that callers read and
 * set. Subclasses supply the loop in run and the way to stop it.
 */
package nl.peldarex.glacier.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.logging.Logger;

import nl.peldarex.glacier.Main;
import nl.peldarex.glacier.acl.AccessControlList;
import nl.peldarex.glacier.acl.AccessControlListProvider;
import nl.peldarex.glacier.acl.AccessControlRule;
import nl.peldarex.glacier.model.interfaces.AclInfoProvider;
import nl.peldarex.glacier.model.interfaces.DescribableElement;

public abstract class AbstractPortThread extends Thread implements DescribableElement, AccessControlListProvider, AclInfoProvider {

	protected static final Logger LOGGER = Main.getLogger();

	protected final ForwardedHost parent;

	protected final int incomingPort;
	/**
	 * Checked by the subclass loop in run; clearing it lets that loop end.
	 */
	protected boolean run = true;
	protected boolean accepting = false;

	/**
	 * Guards destinations and rrIndex together, so adding a destination and picking the next one
	 * are serialized.
	 */
	protected final Object rrMutex = new Object();
	protected final ArrayList destinations = new ArrayList();
	protected int rrIndex = 0;

	protected final AccessControlList acl = new AccessControlList();
	protected int connectionsAllowed = 0;
	protected int connectionsDenied = 0;
	/**
	 * The limits default to -1. They are stored here for callers to read and set, and this class
	 * does not apply them itself.
	 */
	protected int speedLimitIn = -1;
	protected int speedLimitOut = -1;
	protected long transferLimitIn = -1;
	protected long transferLimitOut = -1;
	protected int timeLimit = -1;
	protected String description;

	public AbstractPortThread(ForwardedHost parent, int incomingPort) {
		this.parent = parent;
		this.incomingPort = incomingPort;
	}

	public abstract void stopForwarding() throws IOException;

	public abstract void run();
	
	/**
	 * Null is ignored, so the round-robin list holds only real destinations.
	 */
	public void addDestination(ForwardedDestination destination) {
		if (destination != null) {
			synchronized (rrMutex) {
				destinations.add(destination);
			}
		}
	}

	/**
	 * Round-robin pick: rrIndex points at the next entry and wraps to 0 once it reaches the size.
	 * With three destinations, successive calls return entries 0, 1, 2, 0. An empty list gives
	 * null.
	 */
	protected ForwardedDestination getNextDestination() {
		synchronized (rrMutex) {
			int destcount = destinations.size();
			// If index is out of range, try to reset
			if (rrIndex >= destcount) {
				// If no destinations in the collection, return null
				if (destcount == 0) {
					return null;
				}
				else {
					rrIndex = 0;
				}
			}
			// Get index element
			ForwardedDestination dest = (ForwardedDestination)destinations.get(rrIndex);
			// Update next index
			rrIndex++;
			return dest;
		}
	}

	public int getIncomingPort() {
		return incomingPort;
	}

	public ForwardedHost getParent() {
		return parent;
	}

	/* Access control information */

	public AccessControlList getACL() {
		return acl;
	}

	public boolean addACLRule(AccessControlRule rule) {
		return acl.add(rule);
	}

	public boolean removeACLRule(AccessControlRule rule) {
		return acl.remove(rule);

	}

	/**
	 * A connection is allowed only when both the parent's host-level list and this port's own list
	 * allow the address.
	 */
	public boolean isAllowed(InetSocketAddress address) {
		if (getParent().getACL().isAllowed(address) &&
			acl.isAllowed(address)) {
			return true;
		}
		return false;
	}

	/* Access control info */

	public int getConnectionsAllowed() {
		return connectionsAllowed;
	}

	public int getConnectionsDenied() {
		return connectionsDenied;
	}

	public int getSpeedLimitIn() {
		return speedLimitIn;
	}

	public void setSpeedLimitIn(int limitIn) {
		this.speedLimitIn = limitIn;
	}

	public int getSpeedLimitOut() {
		return speedLimitOut;
	}

	public void setSpeedLimitOut(int limitOut) {
		this.speedLimitOut = limitOut;
	}

	public long getTransferLimitIn() {
		return transferLimitIn;
	}

	public void setTransferLimitIn(long transferLimitIn) {
		this.transferLimitIn = transferLimitIn;
	}

	public long getTransferLimitOut() {
		return transferLimitOut;
	}

	public void setTransferLimitOut(long transferLimitOut) {
		this.transferLimitOut = transferLimitOut;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList getDestinations() {
		return destinations;
	}

	public String getIncomingHost() {
		return parent.getIncomingHost();
	}

}
