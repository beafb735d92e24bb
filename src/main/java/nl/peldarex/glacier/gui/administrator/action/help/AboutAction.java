package nl.peldarex.glacier.gui.administrator.action.help;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.AboutDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

/**
 * The <code>AboutAction</code> represents an action that will
 * show detailed information about the Glacier Administrator.
 */
public class AboutAction extends AbstractAction {
    
    /**
     * Creates a new action.
     */
    public AboutAction() {
        super("About Glacier...",
              null,
              true,
              "View version information and details.",
              KeyEvent.VK_A,
              ' ');
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
    	final MainFrame FRAME = MainFrame.getInstance();
    	// A new dialog is built on every invocation, unlike the reused dialog in OpenRemoteAction,
    	// so each showing starts fresh.
    	AboutDialog dialog = new AboutDialog(FRAME);
    	dialog.setVisible(true);
    }
    
}
