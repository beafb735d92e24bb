/*
 * Puts the selected item itself on the frame's clipboard, not a copy, and asks the enabler to
 * update the actions; PasteAction makes the copy when pasting.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

public class CopyAction extends AbstractAction
{
	public CopyAction()
	{
		super("Copy", "editcopy", false, "Copy the selected item(s) to the clipboard.", KeyEvent.VK_C, 'C');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();
		Object selItem = mf.getSelectedItem();

		if (selItem != null)
		{
			mf.setClipboard(selItem);
			mf.getEnabler().updateActions();
		}
	}
}
