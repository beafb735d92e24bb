/*
 * Holds one shared Swing Action instance for every menu and toolbar command of the administrator
 * window, grouped by menu: file, edit, add, view and help. All fields are static final and are
 * created in declaration order when the class is first initialized, so each command exists once.
 * Any menu item or button bound to the same instance shares its enabled state and other
 * properties. Other actions reach their peers through these fields, as CutAction does with
 * EDIT_COPY and EDIT_DELETE.
 */
package nl.peldarex.glacier.gui.administrator.action;

import javax.swing.Action;

import nl.peldarex.glacier.gui.administrator.action.add.AddAclAction;
import nl.peldarex.glacier.gui.administrator.action.add.AddDestAction;
import nl.peldarex.glacier.gui.administrator.action.add.AddHostAction;
import nl.peldarex.glacier.gui.administrator.action.add.AddLogAction;
import nl.peldarex.glacier.gui.administrator.action.add.AddSrcAction;
import nl.peldarex.glacier.gui.administrator.action.add.AddUserAction;
import nl.peldarex.glacier.gui.administrator.action.edit.CopyAction;
import nl.peldarex.glacier.gui.administrator.action.edit.CutAction;
import nl.peldarex.glacier.gui.administrator.action.edit.DeleteAction;
import nl.peldarex.glacier.gui.administrator.action.edit.MoveDownAction;
import nl.peldarex.glacier.gui.administrator.action.edit.MoveUpAction;
import nl.peldarex.glacier.gui.administrator.action.edit.PasteAction;
import nl.peldarex.glacier.gui.administrator.action.edit.PropertiesAction;
import nl.peldarex.glacier.gui.administrator.action.file.ExitAction;
import nl.peldarex.glacier.gui.administrator.action.file.NewAction;
import nl.peldarex.glacier.gui.administrator.action.file.OpenAction;
import nl.peldarex.glacier.gui.administrator.action.file.OpenRemoteAction;
import nl.peldarex.glacier.gui.administrator.action.file.SaveAction;
import nl.peldarex.glacier.gui.administrator.action.file.SaveAsAction;
import nl.peldarex.glacier.gui.administrator.action.help.AboutAction;
import nl.peldarex.glacier.gui.administrator.action.view.RefreshAction;
import nl.peldarex.glacier.gui.administrator.action.view.ShowToolbarAction;

public class Actions
{
	/**
	 * A constructor that throws here makes the initialization of the whole class fail, so no field
	 * of Actions would then be usable.
	 */
	public static final Action FILE_NEW = new NewAction();
	public static final Action FILE_OPEN = new OpenAction();
	public static final Action FILE_OPENREMOTE = new OpenRemoteAction();
	public static final Action FILE_SAVE = new SaveAction();
	public static final Action FILE_SAVEAS = new SaveAsAction();
	public static final Action FILE_EXIT = new ExitAction();

	/**
	 * CutAction looks these up only when it runs, not while it is constructed, so the field order
	 * does not matter for that link.
	 */
	public static final Action EDIT_CUT = new CutAction();
	public static final Action EDIT_COPY = new CopyAction();
	public static final Action EDIT_PASTE = new PasteAction();
	public static final Action EDIT_MOVEUP = new MoveUpAction();
	public static final Action EDIT_MOVEDOWN = new MoveDownAction();
	public static final Action EDIT_DELETE = new DeleteAction();
	public static final Action EDIT_PROPERTIES = new PropertiesAction();

	public static final Action ADD_HOST = new AddHostAction();
	public static final Action ADD_SRC = new AddSrcAction();
	public static final Action ADD_DEST = new AddDestAction();
	public static final Action ADD_ACL = new AddAclAction();
	public static final Action ADD_USER = new AddUserAction();
	public static final Action ADD_LOG = new AddLogAction();

	public static final Action VIEW_REFRESH = new RefreshAction();
	/**
	 * Declared with its concrete type rather than Action, so callers can use members of
	 * ShowToolbarAction without a cast.
	 */
	public static final ShowToolbarAction VIEW_TOOLBAR = new ShowToolbarAction();

	public static final Action HELP_ABOUT = new AboutAction();
}
