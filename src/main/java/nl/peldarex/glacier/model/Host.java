/*
 * A host node holding an address, a list of ACL entries and a list of sources. Only the sources
 * list is handed to setChildren, so the ACLs are not part of that child list. Both getters return
 * the live lists.
 */
package nl.peldarex.glacier.model;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableRunningInfoProvider;
import nl.peldarex.glacier.model.interfaces.AclProvider;

public class Host extends AbstractDescribableRunningInfoProvider implements AclProvider, IconProvider, Serializable {
	private static final String ICON = "host";
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	private final ArrayList acls = new ArrayList();
	private final ArrayList srcs = new ArrayList();
	private String address = null;

	
	public Host(String description) {
		super(description);
		// srcs is final, so the list registered here stays the same object getSrcs returns, and
		// edits to it are seen through the child list.
		setChildren(srcs);
	}

	public String toString() {
		// StringBuffer.append(null) writes the text null, so an unset address prints as "Host
		// null".
		return new StringBuffer("Host ").append(address).toString();
	}

	public Icon getIcon(int mode) {
		return ICONS[mode];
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
	 * @return Returns the acls.
	 */
	public ArrayList getAcls() {
		return acls;
	}
	/**
	 * @return Returns the srcs.
	 */
	public ArrayList getSrcs() {
		return srcs;
	}
}
