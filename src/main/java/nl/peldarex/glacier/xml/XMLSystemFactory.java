/*
 * Turns a parsed Configuration into a ForwardedSystem named by the configuration's description.
 * build adds hosts first, then users, then connection loggers. For each host it gets a
 * ForwardedHost from the system and copies the host's access rules onto it. It then creates one
 * port thread per source, copies that source's limits and rules onto the thread, and attaches the
 * source's destinations to it. The model collections are raw, so each element is cast to its model
 * type as it is read.
 */
package nl.peldarex.glacier.xml;

import java.io.IOException;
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
import nl.peldarex.glacier.net.ForwardedDestination;
import nl.peldarex.glacier.net.ForwardedHost;
import nl.peldarex.glacier.net.ForwardedSystem;

/**
 * Utility class to instantiate a {@link ForwardedSystem} from a {@link Configuration} object.
 * 
 */
public class XMLSystemFactory {

    /**
     * An IOException from forwarding a host or a source escapes from here, so no partly built
     * system is returned to the caller.
     */
    public static ForwardedSystem build(Configuration config) throws IOException {
	ForwardedSystem fs = new ForwardedSystem(config.getDescription());
	addHosts(fs, config);
	addUsers(fs, config);
	addLogs(fs, config);
	return fs;
    }

    private static void addLogs(ForwardedSystem fs, Configuration config) {
	Iterator logs = config.getLogs().iterator();
	while (logs.hasNext()) {
	    Log log = (Log) logs.next();
	    fs.addConnectionLogger(log);
	}
    }

    private static void addUsers(ForwardedSystem fs, Configuration config) {
	Iterator users = config.getUsers().iterator();
	while (users.hasNext()) {
	    User user = (User) users.next();
	    fs.getUsers().add(user);
	}
    }

    private static void addHosts(ForwardedSystem fs, Configuration config) throws IOException {
	Iterator hosts = config.getHosts().iterator();
	while (hosts.hasNext()) {
	    Host host = (Host) hosts.next();
	    // The ForwardedHost comes from the system itself, so the rules and sources added below
	    // belong to that system.
	    ForwardedHost fh = fs.forward(host.getAddress(), host.getDescription());
	    addAcls(fh, host);
	    addSrcs(fh, host);
	}
    }

    private static void addSrcs(ForwardedHost fh, Host host) throws IOException {
	Iterator srcs = host.getSrcs().iterator();
	while (srcs.hasNext()) {
	    Src src = (Src) srcs.next();
	    // The port thread is created by the host from the source, and the description, speed, time
	    // and transfer limits are then copied onto it one by one.
	    AbstractPortThread apt = fh.forward(src);
	    apt.setDescription(src.getDescription());
	    apt.setSpeedLimitIn(src.getSpeedLimitIn());
	    apt.setSpeedLimitOut(src.getSpeedLimitOut());
	    apt.setTimeLimit(src.getTimeLimit());
	    apt.setTransferLimitIn(src.getTransferLimitIn());
	    apt.setTransferLimitOut(src.getTransferLimitOut());
	    addAcls(apt, src);
	    addDests(apt, src);
	}
    }

    private static void addDests(AbstractPortThread apt, Src src) throws IOException {
	Iterator dests = src.getDests().iterator();
	while (dests.hasNext()) {
	    Dest dest = (Dest) dests.next();
	    // a destination without its own port uses the source port
	    int port = dest.getPort() == -1 ? src.getPort() : dest.getPort();
	    apt.addDestination(new ForwardedDestination(new InetSocketAddress(dest.getAddress(), port)));
	}
    }

    /**
     * Used for both hosts and sources, since each reads from an AclProvider and writes to an
     * AccessControlListProvider. Every Acl becomes one AccessControlRule carrying its type, match,
     * allowed flag and operator, added in the order the model list iterates.
     */
    private static void addAcls(AccessControlListProvider aclListProvider, AclProvider aclProvider) {
	Iterator acls = aclProvider.getAcls().iterator();
	while (acls.hasNext()) {
	    Acl acl = (Acl) acls.next();
	    AccessControlRule acr = new AccessControlRule(acl.getType(), acl.getMatch(), acl.isAllowed(),
		    acl.getOperator());
	    aclListProvider.getACL().add(acr);
	}
    }

}
