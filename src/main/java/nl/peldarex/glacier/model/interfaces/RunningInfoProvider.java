/*
 * Combines connection, traffic and thread counters with a method that refreshes them.
 */
package nl.peldarex.glacier.model.interfaces;

public interface RunningInfoProvider extends AclInfoProvider, TrafficInfoProvider, ThreadInfoProvider {
	public void updateStatistics();
}
