/*
 * File menu with mnemonic F built from the shared action list, then trimmed on Mac so that Exit is
 * not shown.
 */
package nl.peldarex.glacier.gui.administrator.menu;

import com.jgoodies.looks.LookUtils;

import java.awt.event.KeyEvent;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.menu.AbstractMenu;

public class FileMenu extends AbstractMenu {

  private static final String NAME = "File";
  private static final Action[] ACTIONS = {
    Actions.FILE_NEW,
    Actions.FILE_OPEN,
    null,
    Actions.FILE_OPENREMOTE,
    null,
    Actions.FILE_SAVE,
    Actions.FILE_SAVEAS,
    null,
    Actions.FILE_EXIT,
  };


  public FileMenu() {
    super(NAME, KeyEvent.VK_F, ACTIONS);

    // On Mac we remove the Exit and the separator preceding it
    if (LookUtils.IS_OS_MAC) {
      // The list ends with a separator followed by Exit, so removing the last item twice drops
      // Exit first and then the separator; reordering ACTIONS changes what these two calls remove.
      remove(getItemCount()-1);
      remove(getItemCount()-1);
    }
  }

}
