package nl.peldarex.glacier.model;

import java.io.Serializable;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.model.abstracts.AbstractRunningInfoProvider;

/**
 * Leaf of the statistics tree. Its counters are filled in through the setters below, not summed.
 */
public class Dest extends AbstractRunningInfoProvider implements IconProvider, Serializable {
	private static final String ICON = "dest";
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	private String address = null;
	private int port = -1;
	private int threadCountTotal = 0;

	public Dest() {
	}

	public String toString() {
		// A port of -1 counts as unset and is left out, giving "To x:80" or just "To x".
		return new StringBuffer("To ").append(address).append(port == -1 ? "" : new StringBuffer(":").append(port).toString()).toString();
	}

	public Icon getIcon(int mode) {
		return ICONS[mode];
	}

	/**
	 * Keeps whatever the setters stored, since there are no children to sum.
	 */
	public void updateStatistics() {
		// We don't have any children
	}

	/**
	 * @return Returns the address.
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address The address to set.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return Returns the threadCountTotal.
	 */
	public int getConnectionsAllowed() {
		return threadCountTotal;
	}
	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	}
	/**
	 * @param port The port to set.
	 */
	public void setPort(int port) {
		this.port = port;
	}
	/**
	 * @param bytesIn The bytesIn to set.
	 */
	public void setBytesIn(int bytesIn) {
		this.bytesIn = bytesIn;
	}
	/**
	 * @param bytesOut The bytesOut to set.
	 */
	public void setBytesOut(int bytesOut) {
		this.bytesOut = bytesOut;
	}
	/**
	 * @param threadCountTotal The threadCountTotal to set.
	 */
	public void setThreadCountTotal(int threadCountTotal) {
		this.threadCountTotal = threadCountTotal;
	}
	/**
	 * @param threadCountActive The threadCountActive to set.
	 */
	public void setThreadCountActive(int threadCountActive) {
		this.threadCountActive = threadCountActive;
	}
	/**
	 * @param threadCountError The threadCountError to set.
	 */
	public void setThreadCountError(int threadCountError) {
		this.threadCountError = threadCountError;
	}
}
