/*
 * Writes one text line for each connection when it closes. connectionOpened only stores a
 * Connection under a fresh id counted up from 1, and connectionClosed removes that entry and
 * prints its fields. Subclasses choose the stream and may override println to flush.
 */
package nl.peldarex.glacier.util.log;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import nl.peldarex.glacier.util.SocketStringFormatter;

public abstract class OutputStreamConnectionLogger extends AbstractConnectionLogger {

	protected final PrintWriter writer;

	private final AtomicInteger count;
	private final Map active;

	public OutputStreamConnectionLogger(String description, OutputStream stream) {
		super(description);

		this.writer = new PrintWriter(new OutputStreamWriter(stream));

		count = new AtomicInteger();

		active = Collections.synchronizedMap(new HashMap());
	}

	public Integer connectionOpened(String type, InetSocketAddress incoming,
									InetSocketAddress remote, InetSocketAddress destination) {
		Integer id = new Integer(count.incrementAndGet());
		Connection connection = new Connection(type, incoming, remote, destination);

		active.put(id, connection);
		return id;
	}

	public boolean connectionClosed(Integer connectionID, int status, long bytesIn, long bytesOut) {
		// Removing the entry makes a second close of the same id return false and print nothing.
		Connection connection = (Connection)active.remove(connectionID);
		if (connection != null) {
			// The line gives type, the incoming, remote and destination addresses, status, bytes
			// in, bytes out, the time since getStart, and then the date in brackets, separated by
			// single spaces.
			StringBuffer buffer = new StringBuffer(connection.getType());
			buffer.append(' ');
			buffer.append(SocketStringFormatter.format(connection.getIncoming()));
			buffer.append(' ');
			buffer.append(SocketStringFormatter.format(connection.getRemote()));
			buffer.append(' ');
			buffer.append(SocketStringFormatter.format(connection.getDestination()));
			buffer.append(' ');
			buffer.append(status);
			buffer.append(' ');
			buffer.append(bytesIn);
			buffer.append(' ');
			buffer.append(bytesOut);

			Date date = new Date();
			long end = date.getTime();

			buffer.append(' ');
			buffer.append(end - connection.getStart());

			buffer.append(' ');
			buffer.append('[');
			buffer.append(date);
			buffer.append(']');

			println(buffer.toString());
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Doesn't flush, so a line can stay in the writer's buffer until a subclass flushes it.
	 */
	protected void println(String line) {
		writer.println(line);
	}
}
