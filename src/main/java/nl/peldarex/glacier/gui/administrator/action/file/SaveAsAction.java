package nl.peldarex.glacier.gui.administrator.action.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

/**
 * The <code>SaveAsAction</code> class represents an action that
 * allows you to save a configuration file under a new name.
 */
public class SaveAsAction extends AbstractAction {
    
    /**
     * Constructs a new Save As action.
     */
    public SaveAsAction() {
        super("Save as...",
              "filesaveas",
              true,
              "Save the configuration to disk under a new name.",
              KeyEvent.VK_A,
              ' ');
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        final MainFrame FRAME = MainFrame.getInstance();
        final JFileChooser CHOOSER = FRAME.getChooser();
        
        final int RESULT = CHOOSER.showSaveDialog(FRAME);
        // A cancelled chooser changes nothing.
        if (RESULT == JFileChooser.APPROVE_OPTION) {
            // The new file is stored before Save runs, so it stays the frame's file even if the
            // write then fails.
            FRAME.setFile(CHOOSER.getSelectedFile());
            FRAME.invokeAction(Actions.FILE_SAVE);
        }
    }
    
}
