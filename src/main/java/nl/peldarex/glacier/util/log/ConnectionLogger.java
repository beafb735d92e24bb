/*
 * Contract for connection logs: connectionOpened returns an id that the same logger's
 * connectionClosed or connectionError later takes, and the constants below are the values passed
 * as status.
 */
package nl.peldarex.glacier.util.log;

import java.net.InetSocketAddress;

public interface ConnectionLogger {

	public static final int ACCEPTED = 200;

	public static final int DENIED = 401;
	public static final int FORBIDDEN = 403;

	public static final int ERROR = 501;

	public Integer connectionOpened(String type, InetSocketAddress incoming,
									InetSocketAddress remote, InetSocketAddress destination);

	public boolean connectionClosed(Integer connectionID,
									int status, long bytesIn, long bytesOut);

	public void connectionDenied(String type, InetSocketAddress incoming,
								 InetSocketAddress remote);

	public void connectionError(Integer connectionID);

	public String getDescription();

	public String getAddress();
}
