/*
 * Forwards one accepted TCP connection to a destination by opening a second channel and copying
 * data both ways on pooled threads. startPooled hands run to a shared cached pool. run then
 * connects, builds one TCPChannelThread per direction with limits taken from the parent port
 * thread, and starts both. channelThreadStopped counts stop reports, and only the second report
 * updates the destination's active count and byte totals and writes the log entry. If connecting
 * or starting fails, the attempt is counted as an error and the incoming channel is closed.
 */
package nl.peldarex.glacier.net;

import java.nio.channels.SocketChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import nl.peldarex.glacier.util.log.ConnectionLogger;

public class TCPSocketThread implements Runnable {

	/**
	 * Thread pool that will be used to start the communication threads.
	 */
	private static final Executor EXECUTOR = Executors.newCachedThreadPool();
	
	
	private final TCPPortThread parent;
	private final ConnectionLogger connectionLogger;
	
	private final SocketChannel incoming;
	private final ForwardedDestination destination;
	
	/**
	 * Reaches 2 once both directions have stopped. It is atomic so that, when reports arrive
	 * concurrently, exactly one caller sees 2.
	 */
	private final AtomicInteger stoppedThreadCount = new AtomicInteger();
	
	private final Integer id;
	/**
	 * Assigned in run before either thread starts, and read back in channelThreadStopped for the
	 * byte counts.
	 */
	private TCPChannelThread ifThread;
	private TCPChannelThread fiThread;
	
	protected TCPSocketThread(
			TCPPortThread parent, 
			Integer id, 
			SocketChannel incoming, 
			ForwardedDestination destination) {
		
		this.parent = parent;
		this.id = id;
		this.incoming = incoming;
		this.destination = destination;
		connectionLogger = parent.getConnectionLogger();
	}
	
	public void run() {
		// This increment is undone either in the error path below or when the second stop report
		// arrives.
		destination.modifyThreadCountActive(1);
		try {
			SocketChannel forwarded = SocketChannel.open();
			forwarded.connect(destination.getAddress());
			ifThread = new TCPChannelThread(this, incoming, forwarded);
			fiThread = new TCPChannelThread(this, forwarded, incoming);
			// The incoming-to-forwarded thread gets the port's inbound speed and transfer limits,
			// and the reverse thread gets its outbound ones. Both share one time limit.
			ifThread.setSpeedLimitIn(parent.getSpeedLimitIn());
			fiThread.setSpeedLimitIn(parent.getSpeedLimitOut());
			ifThread.setTransferLimitIn(parent.getTransferLimitIn());
			fiThread.setTransferLimitIn(parent.getTransferLimitOut());
			ifThread.setTimeLimit(parent.getTimeLimit());
			fiThread.setTimeLimit(parent.getTimeLimit());
			ifThread.startPooled();
			fiThread.startPooled();
		} catch (Exception e) {
			e.printStackTrace();
			destination.modifyThreadCountActive(-1);
			destination.modifyThreadCountError(1);
			try { incoming.close(); } catch (Exception ex) { ex.printStackTrace(); }
			connectionLogger.connectionError(id);
		}		
	}
	
	protected void channelThreadStopped(TCPChannelThread channelThread) {
		int stoppedCount = stoppedThreadCount.incrementAndGet();
		// Any later report sees 3 or more and changes nothing, so the totals are recorded only
		// once.
		if (stoppedCount == 2) {
			destination.modifyThreadCountActive(-1);
			long bytesIn = ifThread.getBytes();
			long bytesOut = fiThread.getBytes();
			// The destination's statistics are int counters.
			destination.increaseBytesInOut((int) bytesIn, (int) bytesOut);
			connectionLogger.connectionClosed(id, ConnectionLogger.ACCEPTED, bytesIn, bytesOut);
		}
	}
	
	protected void startPooled() {
		EXECUTOR.execute(this);
	}
	
}
