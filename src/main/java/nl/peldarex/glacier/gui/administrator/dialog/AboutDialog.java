package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import nl.peldarex.glacier.gui.administrator.MainFrame;

/**
 * This dialog displays the about information for the program, such as
 * version number and the copyright notice.
 * 
 */
public class AboutDialog extends AbstractPropertiesDialog {

  /**
   * These constants are for formatting the about values.
   */
  private static final String APP_NAME = "Glacier Administrator 1.0.0";
  private static final String OS_NAME = getProperty("os.name");
  private static final String OS_ARCH = getProperty("os.arch");
  private static final String OS_VER = getProperty("os.version");
  private static final String RT_NAME = getProperty("java.runtime.name");
  private static final String RT_VER = getProperty("java.runtime.version");
  private static final String VM_NAME = getProperty("java.vm.name");

  /**
   * These constants are for the icon details.
   */
  private static final JLabel logo = new JLabel(loadAboutIcon());

  /**
   * Construct a new about dialog
   * 
   * @param parent the parent window component
   */
  public AboutDialog(Component parent) {
    super(parent);
    setTitle("About " + APP_NAME);
    startLayout(logo);
    appendSeparator("Product information");
    appendLabel("Version", APP_NAME);
    appendLabel("", "Copyright 2004-2005, Pat Sample");
    appendSeparator("Operating system");
    appendLabel("",
        OS_NAME + " " + OS_VER + " (" + OS_ARCH + ")");
    appendSeparator("Java environment");
    appendLabel("Runtime", RT_NAME);
    appendLabel("", RT_VER);
    appendLabel("", VM_NAME);
    final Runtime runtime = Runtime.getRuntime();
    appendLabel("Memory", "" + runtime.freeMemory() + "b free of " +
        runtime.totalMemory() + "b");
    endLayout(false);
  }

  /**
   * All input is valid as it is readonly.
   *
   * @throws Exception when the input is invalid
   */
  protected void validateInput() throws Exception {
  }

  /**
   * Returns a system property by name.
   *
   * @param property the system property name to get
   * @return the system property value
   */
  private static String getProperty(String property) {
    return System.getProperty(property);
  }

  /**
   * Loads and retrieves the about icon, from the jar if possible and
   * otherwise from the file system.
   *
   * @return the about icon
   */
  private static ImageIcon loadAboutIcon() {
    final String imageFileName = "art/icecube4-about.jpg";
    // FIXME hard coded about icon
    final byte[] buffer = MainFrame.JAR.getResource(imageFileName);
    if (buffer != null) {
      return new ImageIcon(buffer);
    }
    return new ImageIcon(imageFileName);
  }

}
