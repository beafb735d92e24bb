/*
 * JMenu built from an action array in which null entries become separators; on Mac no mnemonic is
 * set and item icons are removed.
 */
package nl.peldarex.glacier.gui.base.menu;

import com.jgoodies.looks.LookUtils;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AbstractMenu extends JMenu {

  public AbstractMenu(String name, int mnemonic, Action[] actions) {
    super(name);
    if (!LookUtils.IS_OS_MAC) setMnemonic(mnemonic);

    // Items keep array order, and separators take up item indices too.
    for (int i=0; i<actions.length; i++) {
      Action action = actions[i];
      if (action!=null) {
        JMenuItem menuItem = add(action);
        if (LookUtils.IS_OS_MAC) menuItem.setIcon(null);
      } else {
        addSeparator();  // null means separator
      }
    }
  }

}
