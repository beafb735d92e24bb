package nl.peldarex.glacier.gui.administrator.action.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

/**
 * The <code>NewAction</code> action will clear the current
 * configuration, and create a new configuration, to start
 * off with.
 */
public class NewAction extends AbstractAction {
    
    /**
     * Creates a new action.
     */
    public NewAction() {
        super("New...",
              "filenew",
              true,
              "Create a new Glacier configuration file.",
              KeyEvent.VK_N,
              'N');
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        final MainFrame FRAME = MainFrame.getInstance();
        // If clearDirty returns false, the current configuration stays. Otherwise it is replaced
        // by a fresh one from getNewConfiguration.
        if (!FRAME.clearDirty("creating a new configuration")) {
            return;
        }
        
        // A new configuration has no file yet, so Save goes through Save as.
        FRAME.setFile(null);
        FRAME.setConfiguration(FRAME.getNewConfiguration());
    }
    
}
