package nl.peldarex.glacier.gui.administrator.action.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JOptionPane;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.xml.XMLConfigurationWriter;

/**
 * The <code>SaveAction</code> represents an action that saves a
 * modified configuration to disk, while retaining the file name.
 * If no file is associated with this configuration, this action
 * will call the <code>SaveAsAction</code> instead.
 */
public class SaveAction extends AbstractAction {
    
    /**
     * Constructs a new save action.
     */
    public SaveAction() {
        super("Save",
              "filesave",
              true,
              "Save the configuration to disk.",
              KeyEvent.VK_S,
              'S');
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        final MainFrame FRAME = MainFrame.getInstance();
        
        final File FILE = FRAME.getFile();
        // Without a file, Save As runs instead. It sets a file and invokes this action again, so
        // this branch is taken at most once per save.
        if (FILE == null) {
            FRAME.invokeAction(Actions.FILE_SAVEAS);
        } else {
            try {
                XMLConfigurationWriter.writeXMLConfiguration(FRAME.getConfiguration(), FILE);
                // The dirty flag is cleared only after the write has returned. On failure it is
                // left as it was, and the error is shown with the file path.
                FRAME.setDirty(false);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(FRAME, "An error occurred while saving the configuration to the file " + FILE.getPath() + ".\n" +
                                              "The error message is: " + e.toString(),
                                              "Error while saving configuration",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
}
