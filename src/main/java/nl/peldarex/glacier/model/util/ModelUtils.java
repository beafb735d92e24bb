/*
 * Static helpers that read a configuration model. They test whether hosts and sources exist, and
 * find the list in a parent that holds a given child element. They also gather every host and
 * destination address into a sorted array, and map a name and hash pair to an authorization level.
 * Nothing here changes the model, apart from what a caller does with the live list that
 * getContainingList returns.
 */
package nl.peldarex.glacier.model.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.interfaces.AclProvider;
import nl.peldarex.glacier.util.CollectionUtils;

public class ModelUtils {

	/**
	 * Authorization levels returned by getUserAuthorization. AUTH_NONE comes back both for an
	 * unknown user and for a known user whose type is neither admin nor monitor.
	 */
	public static final int AUTH_NONE = -1;
	public static final int AUTH_ADMIN = 1;
	public static final int AUTH_MONITOR = 2;

	public static boolean hasHosts(Configuration configuration) {
		return configuration.getHosts().size() != 0;
	}

	/** This method iterates over the hosts until it finds one with a src.
	 */
	public static boolean hasSrcs(Configuration configuration) {
		Iterator i = configuration.getHosts().iterator();
		while (i.hasNext()) {
			Host host = (Host)i.next();
			if (host.getSrcs().size() != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Picks the parent's list by the child's class. A parent of the wrong type throws a
	 * ClassCastException, which is swallowed, so the result is null. It is also null for a null
	 * argument or for a child of any other class.
	 */
	public static ArrayList getContainingList(Object child, Object parent) {
		if (child == null || parent == null) {
			return null;
		}
		ArrayList list = null;
		try {
			if (child instanceof Acl) {
				list = ((AclProvider)parent).getAcls();
			}
			else if (child instanceof Src) {
				list = ((Host)parent).getSrcs();
			}
			else if (child instanceof Dest) {
				list = ((Src)parent).getDests();
			}
			else if (child instanceof User) {
				list = ((Configuration)parent).getUsers();
			}
			else if (child instanceof Host) {
				list = ((Configuration)parent).getHosts();
			}
			else if (child instanceof Log) {
				list = ((Configuration)parent).getLogs();
			}
		}
		catch (Exception e) {}
		return list;
	}

	public static String[] getUsedHosts(Configuration rootElement) {
		// Create structure for host collection
		ArrayList hosts = new ArrayList();
		Iterator i = rootElement.getHosts().iterator();
		while (i.hasNext()) {
			Host host = (Host)i.next();
			// Add local address
			CollectionUtils.addUnique(hosts, host.getAddress());
			Iterator j = host.getSrcs().iterator();
			while (j.hasNext()) {
				Src src = (Src)j.next();
				Iterator k = src.getDests().iterator();
				while (k.hasNext()) {
					Dest dest = (Dest)k.next();
					// Add remote address
					CollectionUtils.addUnique(hosts, dest.getAddress());
				}
			}
		}
		// A host or dest whose address is not set yet has none to offer.
		hosts.remove(null);
		// Sorts by natural order, so the collected addresses must be mutually comparable. The
		// array then holds each one's toString.
		Collections.sort(hosts);

		// Store in array
		int size = hosts.size();
		String[] result = new String[size];
		for (int j = 0; j < size; j++) {
			result[j] = hosts.get(j).toString();
		}

		return result;
	}

	public static int getUserAuthorization(ArrayList users, User questionedUser) {
		int auth = AUTH_NONE;
		Iterator i = users.iterator();
		while (i.hasNext()) {
			Object userObject = i.next();
			if (!(userObject instanceof User)) {
				continue;
			}
			User validUser = (User)userObject;
			// A user matches only if both name and hash are equal. The first match ends the search
			// even when its type grants no access.
			if (validUser.getName().equals(questionedUser.getName())
					&& validUser.getHash().equals(questionedUser.getHash())) {
				String type = validUser.getType();
				if ("admin".equals(type)) {
					auth = AUTH_ADMIN;
				}
				else if ("monitor".equals(type)) {
					auth = AUTH_MONITOR;
				}
				break;
			}
		}
		return auth;
	}

}
