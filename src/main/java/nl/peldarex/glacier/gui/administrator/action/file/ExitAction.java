package nl.peldarex.glacier.gui.administrator.action.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

/**
 * The <code>ExitAction</code> class is an action that will exit the
 * Glacier Administrator from within the program.
 */
public class ExitAction extends AbstractAction {
    
    /**
     * Creates a new exit action.
     */
    public ExitAction() {
        super("Exit",
        		null,
              true,
              "Exit the program.",
              KeyEvent.VK_E,
              ' ');
    }
    
    /**
     * The event performer.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        // A false result from clearDirty cancels the exit and leaves the frame open with its
        // changes.
        final MainFrame FRAME = MainFrame.getInstance();
        if (!FRAME.clearDirty("exiting the program")) {
            return;
        }
        
        // The frame is hidden and disposed before the process ends with status 0.
        FRAME.setVisible(false);
        FRAME.dispose();
        System.exit(0);
    }
    
}
