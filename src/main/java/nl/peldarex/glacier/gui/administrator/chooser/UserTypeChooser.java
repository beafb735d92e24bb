package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * This is a UserTypeChooser, which is a combo box that allows
 * the user to indicate the type of user to create, e.g. a
 * monitor or administrator. The changes can be dynamically
 * obtained and update a user.
 * 
 */
public class UserTypeChooser extends XMLTypeChooser {

  /**
   * These constants are for the types of users for the combo box.
   */
  private static final String[] DESCRIPTIONS = new String[] {
      "Administrator, has all privileges",
      "Monitor, can only view statistics"
  };

  /**
   * These constants are for the types of users for XML.
   */
  private static final String[] VALUES = new String[] {
      "admin",
      "monitor"
  };

  /**
   * Construct a new user type chooser.
   */
  public UserTypeChooser() {
    super(DESCRIPTIONS, VALUES, "user");
  }

}
