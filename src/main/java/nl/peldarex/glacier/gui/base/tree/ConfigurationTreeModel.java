/*
 * Serves a Configuration to a JTree by answering child, count and leaf queries directly from the
 * model lists instead of from tree nodes. getChild and getChildCount must agree for each parent
 * type and show mode. A Configuration parent yields hosts, users and logs, a Host yields its Acls
 * then its Srcs, and a Src yields its Acls then its Dests, with Acls hidden in RUNNING mode. The
 * show value is fixed at construction, so changing the mode means building a new model.
 */
package nl.peldarex.glacier.gui.base.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;

/**
 * Tree model over a Configuration; the show mode selects which parts of the
 * configuration appear as children.
 */
public class ConfigurationTreeModel extends DefaultTreeModel {

  public static final int ALL = 0;
  public static final int HOSTS = 1;
  public static final int USERS = 2;
  public static final int RUNNING = 3;

  protected final Configuration configuration;
  /**
   * Must be one of ALL, HOSTS, USERS or RUNNING; any other value gives a Configuration no children
   * and makes getChild return the placeholder string.
   */
  protected final int show;

  public ConfigurationTreeModel(Configuration configuration, int show) {
    super(new DefaultMutableTreeNode(configuration));
    this.configuration = configuration;
    this.show = show;
  }


  /**
   * Returns the configuration itself rather than the node given to the superclass, so every path
   * the tree builds starts from the Configuration object.
   */
  public Object getRoot() {
    return this.configuration;
  }


  public Object getChild(Object object, int index) {
    if (object instanceof Configuration) {
      Configuration conf = (Configuration) object;
      switch (show) {

        case ALL:
          int hosts = conf.getHosts().size();
          int users = conf.getUsers().size();
          int logs = conf.getLogs().size();
          // Children are laid end to end: with 2 hosts and 3 users, index 1 is host 1, index 4 is
          // user 2 and index 5 is log 0.
          if (index<hosts) return conf.getHosts().get(index);
          else if (index<(hosts+users)) return conf.getUsers().get(index-hosts);
          else return conf.getLogs().get(index-hosts-users);

        case HOSTS:
        case RUNNING:
          // RUNNING shows the same top level as HOSTS and differs only below hosts and sources.
          return conf.getHosts().get(index);

        case USERS:
          return conf.getUsers().get(index);

      }
    } else if (object instanceof Host) {
      Host host = (Host) object;

      // If we are running in RUNNING mode we do not show ACLs
      if (show == RUNNING) return host.getSrcs().get(index);

      // Otherwise we list all the Acl's first, followed by Src's
      int acls = host.getAcls().size();
      // With 2 acls, index 3 maps to src 1, while indices 0 and 1 stay acls.
      if (index>=acls) return host.getSrcs().get(index-acls);
      return host.getAcls().get(index);

    } else if (object instanceof Src) {
      Src src = (Src) object;

      // If we are running in RUNNING mode we do not show ACLs
      if (show == RUNNING) return src.getDests().get(index);

      // Otherwise we list all the Acl's first, followed by Dest's
      int acls = src.getAcls().size();
      if (index>=acls) return src.getDests().get(index-acls);
      return src.getAcls().get(index);

    }

    // Reached for any other parent type or an unlisted show value; getChildCount reports 0 for
    // these.
    return "Unknown node";
  }


  public int getChildCount(Object object) {
    if (object instanceof Configuration) {
      Configuration conf = (Configuration) object;
      switch (show) {
        case ALL:
          // Must equal the layout used in getChild's ALL case, or indices past the end would run
          // off the log list.
          return conf.getHosts().size() + conf.getUsers().size() + conf.getLogs().size();
        case HOSTS:
        case RUNNING:
          return conf.getHosts().size();
        case USERS:
          return conf.getUsers().size();
      }

    } else if (object instanceof Host) {
      Host host = (Host) object;
      int srcs = host.getSrcs().size();
      switch (show) {
        case RUNNING:
          return srcs;
        default:
          // Every mode except RUNNING counts acls as well, matching getChild's acl-first layout.
          return host.getAcls().size() + srcs;
      }

    } else if (object instanceof Src) {
      Src src = (Src) object;
      int dests = src.getDests().size();
      switch (show) {
        case RUNNING:
          return dests;
        default:
          return src.getAcls().size() + dests;
      }
    }

    return 0;
  }


  /**
   * Acl, Dest, User and Log are always leaves, and everything else never is, so a Host or Src with
   * no children is still not reported as a leaf.
   */
  public boolean isLeaf(Object object) {
    if (object instanceof Acl || object instanceof Dest ||
        object instanceof User || object instanceof Log)
      return true;
    return false;
  }

}
