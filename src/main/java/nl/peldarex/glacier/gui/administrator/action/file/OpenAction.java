/*
 * Loads a configuration from a local file the user picks with the main frame's shared chooser, and
 * makes it the frame's current configuration. Nothing opens unless clearDirty first settles
 * unsaved changes. After a load, the frame gets the configuration, then the file, then a cleared
 * dirty flag. A load failure shows an error dialog instead.
 */
package nl.peldarex.glacier.gui.administrator.action.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.xml.XMLConfigurationLoader;

/**
 * The <code>OpenAction</code> action is triggered if you want
 * to open a local configuration file.
 */
public class OpenAction extends AbstractAction {
    
    /**
     * Creates a new open action.
     */
    public OpenAction() {
        super("Open...",
              "fileopen",
              true,
              "Open an existing Glacier configuration file.",
              KeyEvent.VK_O,
              'O');
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        final MainFrame FRAME = MainFrame.getInstance();
        final JFileChooser CHOOSER = FRAME.getChooser();
        // This runs before the file dialog, so the user settles unsaved changes before choosing a
        // file.
        if (!FRAME.clearDirty("opening a new configuration file")) {
            return;
        }
        
        final int RESULT = CHOOSER.showOpenDialog(FRAME);
        // Cancel or closing the dialog skips loading and keeps the current configuration.
        if (RESULT == JFileChooser.APPROVE_OPTION) {
            try {
                final File FILE = CHOOSER.getSelectedFile();
                // If this throws, the frame's configuration and file are left as they were.
                final Configuration CONFIGURATION = XMLConfigurationLoader.loadFrom(FILE);
                
                FRAME.setConfiguration(CONFIGURATION);
                FRAME.setFile(FILE);
                // Clearing the flag last marks the loaded configuration as matching the file just
                // stored.
                FRAME.setDirty(false);
            } catch (Exception e) {
                // e.toString() shows the exception class together with its message.
                JOptionPane.showMessageDialog(FRAME,
                                              "An error occurred while loading the configuration file.\nThe error message was: " + e.toString(),
                                              "Error while loading configuration",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
}
