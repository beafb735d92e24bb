package nl.peldarex.glacier.model;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.gui.base.interfaces.TypeColumnProvider;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableRunningInfoProvider;
import nl.peldarex.glacier.model.interfaces.AclProvider;

/**
 * Statistics come from its dests. Its ACLs are kept apart and never summed.
 */
public class Src extends AbstractDescribableRunningInfoProvider implements AclProvider, IconProvider, Serializable, TypeColumnProvider {
	private static final String ICON = "src";
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	private final ArrayList acls = new ArrayList();
	private final ArrayList dests = new ArrayList();
	
	private String type;
	/**
	 * The port and every limit start at -1 until set. toString prints the port as it is, giving
	 * "Source port -1".
	 */
	private int port = -1;
	private int speedLimitIn = -1;
	private int speedLimitOut = -1;
	/**
	 * Transfer limits are long, while speed and time limits are int.
	 */
	private long transferLimitIn = -1;
	private long transferLimitOut = -1;
	private int timeLimit = -1;
	/**
	 * Only the setters below change these fields, and the getters return them directly.
	 */
	private int connectionsAllowed = 0;
	private int connectionsDenied = 0;

	public Src(String description) {
		super(description);
		// Only dests are children, so acls have no part in the totals.
		setChildren(dests);
	}

	public String toString() {
		return new StringBuffer("Source port ").append(port).toString();
	}

	public  String getTypeColumn() {
		return getType();
	}

	public Icon getIcon(int mode) {
		return ICONS[mode];
	}

	/**
	 * @return Returns the dests.
	 */
	public ArrayList getDests() {
		return dests;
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
	 * @return Returns the speedLimitIn.
	 */
	public int getSpeedLimitIn() {
		return speedLimitIn;
	}
	/**
	 * @param speedLimitIn The speedLimitIn to set.
	 */
	public void setSpeedLimitIn(int speedLimitIn) {
		this.speedLimitIn = speedLimitIn;
	}
	/**
	 * @return Returns the speedLimitOut.
	 */
	public int getSpeedLimitOut() {
		return speedLimitOut;
	}
	/**
	 * @param speedLimitOut The speedLimitOut to set.
	 */
	public void setSpeedLimitOut(int speedLimitOut) {
		this.speedLimitOut = speedLimitOut;
	}
	/**
	 * @return Returns the timeLimit.
	 */
	public int getTimeLimit() {
		return timeLimit;
	}
	/**
	 * @param timeLimit The timeLimit to set.
	 */
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
	/**
	 * @return Returns the transferLimitIn.
	 */
	public long getTransferLimitIn() {
		return transferLimitIn;
	}
	/**
	 * @param transferLimitIn The transferLimitIn to set.
	 */
	public void setTransferLimitIn(long transferLimitIn) {
		this.transferLimitIn = transferLimitIn;
	}
	/**
	 * @return Returns the transferLimitOut.
	 */
	public long getTransferLimitOut() {
		return transferLimitOut;
	}
	/**
	 * @param transferLimitOut The transferLimitOut to set.
	 */
	public void setTransferLimitOut(long transferLimitOut) {
		this.transferLimitOut = transferLimitOut;
	}

	/**
	 * @return Returns the acls.
	 */
	public ArrayList getAcls() {
		return acls;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @param connectionsAllowed The connectionsAllowed to set.
	 */
	public void setConnectionsAllowed(int connectionsAllowed) {
		this.connectionsAllowed = connectionsAllowed;
	}
	/**
	 * @param connectionsDenied The connectionsDenied to set.
	 */
	public void setConnectionsDenied(int connectionsDenied) {
		this.connectionsDenied = connectionsDenied;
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
}
