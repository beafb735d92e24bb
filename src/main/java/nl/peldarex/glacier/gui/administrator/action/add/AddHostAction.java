/*
 * Adds a host interface. On OK from a HostDialog, a Host built from the dialog's description and
 * filled with its other values is appended to the configuration's host list, and the frame is
 * marked dirty; a cancelled dialog changes nothing.
 */
package nl.peldarex.glacier.gui.administrator.action.add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.HostDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Host;

public class AddHostAction extends AbstractAction
{
	public AddHostAction()
	{
		super("Host interface...", "addhost", true, "Add a host interface to the configuration.", KeyEvent.VK_H, ' ');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		HostDialog hd = new HostDialog(mf);
		hd.setVisible(true);

		if (hd.getResult() == HostDialog.OK)
		{
			Host host = new Host(hd.getDescription());
			hd.saveValuesTo(host);

			mf.getConfiguration().getHosts().add(host);
			mf.setDirty(true);
		}
	}
}
