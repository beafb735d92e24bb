/*
 * Opens the edit dialog that matches the runtime type of the selected item, prefilled with that
 * item, and on OK writes the dialog's values back into the same object. For source ports, filter
 * rules and destinations, the dialog can also name a different owner. In that case the item is
 * taken out of the selected parent's list and appended to the new owner's list. Any dialog
 * returning OK marks the frame dirty once at the end.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.AclDialog;
import nl.peldarex.glacier.gui.administrator.dialog.ConfigurationDialog;
import nl.peldarex.glacier.gui.administrator.dialog.DestDialog;
import nl.peldarex.glacier.gui.administrator.dialog.HostDialog;
import nl.peldarex.glacier.gui.administrator.dialog.LogDialog;
import nl.peldarex.glacier.gui.administrator.dialog.SrcDialog;
import nl.peldarex.glacier.gui.administrator.dialog.UserDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.interfaces.AclProvider;

public class PropertiesAction extends AbstractAction
{
	public PropertiesAction()
	{
		super("Properties...", "props", true, "View and edit the properties of the selected item(s) in the configuration.", KeyEvent.VK_P, ' ');
		// Alt+Enter is set directly as the accelerator.
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK));
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		Object selitem = mf.getSelectedItem();

		// Set only when a dialog returns OK, so that a cancelled edit does not mark the
		// configuration dirty.
		boolean changed = false;

		// The types are checked in order and the first match wins; a selection of any other type,
		// or null, opens no dialog.
		if (selitem instanceof Host)
		{
			Host host = (Host) selitem;

			HostDialog d = new HostDialog(mf, host);
			d.setVisible(true);

			if (d.getResult() == HostDialog.OK)
			{
				d.saveValuesTo(host);
				changed = true;
			}
		}
		else if (selitem instanceof User)
		{
			User user = (User) selitem;

			UserDialog d = new UserDialog(mf, user);
			d.setVisible(true);

			if (d.getResult() == UserDialog.OK)
			{
				d.saveValuesTo(user);
				changed = true;
			}
		}
		else if (selitem instanceof Log)
		{
			Log log = (Log) selitem;

			LogDialog d = new LogDialog(mf, log);
			d.setVisible(true);

			if (d.getResult() == LogDialog.OK)
			{
				d.saveValuesTo(log);
				changed = true;
			}
		}
		else if (selitem instanceof Src)
		{
			Src src = (Src) selitem;
			// Assumes the selected parent of a source port is a Host; the cast fails otherwise.
			Host selparent = (Host) mf.getSelectedParent();

			SrcDialog sld = new SrcDialog(mf, src);
			sld.setVisible(true);

			if (sld.getResult() == SrcDialog.OK)
			{
				sld.saveValuesTo(src);
				changed = true;

				Host hdlghost = sld.getHost();
				// Example: a port under host A that is moved to host B in the dialog is removed
				// from A's list and appended at the end of B's, so it loses its old position.
				if (!selparent.equals(hdlghost))
				{
					selparent.getSrcs().remove(src);
					hdlghost.getSrcs().add(src);
				}
			}
		}
		else if (selitem instanceof Acl)
		{
			Acl acl = (Acl) selitem;
			// The parent is read only as an AclProvider, the interface that exposes the rule list.
			AclProvider aclparent = (AclProvider) mf.getSelectedParent();

			AclDialog ald = new AclDialog(mf, acl);
			ald.setVisible(true);

			if (ald.getResult() == AclDialog.OK)
			{
				ald.saveValuesTo(acl);
				changed = true;

				AclProvider dlgParent = ald.getAclParent();
				if (!aclparent.equals(dlgParent))
				{
					aclparent.getAcls().remove(acl);
					dlgParent.getAcls().add(acl);
				}
			}
		}
		else if (selitem instanceof Dest)
		{
			Dest dest = (Dest) selitem;

			// The selected parent of a destination must be a Src for this cast to succeed.
			Src selparent = (Src) mf.getSelectedParent();

			DestDialog dd = new DestDialog(mf, dest);
			dd.setVisible(true);

			if (dd.getResult() == DestDialog.OK)
			{
				dd.saveValuesTo(dest);
				changed = true;

				Src ddparent = dd.getDestParent();
				if (!selparent.equals(ddparent))
				{
					selparent.getDests().remove(dest);
					ddparent.getDests().add(dest);
				}
			}
		}
		else if (selitem instanceof Configuration)
		{
			Configuration config = (Configuration) selitem;

			ConfigurationDialog cd = new ConfigurationDialog(mf, config);
			cd.setVisible(true);

			// The configuration root has no owner to change, so only its values are saved.
			if (cd.getResult() == ConfigurationDialog.OK)
			{
				cd.saveValuesTo(config);
				changed = true;
			}
		}

		if (changed)
		{
			mf.setDirty(true);
		}
	}
}
