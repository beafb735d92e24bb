/*
 * Sends each event to every added logger under one id of its own. connectionOpened numbers
 * connections from 1 upward and records the id each child logger returns. connectionClosed removes
 * that record from the active map and closes the connection in each child under the child's own
 * id.
 */
package nl.peldarex.glacier.util.log;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CombinedConnectionLogger extends AbstractConnectionLogger {

	private final ArrayList logs;
	private final AtomicInteger count;
	private final Map active;

	public CombinedConnectionLogger(String description) {
		super(description);

		logs = new ArrayList();
		count = new AtomicInteger();

		active = Collections.synchronizedMap(new HashMap());
	}

	public void addConnectionLogger(ConnectionLogger connectionLogger) {
		logs.add(connectionLogger);
	}

	public ArrayList getConnectionLoggers() {
		return logs;
	}

	public Integer connectionOpened(String type, InetSocketAddress incoming,
									InetSocketAddress remote, InetSocketAddress destination) {
		Integer id = new Integer(count.incrementAndGet());
		Map logIDs = new HashMap();

		Iterator loggers = logs.iterator();
		while (loggers.hasNext()) {
			ConnectionLogger logger = (ConnectionLogger)loggers.next();

			Integer loggerID = logger.connectionOpened(type, incoming, remote, destination);
			logIDs.put(logger, loggerID);
		}

		// Denied and error events inherited from the base class also pass through here, so
		// children see them as an open followed by a close.
		active.put(id, logIDs);
		return id;
	}

	public boolean connectionClosed(Integer connectionID, int status, long bytesIn, long bytesOut) {
		// Stays true only if every child reports success; a failing child doesn't stop the
		// remaining children from being closed.
		boolean r = true;

		Map map = (Map)active.remove(connectionID);
		Iterator loggers = map.keySet().iterator();
		while (loggers.hasNext()) {
			ConnectionLogger logger = (ConnectionLogger)loggers.next();

			Integer loggerID = (Integer)map.get(logger);
			if (!logger.connectionClosed(loggerID, status, bytesIn, bytesOut)) {
				r = false;
			}
		}

		return r;
	}
}
