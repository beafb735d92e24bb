/*
 * Root of the configuration tree. It holds lists of hosts, users and logs plus a start time. Only
 * the host list is passed to setChildren in the constructor, so users and logs stay outside that
 * child list. The getters return the live lists rather than copies.
 */
package nl.peldarex.glacier.model;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableRunningInfoProvider;

public class Configuration extends AbstractDescribableRunningInfoProvider implements IconProvider, Serializable {
	private static final String ICON = "configuration";
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	private final ArrayList hosts = new ArrayList();
	private final ArrayList users = new ArrayList();
	private final ArrayList logs = new ArrayList();

	private long startTime;
	
	public Configuration(String description) {
		super(description);
		// Hosts are the only children registered here. The list fields are final, so the list
		// registered now is the same one getHosts returns, and later additions show up in the
		// child list.
		setChildren(hosts);
	}

	public Icon getIcon(int mode) {
		// ICONS has just two entries, so any mode outside its bounds throws
		// ArrayIndexOutOfBoundsException.
		return ICONS[mode];
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return "Configuration";
	}

	/**
	 * @return Returns the hosts.
	 */
	public ArrayList getHosts() {
		// Callers that add to this list change this configuration directly.
		return hosts;
	}
	/**
	 * @return Returns the logs.
	 */
	public ArrayList getLogs() {
		return logs;
	}
	/**
	 * @return Returns the users.
	 */
	public ArrayList getUsers() {
		return users;
	}
	/**
	 * @return Returns the startTime.
	 */
	public long getStartTime() {
		return startTime;
	}
	/**
	 * @param startTime The startTime to set.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
