/*
 * Builds the Add menu with mnemonic A from a fixed action list; ConfigurationPopupMenu also nests
 * a new instance of it as a submenu.
 */
package nl.peldarex.glacier.gui.administrator.menu;

import java.awt.event.KeyEvent;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.menu.AbstractMenu;

public class AddMenu extends AbstractMenu {

  private static final String NAME = "Add";
  /**
   * The null entry becomes a separator in AbstractMenu, splitting host, user and log from src, acl
   * and dest.
   */
  public static final Action[] ACTIONS = {
    Actions.ADD_HOST,
    Actions.ADD_USER,
    Actions.ADD_LOG,
    null,
    Actions.ADD_SRC,
    Actions.ADD_ACL,
    Actions.ADD_DEST
  };


  public AddMenu() {
    super(NAME, KeyEvent.VK_A, ACTIONS);
  }

}
