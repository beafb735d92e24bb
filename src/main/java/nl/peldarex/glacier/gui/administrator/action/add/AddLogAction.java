/*
 * Adds a connection log. Once the LogDialog closes with OK, a Log named by the dialog's
 * description and filled from its fields goes to the end of the configuration's log list, and the
 * frame is marked dirty; any other result leaves everything as it was.
 */
package nl.peldarex.glacier.gui.administrator.action.add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.LogDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Log;

public class AddLogAction extends AbstractAction
{
	public AddLogAction()
	{
		super("Connection log...", "addlog", true, "Add a connection log to the configuration.", KeyEvent.VK_C, ' ');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		LogDialog ld = new LogDialog(mf);
		ld.setVisible(true);

		if (ld.getResult() == LogDialog.OK)
		{
			Log log = new Log(ld.getDescription());
			ld.saveValuesTo(log);

			mf.getConfiguration().getLogs().add(log);
			mf.setDirty(true);
		}
	}
}
