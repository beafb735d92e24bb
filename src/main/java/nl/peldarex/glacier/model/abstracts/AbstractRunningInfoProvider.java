package nl.peldarex.glacier.model.abstracts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import nl.peldarex.glacier.model.interfaces.RunningInfoProvider;

/**
 * Base for nodes whose counters are the sums of their children's counters.
 */
public abstract class AbstractRunningInfoProvider implements RunningInfoProvider, Serializable {
	protected ArrayList children;
	protected int threadCountActive;
	protected int threadCountError;
	protected int bytesIn;
	protected int bytesOut;
	protected int connectionsAllowed;
	protected int connectionsDenied;

	/**
	 * The list is kept by reference, so later additions show up on the next update.
	 */
	public void setChildren(ArrayList children) {
		this.children = children;
	}

	/**
	 * Recomputes the totals from the children, if any.
	 */
	public void updateStatistics() {
		// With no children, the counters keep whatever was last stored.
		if (children != null) {
			// Reset first so that repeated calls don't add onto the previous totals.
			threadCountActive = 0;
			threadCountError = 0;
			this.bytesIn = 0;
			this.bytesOut = 0;
			this.connectionsAllowed = 0;
			this.connectionsDenied = 0;
	
			for (Iterator i = children.iterator(); i.hasNext();) {
				// Every child must be a RunningInfoProvider, or this cast throws
				// ClassCastException.
				RunningInfoProvider child = (RunningInfoProvider) i.next();
		
				// Update the child before reading it so that totals rise from the leaves upward.
				child.updateStatistics();
				this.threadCountActive += child.getThreadCountActive();
				this.threadCountError += child.getThreadCountError();
				// Byte sums are int and wrap past 2147483647.
				this.bytesIn += child.getBytesIn();
				this.bytesOut += child.getBytesOut();
				this.connectionsAllowed += child.getConnectionsAllowed();
				this.connectionsDenied += child.getConnectionsDenied();
			}
		}
	}

	/**
	 * @return Returns the bytesIn.
	 */
	public int getBytesIn() {
		return bytesIn;
	}
	/**
	 * @return Returns the bytesOut.
	 */
	public int getBytesOut() {
		return bytesOut;
	}
	/**
	 * @return Returns the connectionsAllowed.
	 */
	public int getConnectionsAllowed() {
		return connectionsAllowed;
	}
	/**
	 * @return Returns the connectionsDenied.
	 */
	public int getConnectionsDenied() {
		return connectionsDenied;
	}
	/**
	 * @return Returns the threadCountActive.
	 */
	public int getThreadCountActive() {
		return threadCountActive;
	}
	/**
	 * @return Returns the threadCountError.
	 */
	public int getThreadCountError() {
		return threadCountError;
	}
	/**
	 * @return Returns the sum of allowed and denied connections.
	 */
	public int getThreadCountTotal() {
		// Goes through the getters so that subclass overrides count. Example: 3 allowed plus 2
		// denied gives 5.
		return getConnectionsAllowed() + getConnectionsDenied();
	}
}
