package nl.peldarex.glacier.model;

import java.io.Serializable;

import javax.swing.Icon;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.gui.base.interfaces.TypeColumnProvider;

/**
 * Access rule shown in the tree. Its type column shows the operator, not the type field.
 */
public class Acl implements IconProvider, Serializable, TypeColumnProvider {
	private static final String ICON = "acl";
	private static final Icon ICONS[]
		= new Icon[] { IconFactory.createIcon(IconProvider.SMALL, ICON),
					   IconFactory.createIcon(IconProvider.MEDIUM, ICON) };

	private String type;
	private String match;
	private String operator;
	private boolean allowed;

	/**
	 * Example: allowed with type "a" and match "b" gives "Allow a b". Unset fields print as
	 * "null".
	 */
	public String toString() {
		return new StringBuffer(allowed ? "Allow " : "Disallow ").append(type).append(" ").append(match).toString();
	}

	public  String getTypeColumn() {
		return getOperator();
	}

	/**
	 * Only SMALL and MEDIUM exist. Any other mode throws ArrayIndexOutOfBoundsException.
	 */
	public Icon getIcon(int mode) {
		return ICONS[mode];
	}
	
	/**
	 * @return Returns the allowed.
	 */
	public boolean isAllowed() {
		return allowed;
	}
	/**
	 * @param allowed The allowed to set.
	 */
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}
	/**
	 * @return Returns the match.
	 */
	public String getMatch() {
		return match;
	}
	/**
	 * @param match The match to set.
	 */
	public void setMatch(String match) {
		this.match = match;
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
	 * @return Returns the operator.
	 */
	public String getOperator() {
		return operator;
	}
	/**
	 * @param operator The operator to set.
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}
}
