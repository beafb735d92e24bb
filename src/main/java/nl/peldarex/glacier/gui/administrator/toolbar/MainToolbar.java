/*
 * Main toolbar that puts file, edit, add and view actions in one strip, handing the name and list
 * to AbstractToolbar.
 */
package nl.peldarex.glacier.gui.administrator.toolbar;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.toolbar.AbstractToolbar;

public class MainToolbar extends AbstractToolbar {

  protected static String NAME = "Glacier Toolbar";
  /**
   * These are the same Action objects the menus use, so enabled state set on an Action carries
   * over to every control built from it.
   */
  protected static Action[] ACTIONS = {
    Actions.FILE_NEW,
    Actions.FILE_OPEN,
    Actions.FILE_OPENREMOTE,
    null,
    Actions.FILE_SAVE,
    Actions.FILE_SAVEAS,
    null,
    Actions.EDIT_CUT,
    Actions.EDIT_COPY,
    Actions.EDIT_PASTE,
    null,
    Actions.EDIT_MOVEUP,
    Actions.EDIT_MOVEDOWN,
    null,
    Actions.EDIT_PROPERTIES,
    null,
    Actions.ADD_HOST,
    Actions.ADD_USER,
    Actions.ADD_LOG,
    Actions.ADD_SRC,
    Actions.ADD_ACL,
    Actions.ADD_DEST,
    null,
    Actions.VIEW_REFRESH,
  };

  public MainToolbar() {
    super(NAME, ACTIONS);
  }

}
