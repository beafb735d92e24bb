/*
 * Models a user account with a name, a password hash, a type and the description kept by
 * AbstractDescribableElement. The two icons are built once for the class and shared by every
 * account. The hash is stored as given, and no setter computes or checks it.
 */
package nl.peldarex.glacier.model;

import java.io.Serializable;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.gui.base.interfaces.TypeColumnProvider;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableElement;

/**
 * User account of the administration port. The hash is the MD5 hash of the password.
 */
public class User extends AbstractDescribableElement implements IconProvider, Serializable, TypeColumnProvider {
	private static final String ICON = "user";
	/**
	 * Holds the small icon first and the medium one second; getIcon returns ICONS[mode], so a mode
	 * is expected to equal its icon's position here.
	 */
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	private String name;
	private String hash;
	private String type;

	public User(String description) {
		super(description);
	}

	public String toString() {
		// An unnamed account prints as "User account " with nothing after it, rather than showing
		// null.
		return new StringBuffer("User account ").append(name != null ? name : "").toString();
	}

	public String getTypeColumn() {
		return getType();
	}

	public Icon getIcon(int mode) {
		return ICONS[mode];
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
