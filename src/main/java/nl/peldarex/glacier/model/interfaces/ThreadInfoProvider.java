/*
 * Reports active, error and total thread counts for a node.
 */
package nl.peldarex.glacier.model.interfaces;

public interface ThreadInfoProvider {
	public int getThreadCountActive();
	public int getThreadCountError();
	public int getThreadCountTotal();
}
