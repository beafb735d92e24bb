package nl.peldarex.glacier.acl;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An access-control-list definition. Can be used to collect
 * {@link AccessControlRule}s for a single set. The {@link #isAllowed(InetSocketAddress)}
 * method determines whether some types of access can be granted to some
 * client based on the applicable AccessControlRules in the set, constructing
 * truth using the truthfulness of each AccessControlRule.
 * 
 * @see AccessControlRule
 */
public class AccessControlList extends ArrayList {

  /**
   * Extends {@link java.util.ArrayList}, to only allow {@link AccessControlRule}s to be added.
   */
  public boolean add(Object obj) {
    // Other objects are refused without an exception, so isAllowed can cast every element.
    if (obj instanceof AccessControlRule)
      return super.add(obj);

    return false;
  }

  /**
   * Whether the Client specified by the given {@link InetSocketAddress} is allowed to access some resource.
   */
  public boolean isAllowed(InetSocketAddress address) {
    boolean allowed; 
    
    // An empty list allows every client.
    if (size() == 0)
      allowed = true;

    else {
      // With rules present, the start state is deny and each rule folds into the result in list
      // order, so the order of rules matters.
      allowed = false;

      Iterator acl = this.iterator();

      while (acl.hasNext()) {
        AccessControlRule rule = (AccessControlRule) acl.next();

        allowed = rule.isAllowed(address, allowed);
      } 
    }

    return allowed; 
  }
}
