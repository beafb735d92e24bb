/*
 * A log entry with a description, a type and an address. The type fills the type column and the
 * address the display text. Unlike the host and configuration nodes, it sets up no child list.
 */
package nl.peldarex.glacier.model;

import java.io.Serializable;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.gui.base.interfaces.TypeColumnProvider;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableElement;

public class Log  extends AbstractDescribableElement implements IconProvider, Serializable, TypeColumnProvider {
	private static final String ICON = "log";
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	/**
	 * Both fields start as empty strings rather than null, so a log that was never configured
	 * prints as "Connection log ".
	 */
	private String type =  "";
	private String address = "";
	
	public Log(String description) {
		super(description);
	}

	public String toString() {
		// The null check covers setAddress(null), which prints the same as an empty address.
		return new StringBuffer("Connection log ").append(address != null ? address : "").toString();
	}

	public  String getTypeColumn() {
		// Empty until setType is called, because of the field's initial value.
		return getType();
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
}
