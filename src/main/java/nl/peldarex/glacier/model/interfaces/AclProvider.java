/*
 * Gives access to the list of ACL entries held by a node.
 */
package nl.peldarex.glacier.model.interfaces;

import java.util.ArrayList;

public interface AclProvider {
	public ArrayList getAcls();
}
