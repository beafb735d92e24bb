/*
 * Edit menu with mnemonic E; AbstractMenu turns each action into an item and each null into a
 * separator, so the list shows as four groups.
 */
package nl.peldarex.glacier.gui.administrator.menu;

import java.awt.event.KeyEvent;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.menu.AbstractMenu;

public class EditMenu extends AbstractMenu {

  private static final String NAME = "Edit";
  /**
   * Array order is the on-screen order, with Properties alone in the last group.
   */
  private static final Action[] ACTIONS = {
    Actions.EDIT_CUT,
    Actions.EDIT_COPY,
    Actions.EDIT_PASTE,
    null,
    Actions.EDIT_MOVEUP,
    Actions.EDIT_MOVEDOWN,
    null,
    Actions.EDIT_DELETE,
    null,
    Actions.EDIT_PROPERTIES,
  };


  public EditMenu() {
    super(NAME, KeyEvent.VK_E, ACTIONS);
  }

}
