package nl.peldarex.glacier.gui.administrator.chooser;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;

/**
 * This is a UserNameChooser, which is a combo box that allows
 * the user to specify a username for remote administration.
 * 
 */
public class UserNameChooser extends JComboBox {

  /**
   * These constants are for the types of users for the combo box.
   */
  public static final String[] NAMES = new String[] {
      "Administrator",
      "Monitor",
      "Guest"
  };

  /**
   * Construct a new user name chooser.
   */
  public UserNameChooser() {
    super(NAMES);
    setEditable(true);
    setSelectedItem("");
    ((JLabel) getRenderer()).setIcon(
        IconFactory.createIcon(IconProvider.SMALL, "user"));
  }

}
