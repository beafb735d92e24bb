package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.chooser.NetworkInterfaceChooser;
import nl.peldarex.glacier.gui.administrator.chooser.PortChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UserNameChooser;
import nl.peldarex.glacier.util.NetworkUtils;
import nl.peldarex.glacier.util.crypto.MD5;

/**
 * This is an OpenRemoteDialog, which is a dialog asking the user
 * to specify connection settings for opening an existing
 * configuration on a remote host.
 *
 */
public class OpenRemoteDialog extends AbstractPropertiesDialog {

  /**
   * Components that are being shown in the dialog.
   */
  private final NetworkInterfaceChooser host = new NetworkInterfaceChooser();
  private final PortChooser port = new PortChooser(null);
  private final UserNameChooser name = new UserNameChooser();
  private final JTextField password = new JPasswordField();

  /**
   * Construct a new open remote configuration dialog.
   *
   * @param parent the parent component for positioning
   */
  public OpenRemoteDialog(Component parent) {
    super(parent);
    initialize();
  }

  /**
   * Initializes the dialog components and layout.
   */
  private void initialize() {
    setTitle("Open remote configuration");
    port.setSelectedIndex(port.getItemCount() - 1);
    startLayout("Please enter the connection details for the " +
        "remote configuration.");
    appendSeparator("Connection");
    appendProperty("Connect to", host);
    appendProperty("At port", port);
    appendSeparator("Security");
    appendProperty("Connect as", name);
    appendProperty("Password", password);
    endLayout();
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
    if (getPort() == -1) {
      throw new Exception("The port number you entered is invalid.");
    }
    if (!NetworkUtils.isIP4(getHost())) {
      throw new Exception("The host address is not a valid IPv4 address.");
    }
  }

  /**
   * Returns the remote host address as was set in the dialog.
   *
   * @return the remote host address
   */
  public String getHost() {
    return host.getSelectedItem().toString();
  }

  /**
   * Returns the port to use in the dialog of this class.
   *
   * @return the port to connect to
   */
  public int getPort() {
    return port.getSelectedXMLValue();
  }

  /**
   * Returns the username to connect as.
   *
   * @return the administrator username
   */
  public String getName() {
    return name.getSelectedItem().toString();
  }

  /**
   * Returns the MD5 hash of the entered password.
   *
   * @return the hashed administrator password
   */
  public String getHash() {
    return MD5.hash(password.getText());
  }

}
