package nl.peldarex.glacier.gui.administrator.action.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

/**
 * The <code>RefreshAction</code> is an action that will refresh
 * the statistics and other data held on the remote Glacier host.
 * If the user wants to immediately reload the remote configuration
 * to verify that the data that is being shown is kept up to date,
 * this action will do that.
 */
public class RefreshAction extends AbstractAction {
    
    /**
     * Creates a new action.
     */
    public RefreshAction() {
        super("Refresh",
              "reload",
              false,
              "Refresh the statistics from the remote host.",
              KeyEvent.VK_R,
              ' ');
        // F5 triggers the refresh in addition to the mnemonic R.
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        final MainFrame FRAME = MainFrame.getInstance();
        // Reloading replaces what is shown, so unsaved edits go through clearDirty first. A false
        // result cancels the reload.
        if (!FRAME.clearDirty("reloading the remote configuration")) {
            return;
        }
        
        FRAME.reloadConfiguration();
    }
    
}
