/*
 * Builds a named popup menu from an array of actions, with one menu item per non-null action and a
 * separator for each null entry.
 */
package nl.peldarex.glacier.gui.base.popup;

import com.jgoodies.looks.LookUtils;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class AbstractPopupMenu extends JPopupMenu {

  public AbstractPopupMenu(String name, Action[] actions) {
    super(name);

    // Built like AbstractMenu: items in array order, null adds a separator.
    for (int i=0; i<actions.length; i++) {
      Action action = actions[i];
      if (action!=null) {
        JMenuItem menuItem = add(action);
        // On Mac OS the item's icon is removed, so popup items there show text only.
        if (LookUtils.IS_OS_MAC) menuItem.setIcon(null);
      } else {
        addSeparator();
      }
    }
  }

}
