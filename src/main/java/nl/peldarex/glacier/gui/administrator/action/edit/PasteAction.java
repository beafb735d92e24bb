/*
 * Pastes a copy of the clipboard object into the list of matching kind under the selected item,
 * then marks the frame dirty.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.util.ModelUtils;
import nl.peldarex.glacier.util.SerializableUtils;

public class PasteAction extends AbstractAction
{
	public PasteAction()
	{
		super("Paste", "editpaste", false, "Paste the item(s) from the clipboard into the configuration.", KeyEvent.VK_P, 'V');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		Object clipboard = mf.getClipboard();
		Object item = mf.getSelectedItem();

		if (item != null && clipboard != null)
		{
			@SuppressWarnings("unchecked")
			ArrayList<Object> list = ModelUtils.getContainingList(clipboard, item);

			if (list != null && clipboard instanceof Serializable)
			{
				Serializable clip = (Serializable) clipboard;
				// The clipboard keeps its object, so each paste appends a new, separate copy at
				// the end of the list; a null copy adds nothing.
				Object copy = SerializableUtils.copy(clip);

				if (copy != null)
				{
					list.add(copy);
					mf.setDirty(true);
				}
			}
		}
	}
}
