/*
 * Cuts by running the copy action and then the delete action through the frame.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

public class CutAction extends AbstractAction
{
	public CutAction()
	{
		super("Cut", "editcut", false, "Cut the selected item(s) to the clipboard.", KeyEvent.VK_T, 'X');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();
		// Copy must run first, so that the clipboard holds the item before delete takes it out of
		// its list.
		mf.invokeAction(Actions.EDIT_COPY);
		mf.invokeAction(Actions.EDIT_DELETE);
	}
}
