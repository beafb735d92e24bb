package nl.peldarex.glacier.net;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import nl.peldarex.glacier.Main;
import nl.peldarex.glacier.util.ByteBufferPool;
import nl.peldarex.glacier.util.DateTimeUtils;

/**
 * Copies one direction, incoming to outgoing. It stops on end of stream, on disconnect, when a
 * limit is reached, or on any exception. It then closes both channels, notifies the parent and
 * returns the buffer to the pool.
 */
public class TCPChannelThread implements Runnable {

	/**
	 * A cached pool, so idle threads are reused across connections.
	 */
	private static final Executor EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Ends idle time-limited connections; a cancelled end is dropped at once.
	 */
	private static final ScheduledThreadPoolExecutor TIMER = new ScheduledThreadPoolExecutor(1);
	static {
		TIMER.setRemoveOnCancelPolicy(true);
	}

	private static final int BUFFERSIZE = 64 * 1024; // 64KB
	private static final ByteBufferPool BUFFERPOOL = new ByteBufferPool(true, BUFFERSIZE);

	private static final Logger LOGGER = Main.getLogger();

	private final TCPSocketThread parent;
	private final SocketChannel incoming;
	private final SocketChannel outgoing;

	/**
	 * Counts only bytes actually read; limits use -1 for none. Speed is in bytes per second and
	 * time in seconds.
	 */
	private long bytes = 0;
	private int speedLimitIn = -1;
	private long transferLimitIn = -1;
	private int timeLimit = -1;
	private long startMilis = -1;
	private ScheduledFuture timeout = null;

	protected TCPChannelThread(TCPSocketThread parent, SocketChannel incoming, SocketChannel outgoing) {
		this.parent = parent;
		this.incoming = incoming;
		this.outgoing = outgoing;
	}

	public void run() {
		ByteBuffer buffer = BUFFERPOOL.getByteBuffer();

		try {
			boolean run = true;
			long prevMilis = 0;
			if (isTimeLimited()) {
				startMilis = DateTimeUtils.getCurrentTime();
				// The read below blocks while the connection is idle, so the time limit also closes
				// the incoming channel, which ends that read.
				timeout = TIMER.schedule(new Runnable() {
					public void run() {
						try {
							incoming.close();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, timeLimit, TimeUnit.SECONDS);
			}
			while (run) {
				if (isSpeedLimited()) {
					prevMilis = DateTimeUtils.getCurrentTime();
				}
				buffer.clear();
				int count = incoming.read(buffer);
				if (count > 0) {
					buffer.flip();
					outgoing.write(buffer);
					bytes += count;

					// If we are using bandwidth limits
					if (isSpeedLimited()) {
						long curMilis = DateTimeUtils.getCurrentTime();
						// A chunk handled within the same millisecond counts as one, or a fast link
						// would never be limited.
						long passedMilis = Math.max(1, curMilis - prevMilis);
						// Calculate actual speed
						if (passedMilis > 0) {
							// Convert to bytes per sec
							float bps = (1000 * count) / passedMilis;
							// Compare
							if (bps > speedLimitIn) {
								// Calculate how many bytes we are allowed to use
								long allowed = speedLimitIn * passedMilis / 1000;
								// Calculate how much we shot over the top of allowed speed
								long overflow = count - allowed;
								if (overflow > 0) {
									// Calculate how much milis of grace we need to get back in line
									long graceMilis = (1000 * overflow) / speedLimitIn;
									// Sleep in order to use less bandwidth
									Thread.sleep(graceMilis);
								}
							}
						}
					}

					// If this transfer is limited in length, check for reaching limit
					if (isTransferLimited() && bytes > transferLimitIn) {
						run = false;
					}
					// If this transfer is limited in time, check for reaching the timeout
					if (isTimeLimited()) {
						long curMilis = DateTimeUtils.getCurrentTime();
						long passedMilis = curMilis - startMilis;
						if ((int)(passedMilis / 1000) >= timeLimit) {
							run = false;
						}
					}
				}
				// -1 equals client closed connection, so time to terminate
				else if (count == -1) {
					run = false;
				}
				// check if the connection is still alive
				else if (!incoming.isConnected()) {
					run = false;
				}
			}
		}
		catch (Exception e) {
		}

		// cleanup
		if (timeout != null) {
			timeout.cancel(false);
		}
		try {
			// Runs after both normal and exceptional exit. Each close is tried separately, so a
			// failure on one still closes the other.
			incoming.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			outgoing.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// The parent is notified before the buffer goes back to the pool.
		parent.channelThreadStopped(this);
		BUFFERPOOL.add(buffer);
	}

	private boolean isTransferLimited() {
		if (transferLimitIn != -1) {
			return true;
		}
		return false;
	}

	private boolean isTimeLimited() {
		if (timeLimit != -1) {
			return true;
		}
		return false;
	}

	private boolean isSpeedLimited() {
		if (speedLimitIn != -1) {
			return true;
		}
		return false;
	}

	public long getBytes() {
		return bytes;
	}

	public int getSpeedLimitIn() {
		return speedLimitIn;
	}

	public void setSpeedLimitIn(int limitIn) {
		this.speedLimitIn = limitIn;
	}

	public long getTransferLimitIn() {
		return transferLimitIn;
	}

	public void setTransferLimitIn(long transferLimitIn) {
		this.transferLimitIn = transferLimitIn;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	protected void startPooled() {
		EXECUTOR.execute(this);
	}

}
