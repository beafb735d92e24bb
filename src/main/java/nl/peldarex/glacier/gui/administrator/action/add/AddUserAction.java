/*
 * Adds a user account by showing a UserDialog and, when it returns OK, building a User from the
 * dialog's description, copying the remaining dialog values into it and appending it to the
 * configuration's user list.
 */
package nl.peldarex.glacier.gui.administrator.action.add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.UserDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.User;

public class AddUserAction extends AbstractAction
{
	public AddUserAction()
	{
		super("User account...", "adduser", true, "Add a user account to the configuration.", KeyEvent.VK_U, ' ');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		UserDialog ud = new UserDialog(mf);
		ud.setVisible(true);

		// Only OK creates the account and marks the configuration dirty.
		if (ud.getResult() == UserDialog.OK)
		{
			// The description goes to the constructor; saveValuesTo then fills in the rest.
			User user = new User(ud.getDescription());
			ud.saveValuesTo(user);

			mf.getConfiguration().getUsers().add(user);
			mf.setDirty(true);
		}
	}
}
