package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.Component;

import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.chooser.NetworkInterfaceChooser;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.util.NetworkUtils;

/**
 * This is a HostDialog, which is a dialog asking the user
 * to specify a new Host or change an existing one to
 * other settings.
 *
 */
public class HostDialog extends AbstractPropertiesDialog {

  /**
   * The Host that is to be controlled by this dialog.
   */
  private Host host = null;

  /**
   * Components that are being shown in the dialog.
   */
  private final JTextField description = new JTextField();
  private final NetworkInterfaceChooser network =
    new NetworkInterfaceChooser();

  /**
   * Construct a new Host dialog for an existing Host.
   *
   * @param parent the parent component for positioning
   * @param host the Host to be changed
   */
  public HostDialog(Component parent, Host host) {
    super(parent);
    this.host = host;
    initialize(host);
  }

  /**
   * Construct a new Host dialog for a new Host.
   *
   * @param parent the parent component for positioning
   */
  public HostDialog(Component parent) {
    super(parent);
    initialize(null);
  }

  /**
   * Initializes the dialog with the given source.
   *
   * @param host the existing Host shown in the dialog
   */
  private void initialize(Host host) {
    final boolean isNew = host == null;
    setTitle(isNew ? "Add a new host interface" :
        "Properties for host interface " + host.getAddress());
    if (!isNew) {
      loadValuesFrom(host);
    }
    startLayout("Please enter the details for the " +
        (isNew ? "new" : "existing") + " host interface.");
    appendSeparator("Information");
    appendProperty("Host address", network);
    appendProperty("Description", description);
    endLayout();
  }

  /**
   * Loads the various properties from an existing Host configuration node,
   * if it is non-null.
   *
   * @param host the Host to load from
   */
  private void loadValuesFrom(Host host) {
    if (host == null) {
      return;
    }
    network.setSelectedItem(host.getAddress());
    description.setText(host.getDescription());
  }

  /**
   * Sets the Host that was passed into the dialog when the
   * OK button was clicked with the saved details.
   *
   * @param host the host to save values to
   */
  public void saveValuesTo(Host host) {
    host.setDescription(getDescription());
    host.setAddress(getHost());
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
    final String ip = network.getSelectedItem().toString();
    if (!NetworkUtils.isIP4(ip)) {
      throw new Exception("The host interface address you entered is " +
          "not in IPv4 format.");
    }
  }

  /**
   * Returns the Host's description as was set in the dialog.
   *
   * @return the Host's description
   */
  public String getDescription() {
    return description.getText();
  }

  /**
   * Returns the Host's address as was set in the dialog.
   *
   * @return the Host's address
   */
  public String getHost() {
    return network.getSelectedItem().toString();
  }

}
