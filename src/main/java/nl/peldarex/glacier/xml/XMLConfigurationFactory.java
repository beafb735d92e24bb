/*
 * Turns a running ForwardedSystem into a Configuration model, for example so that its state can be
 * written out again as XML. build copies the system's description and start time, then fills the
 * model's host, user and log lists. Each host gets its ACL rules and sources. Each source gets its
 * own ACL rules and destinations. All methods are static and share no state: every helper receives
 * the model object it fills together with the live object it reads from.
 */
package nl.peldarex.glacier.xml;

import java.net.InetSocketAddress;
import java.util.Iterator;

import nl.peldarex.glacier.acl.AccessControlListProvider;
import nl.peldarex.glacier.acl.AccessControlRule;
import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.interfaces.AclProvider;
import nl.peldarex.glacier.net.AbstractPortThread;
import nl.peldarex.glacier.net.AdministrationPortThread;
import nl.peldarex.glacier.net.ForwardedDestination;
import nl.peldarex.glacier.net.ForwardedHost;
import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.net.TCPPortThread;
import nl.peldarex.glacier.util.log.ConnectionLogger;
import nl.peldarex.glacier.util.log.ConsoleConnectionLogger;
import nl.peldarex.glacier.util.log.LogFileConnectionLogger;
import nl.peldarex.glacier.util.log.MySQLConnectionLogger;
import nl.peldarex.glacier.util.log.PostgreSQLConnectionLogger;

/**
 * Builds configuration objects from forwarding system objects so that e.g. internal state
 * can be saved to an XML file.
 */
public class XMLConfigurationFactory {
	/**
	 * Build a configuration object from a forwarding system object.
	 * @param forwardedSystem the system to get data from 
	 * @return the constructed configuration object
	 */
	public static Configuration build(ForwardedSystem forwardedSystem) {
		// Description and start time are the only system-level values copied directly; everything
		// else comes from the system's collections below.
		Configuration configuration = new Configuration(forwardedSystem.getDescription());
		configuration.setStartTime(forwardedSystem.getStartTime());
		
		addHosts(configuration, forwardedSystem);
		addUsers(configuration, forwardedSystem);
		addLogs(configuration, forwardedSystem);
		return configuration;
	}

	private static void addLogs(Configuration configuration,
			ForwardedSystem forwardedSystem) {
		Iterator<ConnectionLogger> logIt = forwardedSystem.getConnectionLoggers().iterator();
		while(logIt.hasNext()) {
			ConnectionLogger logger = logIt.next();
			Log log = new Log(logger.getDescription());
			log.setAddress(logger.getAddress());
			
			// A logger of any other class leaves the type unset.
			if(logger instanceof ConsoleConnectionLogger) {
				log.setType(XMLDTD.VAL_CONSOLE);
			} else if(logger instanceof LogFileConnectionLogger) {
				log.setType(XMLDTD.VAL_FILE);
			} else if(logger instanceof MySQLConnectionLogger) {
				log.setType(XMLDTD.VAL_MYSQL);
			} else if(logger instanceof PostgreSQLConnectionLogger) {
				log.setType(XMLDTD.VAL_POSTGRESQL);
			}
			
			// Every logger yields exactly one Log entry, even when none of the type tests above
			// matched.
			configuration.getLogs().add(log);
		}
	}

	private static void addUsers(Configuration configuration,
			ForwardedSystem forwardedSystem) {
		Iterator<User> userIt = forwardedSystem.getUsers().iterator();
		while(userIt.hasNext()) {
			User user = userIt.next();
			// The same User instances are added, not copies, so the Configuration and the system
			// share them.
			configuration.getUsers().add(user);
		}
	}

