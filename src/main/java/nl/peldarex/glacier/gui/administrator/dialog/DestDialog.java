package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.chooser.AclParentChooser;
import nl.peldarex.glacier.gui.administrator.chooser.PortChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UsedHostChooser;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.util.NetworkUtils;

/**
 * This is a DestDialog, which is a dialog asking the user
 * to specify a new Dest or change an existing one to
 * other settings.
 *
 */
public class DestDialog extends AbstractPropertiesDialog
    implements ActionListener {

  /**
   * The configuration the parents and hosts are chosen from.
   */
  private Configuration configuration =
      MainFrame.getInstance().getConfiguration();

  /**
   * The Src and Dest of this dialog.
   */
  private Src src = null;
  private Dest dest = null;

  /**
   * Components that are being shown in the dialog.
   */
  private AclParentChooser destParent = new AclParentChooser(configuration);
  private UsedHostChooser host = new UsedHostChooser(configuration);
  private JRadioButton inherit = new JRadioButton("from source port", true);
  private JRadioButton defined = new JRadioButton("other ");
  private PortChooser port = new PortChooser(null);

  /**
   * Construct a new Dest dialog for an existing {@link Dest}.
   *
   * @param parent the {@link MainFrame} to get Src from
   * @param dest the {@link Dest} to be changed
   */
  public DestDialog(MainFrame parent, Dest dest) {
    super(parent);
    this.dest = dest;
    initialize(parent, dest);
  }

  /**
   * Construct a new Dest dialog for the currently selected
   * value in the main frame.
   *
   * @param parent the {@link MainFrame} to get Src from
   */
  public DestDialog(MainFrame parent) {
    super(parent);
    initialize(parent, null);
  }

  /**
   * Initializes the dialog with the given source.
   *
   * @param parent the {@link MainFrame} that is used for selected nodes
   * @param dest the existing Dest shown in the dialog
   */
  private void initialize(MainFrame parent, Dest dest) {
    final boolean isNew = dest == null;
    setTitle(isNew ? "Add a new destination" : "Properties for destination "
        + dest.getAddress() + ":" + dest.getPort());
    // Provide the radio buttons group for the port option.
    final ButtonGroup group = new ButtonGroup();
    group.add(inherit);
    group.add(defined);
    // Show a radiobutton and port editor next to each other.
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(defined, BorderLayout.WEST);
    panel.add(port, BorderLayout.CENTER);
    final ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        port.setEnabled(isDefined());
      }
    };
    inherit.addActionListener(listener);
    defined.addActionListener(listener);
    // See what object is currently selected in the main frame.
    Object selected = isNew ? parent.getSelectedItem() :
      parent.getSelectedParent();
    if (selected instanceof Src) {
      destParent.setSelectedItem(selected);
    }
    if (!isNew) {
      loadValuesFrom(dest);
    }
    port.setEnabled(isDefined());
    startLayout("Please enter the details for the " +
        (isNew ? "new" : "existing") + " destination.");
    appendSeparator("Information");
    appendProperty("Add destination for", destParent);
    appendSeparator("Destination");
    appendProperty("Forward to", host);
    appendProperty("Use port number", inherit);
    appendProperty("", panel);
    endLayout();
  }

  /**
   * Loads the various properties from an existing Dest configuration node.
   *
   * @param dest the Dest to load from
   */
  private void loadValuesFrom(Dest dest) {
    host.setSelectedItem(dest.getAddress());
    final int portNumber = dest.getPort();
    if (portNumber == -1) { // port is inherited from the source port
      inherit.setSelected(true);
    }
    else {
      defined.setSelected(true);
      port.setSelectedItem(String.valueOf(portNumber));
    }
  }

  /**
   * Sets the Dest that was passed into the dialog when the
   * OK button was clicked with the saved details.
   *
   * @param dest the dest to save values to
   */
  public void saveValuesTo(Dest dest) {
    dest.setAddress(getAddress());
    dest.setPort(getPort());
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
    if (isDefined() && getPort() == -1) {
      throw new Exception("The port number is invalid, it should " +
              "be an integer value.");
    }
    if (!(destParent.getSelectedItem() instanceof Src)) {
      throw new Exception("You can only select a source port as " +
              "parent for a destination.");
    }
    if (!NetworkUtils.isIP4(getAddress())) {
      throw new Exception("The target address is not a valid " +
          "IPv4 address.");
    }
  }

  /**
   * Returns the Dest's port definition type as was set in the dialog.
   *
   * @return the Dest's port definition type
   */
  public boolean isDefined() {
    return defined.isSelected();
  }

  /**
   * Returns the Dest's port as was set in the dialog, or -1 when
   * it is inherited from the source port.
   *
   * @return the Dest's port
   */
  public int getPort() {
    return isDefined() ? port.getSelectedXMLValue() : -1;
  }

  /**
   * Returns the Dest's parent as was set in the dialog.
   *
   * @return the Dest's parent
   */
  public Src getDestParent() {
    Object selected = destParent.getSelectedItem();
    if (selected instanceof Src) {
      return (Src) selected;
    }
    return null;
  }

  /**
   * Returns the Dest's address as was set in the dialog.
   *
   * @return the Dest's address
   */
  public String getAddress() {
    return host.getSelectedItem().toString();
  }

}
