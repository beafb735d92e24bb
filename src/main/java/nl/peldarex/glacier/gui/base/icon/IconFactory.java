/*
 * Loads PNG icons by size and name, first as bytes from MainFrame.JAR and otherwise from a file
 * path relative to the working directory.
 */
package nl.peldarex.glacier.gui.base.icon;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import nl.peldarex.glacier.gui.administrator.MainFrame;

public class IconFactory {

  private static final String BASE_ICON_EXTENSION = ".png";
  private static final String BASE_ICON_PATH = "images/icons/";
  private static final String SIZE_PATHS[] = { "small", "medium", "toolbar" };

  /**
   * size indexes SIZE_PATHS via the IconProvider constants, so (0, "host") gives
   * images/icons/small/host.png; a size outside 0..2 throws ArrayIndexOutOfBoundsException.
   */
  public static Icon createIcon(int size, String iconName) {
    String fileName =
      new StringBuffer().append( BASE_ICON_PATH )
      .append( SIZE_PATHS[ size ] ).append('/')
      .append( iconName ).append( BASE_ICON_EXTENSION )
      .toString();

    // Try getting data from JAR
    byte[] resource = MainFrame.JAR.getResource(fileName);
    if (resource != null) return new ImageIcon(resource);
    // Try getting data from disk directly
    return new ImageIcon(fileName);
  }

}
