/*
 * Context menu for configuration entries: the edit actions from the list, then the whole Add menu
 * as a submenu, a separator, and Properties last.
 */
package nl.peldarex.glacier.gui.administrator.popup;

import com.jgoodies.looks.LookUtils;

import javax.swing.Action;
import javax.swing.JMenuItem;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.administrator.menu.AddMenu;
import nl.peldarex.glacier.gui.base.popup.AbstractPopupMenu;

public class ConfigurationPopupMenu extends AbstractPopupMenu {

  private static final String NAME = "Configuration";
  private static final Action[] ACTIONS = {
    Actions.EDIT_CUT,
    Actions.EDIT_COPY,
    Actions.EDIT_PASTE,
    null,
    Actions.EDIT_MOVEUP,
    Actions.EDIT_MOVEDOWN,
    null,
    Actions.EDIT_DELETE,
  };


  public ConfigurationPopupMenu() {
    super(NAME, ACTIONS);

    add(new AddMenu());
    addSeparator();
    // Properties is added here rather than in ACTIONS so it comes after the submenu; its icon is
    // cleared on Mac, as AbstractMenu does for its own items.
    JMenuItem properties = add(Actions.EDIT_PROPERTIES);
    if (LookUtils.IS_OS_MAC) properties.setIcon(null);
  }

}
