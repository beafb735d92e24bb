/*
 * Help menu holding only the About action with mnemonic H; AbstractMenu skips the mnemonic and
 * item icons on Mac.
 */
package nl.peldarex.glacier.gui.administrator.menu;

import java.awt.event.KeyEvent;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.menu.AbstractMenu;

public class HelpMenu extends AbstractMenu {

  private static final String NAME = "Help";
  private static final Action[] ACTIONS = {
    Actions.HELP_ABOUT,
  };


  public HelpMenu() {
    super(NAME, KeyEvent.VK_H, ACTIONS);
  }

}
