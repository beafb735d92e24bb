/*
 * Reports incoming and outgoing byte counts, each as an int.
 */
package nl.peldarex.glacier.model.interfaces;

public interface TrafficInfoProvider {
	public int getBytesIn();
	public int getBytesOut();
}
