/*
 * Traffic and thread counters for one forwarding target address. They are kept in atomic integers
 * so concurrent threads can update them without a lock.
 */
package nl.peldarex.glacier.net;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import nl.peldarex.glacier.model.interfaces.TrafficInfoProvider;

public class ForwardedDestination implements TrafficInfoProvider {

	private final InetSocketAddress address;

	protected final AtomicInteger threadCountTotal = new AtomicInteger();
	protected final AtomicInteger threadCountActive = new AtomicInteger();
	protected final AtomicInteger threadCountError = new AtomicInteger();
	protected final AtomicInteger bytesIn = new AtomicInteger();
	protected final AtomicInteger bytesOut = new AtomicInteger();

	public ForwardedDestination(InetSocketAddress address) {
		this.address = address;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void increaseBytesInOut(int bytesIn, int bytesOut) {
		this.bytesIn.addAndGet(bytesIn);
		this.bytesOut.addAndGet(bytesOut);
	}

	/**
	 * A positive modifier counts toward both active and total, while a negative one lowers only
	 * active. For example, +1 then -1 leaves active at 0 and total at 1.
	 */
	public void modifyThreadCountActive(int modifier) {
		threadCountActive.addAndGet(modifier);
		if (modifier > 0) {
			threadCountTotal.addAndGet(modifier);
		}
	}

	public void modifyThreadCountError(int modifier) {
		threadCountError.addAndGet(modifier);
	}

	public int getBytesIn() {
		return bytesIn.get();
	}

	public int getBytesOut() {
		return bytesOut.get();
	}

	public int getThreadCountTotal() {
		return threadCountTotal.get();
	}

	public int getThreadCountActive() {
		return threadCountActive.get();
	}

	public int getThreadCountError() {
		return threadCountError.get();
	}

}
