/*
 * Removes the selected item from the list that holds it under its selected parent and marks the
 * frame dirty; if no parent is selected or no containing list is found, nothing happens.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.KeyStroke;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.util.ModelUtils;

public class DeleteAction extends AbstractAction
{
	public DeleteAction()
	{
		super("Delete", "editdelete", false, "Delete the selected item(s) from the configuration.", KeyEvent.VK_D, ' ');
		// Sets the Delete key with no modifiers directly as the accelerator.
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		Object item = mf.getSelectedItem();
		Object parent = mf.getSelectedParent();

		if (parent != null)
		{
			@SuppressWarnings("unchecked")
			ArrayList<Object> list = ModelUtils.getContainingList(item, parent);

			if (list != null)
			{
				// remove(Object) drops the first element equal to the item; the clipboard is not
				// touched.
				list.remove(item);
				mf.setDirty(true);
			}
		}
	}
}
