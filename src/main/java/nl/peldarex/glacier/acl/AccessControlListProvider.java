package nl.peldarex.glacier.acl;

/**
 * A generic interface to provide an access-control list.
 *
 * @see AccessControlList
 */
public interface AccessControlListProvider {
  /**
   * Returns the list that decides access; an empty list allows every client.
   */
  public AccessControlList getACL();
}
