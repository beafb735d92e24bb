/*
 * Root of the running forwarding setup. It owns the ForwardedHost objects keyed by incoming host
 * string, the user list, and one combined connection logger that port threads write to. Log
 * entries from the configuration become console, file, MySQL or PostgreSQL loggers, which are
 * added to that combined logger. startTime records when this object was created.
 */
package nl.peldarex.glacier.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import nl.peldarex.glacier.Main;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.abstracts.AbstractDescribableElement;
import nl.peldarex.glacier.util.DateTimeUtils;
import nl.peldarex.glacier.util.log.CombinedConnectionLogger;
import nl.peldarex.glacier.util.log.ConnectionLogger;
import nl.peldarex.glacier.util.log.ConsoleConnectionLogger;
import nl.peldarex.glacier.util.log.LogFileConnectionLogger;
import nl.peldarex.glacier.util.log.MySQLConnectionLogger;
import nl.peldarex.glacier.util.log.PostgreSQLConnectionLogger;

public class ForwardedSystem extends AbstractDescribableElement {

	private static final Logger LOGGER = Main.getLogger();

	private final HashMap hosts = new HashMap();
	private final ArrayList users = new ArrayList();
	private final long startTime = DateTimeUtils.getCurrentTime();
	private final CombinedConnectionLogger connectionLogger = new CombinedConnectionLogger("Main combined logger");

	public ForwardedSystem(String description) {
		super(description);
	}

	/**
	 * Keeps at most one ForwardedHost per incoming host string. A repeat call returns the existing
	 * one; its description is kept and the new one is ignored.
	 */
	public ForwardedHost forward(String incomingHost, String description) throws IOException {
		// If host is already forwarded, return the existing instance
		if (isForwarded(incomingHost)) {
			return (ForwardedHost)hosts.get(incomingHost);
		}
		else {
			ForwardedHost host = new ForwardedHost(this, incomingHost, description);
			hosts.put(incomingHost, host);
			return host;
		}
	}

	private boolean isForwarded(String incomingHost) {
		return hosts.containsKey(incomingHost);
	}

	public Object[] getForwardedHosts() {
		return hosts.values().toArray();
	}

	/**
	 * Returns the list itself, so changes the caller makes are seen here.
	 */
	public ArrayList getUsers() {
		return users;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * The log type selects the logger class. An unknown type, or a constructor that throws, leaves
	 * the combined logger unchanged, with the exception only logged as a warning.
	 */
	public void addConnectionLogger(Log log) {
		String type = log.getType();
		String description = log.getDescription();
		String target = log.getAddress();
		LOGGER.info(new StringBuffer("Adding connection logger \"").append(description).append("\"").toString());
		ConnectionLogger logger = null;
		if ("console".equals(type)) {
			logger = new ConsoleConnectionLogger(description);
		}
		else if ("file".equals(type)) {
			try {
				logger = new LogFileConnectionLogger(description, target);
			}
			catch (Exception e) {
				LOGGER.warning(new StringBuffer("Exception while adding file log: ").append(e).toString());
			}
		}
		else if ("mysql".equals(type)) {
			try {
				logger = new MySQLConnectionLogger(description, target);
			}
			catch (Exception e) {
				LOGGER.warning(new StringBuffer("Exception while adding MySQL log: ").append(e).toString());
				e.printStackTrace();
			}
		}
		else if ("postgresql".equals(type)) {
			try {
				logger = new PostgreSQLConnectionLogger(description, target);
			}
			catch (Exception e) {
				LOGGER.warning(new StringBuffer("Exception while adding PostgreSQL log: ").append(e).toString());
				e.printStackTrace();
			}
		}
		if (logger != null) {
			connectionLogger.addConnectionLogger(logger);
		}
	}

	public ConnectionLogger getConnectionLogger() {
		return connectionLogger;
	}

	public ArrayList getConnectionLoggers() {
		return connectionLogger.getConnectionLoggers();
	}

}
