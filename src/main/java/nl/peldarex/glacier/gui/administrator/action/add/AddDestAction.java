/*
 * Adds a destination address by showing a DestDialog. On OK, a fresh Dest is filled from the
 * dialog and appended to the end of the destination list of the source port the dialog returns,
 * and the frame is then marked dirty.
 */
package nl.peldarex.glacier.gui.administrator.action.add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.DestDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Dest;

public class AddDestAction extends AbstractAction
{
	public AddDestAction()
	{
		super("Destination...", "adddest", true, getRequiresToolTip("Add a destination address to a source port in the configuration.", "host interface"), KeyEvent.VK_D, ' ');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		DestDialog dd = new DestDialog(mf);
		dd.setVisible(true);

		// Only OK adds anything. Otherwise the configuration is left as it was.
		if (dd.getResult() == DestDialog.OK)
		{
			Dest dest = new Dest();
			dd.saveValuesTo(dest);

			// The owning source port is the one picked in the dialog.
			dd.getDestParent().getDests().add(dest);
			mf.setDirty(true);
		}
	}
}
