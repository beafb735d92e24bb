package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.Component;

import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.chooser.LogTargetChooser;
import nl.peldarex.glacier.gui.administrator.chooser.LogTypeChooser;
import nl.peldarex.glacier.model.Log;

/**
 * This is a LogDialog, which is a dialog asking the user
 * to specify a new Log or change an existing one to
 * other settings.
 *
 */
public class LogDialog extends AbstractPropertiesDialog {

  /**
   * The Log that is to be controlled by this dialog.
   */
  private Log log = null;

  /**
   * Components that are being shown in the dialog.
   */
  private LogTypeChooser type = new LogTypeChooser();
  private JTextField description = new JTextField();
  private LogTargetChooser target = new LogTargetChooser(type);

  /**
   * Construct a new Log dialog for an existing Log.
   *
   * @param parent the parent component for positioning
   * @param log the Log to be changed
   */
  public LogDialog(Component parent, Log log) {
    super(parent);
    this.log = log;
    initialize(log);
  }

  /**
   * Construct a new Log dialog for a new Log.
   *
   * @param parent the parent component for positioning
   */
  public LogDialog(Component parent) {
    super(parent);
    initialize(null);
  }

  /**
   * Initializes the dialog with the given source.
   *
   * @param log the existing Log shown in the dialog
   */
  private void initialize(Log log) {
    final boolean isNew = log == null;
    setTitle(isNew ? "Add a new connection log" :
        "Properties for existing connection log");
    if (!isNew) {
      loadValuesFrom(log);
    }
    startLayout("Please enter the details for the " +
        (isNew ? "new" : "existing") + " connection log.");
    appendSeparator("Information");
    appendProperty("Log to", type);
    appendProperty("Description", description);
    appendSeparator("Connection / File");
    appendProperty("Target", target);
    endLayout();
  }

  /**
   * Loads the various properties from an existing Log configuration node.
   *
   * @param log the Log to load from
   */
  private void loadValuesFrom(Log log) {
    type.setSelectedXMLValue(log.getType());
    description.setText(log.getDescription());
    target.setTarget(log.getAddress());
  }

  /**
   * Sets the Log that was passed into the dialog when the
   * OK button was clicked with the saved details.
   *
   * @param log the Log to save values to
   */
  public void saveValuesTo(Log log) {
    log.setType(getSelectedType());
    log.setDescription(getDescription());
    log.setAddress(getAddress());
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
   * Returns the Log's type as was set in the dialog.
   *
   * @return the Log's type
   */
  public String getSelectedType() {
    return type.getSelectedXMLValue();
  }

  /**
   * Returns the Log's description as was set in the dialog.
   *
   * @return the Log's description
   */
  public String getDescription() {
    return description.getText();
  }

  /**
   * Returns the Log's address as was set in the dialog.
   *
   * @return the Log's address
   */
  public String getAddress() {
    return target.getTarget();
  }

}
