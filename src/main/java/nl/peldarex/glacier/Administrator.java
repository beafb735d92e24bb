package nl.peldarex.glacier;

import com.jgoodies.looks.LookUtils;

import javax.swing.UIManager;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;

/**
 * Entry-point of the Glacier Administrator.
 */
public class Administrator {

  /**
   * Main entry-point: sets the look and feel and starts the MainFrame.
   * @param args - Not used.
   */
  public static void main(String[] args) {
    // Antialiased text is read when Swing starts up, so this must be set before any Swing
    // component is created.
    System.setProperty("swing.aatext", "true");

    // On Mac the system look and feel is kept and only the menu bar moves to the screen top.
    if (LookUtils.IS_OS_MAC) {
      System.setProperty("apple.laf.useScreenMenuBar", "true");
    }

    else {
      try {
        // Falls back to Plastic if the Windows look cannot be set; if both fail, the Swing default
        // stays.
        UIManager.setLookAndFeel("com.jgoodies.looks.windows.WindowsLookAndFeel");
      }
      // Off Windows the Windows look's base classes are missing, which throws an Error.
      catch (Throwable ignore) {
        try {
          UIManager.setLookAndFeel("com.jgoodies.looks.plastic.PlasticLookAndFeel");
        }
        catch (Exception ignore1) {
        }
      }
    }

    // The look and feel must already be installed here, since the frame builds its components on
    // creation.
    MainFrame frame = MainFrame.getInstance();

    if (LookUtils.IS_OS_MAC) {
      frame.invokeAction(Actions.VIEW_TOOLBAR);
    }

    // Create a new empty configuration.
    frame.invokeAction(Actions.FILE_NEW); 

    // Shown last, so the window first appears with an empty configuration already loaded.
    frame.setVisible(true);
  }
}
