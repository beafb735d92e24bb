package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.Component;

import javax.swing.JTextField;

import nl.peldarex.glacier.model.Configuration;

/**
 * This is a ConfigurationDialog, which is a dialog asking the user
 * to change the settings of an existing Configuration.
 *
 */
public class ConfigurationDialog extends AbstractPropertiesDialog {

  /**
   * Components that are being shown in the dialog.
   */
  private final JTextField description = new JTextField();

  /**
   * Construct a new Configuration dialog for an existing Configuration.
   *
   * @param parent the parent component for positioning
   * @param configuration the Configuration to be changed
   */
  public ConfigurationDialog(Component parent, Configuration configuration) {
    super(parent);
    initialize(configuration);
  }

  /**
   * Initializes the dialog with the given source.
   *
   * @param configuration the existing Configuration shown in the dialog
   */
  private void initialize(Configuration configuration) {
    setTitle("Properties for the configuration");
    loadValuesFrom(configuration);
    startLayout("Please enter the details for the configuration.");
    appendSeparator("Information");
    appendProperty("Description", description);
    endLayout();
  }

  /**
   * Loads the various properties from an existing Configuration configuration node,
   * if it is non-null.
   *
   * @param configuration the Configuration configuration to load from
   */
  private void loadValuesFrom(Configuration configuration) {
    if (configuration == null) {
      return;
    }
    description.setText(configuration.getDescription());
  }

  /**
   * Sets the Configuration that was passed into the dialog when the
   * OK button was clicked with the saved details.
   *
   * @param configuration the configuration to save values to
   */
  public void saveValuesTo(Configuration configuration) {
    configuration.setDescription(getDescription());
  }

  /**
   * Validate all the input properly. This is called whenever the user has
   * pressed OK by the actionPerformed method.
   *
   * @throws Exception if the format was incorrect (with details about where
   * it was incorrect)
   */
  protected void validateInput()
      throws Exception {
  }

  /**
   * Returns the Configuration's description as was set in the dialog.
   *
   * @return the Configuration's description
   */
  public String getDescription() {
    return description.getText();
  }

}
