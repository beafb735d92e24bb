/*
 * Adds a new filter rule by showing an AclDialog and reading its result right after
 * setVisible(true), which depends on the dialog blocking until it is closed. On OK, a fresh Acl is
 * filled from the dialog and appended to the parent chosen in the dialog.
 */
package nl.peldarex.glacier.gui.administrator.action.add;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.AclDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.interfaces.AclProvider;

public class AddAclAction extends AbstractAction
{
	public AddAclAction()
	{
		super("Filter rule...", "addacl", true, getRequiresToolTip("Add a filter rule to a host interface or source port in the configuration.", "host interface or source port"), KeyEvent.VK_F, ' ');
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		AclDialog ad = new AclDialog(mf);
		ad.setVisible(true);

		// Only OK commits. Any other result leaves the model and the dirty flag
		// untouched.
		if (ad.getResult() == AclDialog.OK)
		{
			Acl acl = new Acl();
			ad.saveValuesTo(acl);

			// The owner is taken from the dialog, not from the tree selection.
			AclProvider aclProvider = ad.getAclParent();

			aclProvider.getAcls().add(acl);
			mf.setDirty(true);
		}
	}
}
