/*
 * View menu with refresh and toolbar actions, which also hands the toolbar action its own menu
 * item.
 */
package nl.peldarex.glacier.gui.administrator.menu;

import java.awt.event.KeyEvent;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.menu.AbstractMenu;

public class ViewMenu extends AbstractMenu {

  private static final String NAME = "View";
  private static final Action[] ACTIONS = {
    Actions.VIEW_REFRESH,
    null,
    Actions.VIEW_TOOLBAR,
  };


  public ViewMenu() {
    super(NAME, KeyEvent.VK_V, ACTIONS);

    // Separators take menu positions too, so index ACTIONS.length-1 (2) is the toolbar item, while
    // getItem(1) would return null for the separator.
    Actions.VIEW_TOOLBAR.setJMenuItem(getItem(ACTIONS.length-1));
  }

}
