/*
 * Base for dialogs that build a connection log target string. Subclasses supply getLogTarget, and
 * validation rejects a null or whitespace-only target.
 */
package nl.peldarex.glacier.gui.administrator.dialog.logtarget;

import java.awt.Component;

import nl.peldarex.glacier.gui.administrator.dialog.AbstractPropertiesDialog;

public abstract class AbstractLogTargetDialog extends AbstractPropertiesDialog {

	public AbstractLogTargetDialog(Component parent, String target) {
		super(parent);
		setTitle("Connection target assistance");
	}
	
	public abstract String getLogTarget();
	
	protected void validateInput() throws Exception {
		// The target is rebuilt from the fields at validation time.
		String target = getLogTarget();
		if(target == null || target.trim().length() == 0) 
			throw new Exception("The connection log target can not be empty.");
	}
}