	private static void addHosts(Configuration configuration,
			ForwardedSystem forwardedSystem) {
		// The hosts arrive as Object[], and each element is cast to ForwardedHost; an element of
		// any other class throws ClassCastException.
		Object[] fwdHosts = forwardedSystem.getForwardedHosts();
		for(int iHost = 0; iHost < fwdHosts.length; iHost ++) {
			ForwardedHost fwdHost = (ForwardedHost)fwdHosts[iHost];
			Host host = new Host(fwdHost.getDescription());
			host.setAddress(fwdHost.getIncomingHost());
			
			// Host-level ACL rules are collected before the host's sources, which carry their own
			// separate rule lists.
			addAcls(host, fwdHost);
			addSrcs(host, fwdHost);
			
			configuration.getHosts().add(host);
		}
	}

	private static void addSrcs(Host host, ForwardedHost fwdHost) {
		Object[] portThreads = fwdHost.getPortThreads();
		for(int iPort = 0; iPort < portThreads.length; iPort ++) {
			AbstractPortThread portThread = (AbstractPortThread)portThreads[iPort];
			
			Src src = new Src(portThread.getDescription());
			// The admin test comes first, so a thread that matches both classes is recorded as
			// admin; any other thread class leaves the type unset.
			if(portThread instanceof AdministrationPortThread) {
				src.setType(XMLDTD.VAL_ADMIN);
			} else if(portThread instanceof TCPPortThread) {
				src.setType(XMLDTD.VAL_TCP);
			}
			
			// The port must be set before addDests runs, because that method compares each
			// destination port with src.getPort().
			src.setPort(portThread.getIncomingPort());

			src.setSpeedLimitIn(portThread.getSpeedLimitIn());
			src.setSpeedLimitOut(portThread.getSpeedLimitOut());
			src.setTimeLimit(portThread.getTimeLimit());
			src.setTransferLimitIn(portThread.getTransferLimitIn());
			src.setTransferLimitOut(portThread.getTransferLimitOut());
			
			// These counters are runtime statistics of the port thread, copied as they stand at
			// the moment of the call.
			src.setConnectionsAllowed(portThread.getConnectionsAllowed());
			src.setConnectionsDenied(portThread.getConnectionsDenied());
			
			addAcls(src, portThread);
			addDests(src, portThread);
			
			host.getSrcs().add(src);
		}
	}

	/**
	 * Add the destinations of a port thread to the source. The port is only set
	 * when it differs from the source port.
	 */
	private static void addDests(Src src, AbstractPortThread portThread) {
		Iterator<ForwardedDestination> fwdDestIt = portThread.getDestinations().iterator();
		while(fwdDestIt.hasNext()) {
			ForwardedDestination fwdDest = fwdDestIt.next();
			InetSocketAddress address = fwdDest.getAddress();
			
			Dest dest = new Dest();
			// The destination is stored as a textual IP address, not as a host name.
			dest.setAddress(address.getAddress().getHostAddress());
			int destPort = address.getPort();
			if(destPort != src.getPort()) {
				dest.setPort(destPort);
			}
			dest.setBytesIn(fwdDest.getBytesIn());
			dest.setBytesOut(fwdDest.getBytesOut());
			dest.setThreadCountTotal(fwdDest.getThreadCountTotal());
			dest.setThreadCountActive(fwdDest.getThreadCountActive());
			dest.setThreadCountError(fwdDest.getThreadCountError());
			
			src.getDests().add(dest);
		}
	}
	
	/**
	 * Serves both hosts and sources, since each is an AclProvider; every rule's type, match,
	 * allowed flag and operator are copied one to one into a new Acl.
	 */
	@SuppressWarnings("unchecked")
	private static void addAcls(AclProvider providerModel, AccessControlListProvider provider) {
		Iterator<AccessControlRule> aclIt = provider.getACL().iterator();
		while(aclIt.hasNext()) {
			AccessControlRule rule = aclIt.next();
			
			Acl acl = new Acl();
			acl.setType(rule.getType());
			acl.setMatch(rule.getMatch());
			acl.setAllowed(rule.isAllowed());
			acl.setOperator(rule.getOperator());
			
			providerModel.getAcls().add(acl);
		}
	}
}
