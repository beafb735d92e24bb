/*
 * Adds an incoming source port. After a SrcDialog closes with OK, a Src built from its description
 * and values is appended to the source list of the host the dialog returns, not of the host
 * selected in the tree, and the frame is marked dirty.
 */
package nl.peldarex.glacier.gui.administrator.action.add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.SrcDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Src;

public class AddSrcAction extends AbstractAction
{
	public AddSrcAction()
	{
		super("Source port...", "addsrc", true, getRequiresToolTip("Add an incoming source port to a host interface in the configuration.", "host interface"), KeyEvent.VK_S, ' ');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		SrcDialog sd = new SrcDialog(mf);
		sd.setVisible(true);

		if (sd.getResult() == SrcDialog.OK)
		{
			Src src = new Src(sd.getDescription());
			sd.saveValuesTo(src);

			sd.getHost().getSrcs().add(src);
			mf.setDirty(true);
		}
	}
}
