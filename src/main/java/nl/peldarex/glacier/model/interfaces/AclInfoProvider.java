/*
 * Exposes counts of allowed and denied connections for one node.
 */
package nl.peldarex.glacier.model.interfaces;

public interface AclInfoProvider {
	public int getConnectionsAllowed();
	public int getConnectionsDenied();
}
