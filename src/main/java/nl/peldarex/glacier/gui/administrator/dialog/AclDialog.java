package nl.peldarex.glacier.gui.administrator.dialog;

import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.chooser.AclAllowedChooser;
import nl.peldarex.glacier.gui.administrator.chooser.AclOperatorChooser;
import nl.peldarex.glacier.gui.administrator.chooser.AclParentChooser;
import nl.peldarex.glacier.gui.administrator.chooser.AclTypeChooser;
import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.interfaces.AclProvider;

/**
 * This is an AclDialog, which is a dialog asking the user
 * to specify a new Acl or change an existing one to
 * other settings.
 *
 */
public class AclDialog extends AbstractPropertiesDialog {

  /**
   * The Acl that is to be controlled by this dialog.
   */
  private Acl acl = null;

  /**
   * Components that are being shown in the dialog.
   */
  private AclParentChooser aclParent = new AclParentChooser(
      MainFrame.getInstance().getConfiguration());
  private JTextField match = new JTextField();
  private AclTypeChooser type = new AclTypeChooser(match);
  private AclOperatorChooser operator = new AclOperatorChooser();
  private AclAllowedChooser allowed = new AclAllowedChooser();

  /**
   * Construct a new Acl dialog for an existing Acl.
   *
   * @param parent the parent {@link MainFrame} for reference
   * @param acl the Acl to be changed
   */
  public AclDialog(MainFrame parent, Acl acl) {
    super(parent);
    this.acl = acl;
    initialize(parent, acl);
  }

  /**
   * Construct a new Acl dialog for a new Acl.
   *
   * @param parent the parent {@link MainFrame} for reference
   */
  public AclDialog(MainFrame parent) {
    super(parent);
    initialize(parent, null);
  }

  /**
   * Initializes the dialog with the given source.
   *
   * @param parent the main frame parent that is used for selected nodes
   * @param acl the existing Acl shown in the dialog
   */
  private void initialize(MainFrame parent, Acl acl) {
    final boolean isNew = acl == null;
    setTitle(isNew ? "Add a new filter rule" : "Properties for the filter rule");
    startLayout("Please enter the details for the " +
        (isNew ? "new" : "existing") + " filter rule.");
    // See what object is currently selected in the main frame.
    Object selected = isNew ? parent.getSelectedItem() : parent.getSelectedParent();
    if (selected != null && selected instanceof AclProvider) {
      aclParent.setSelectedItem(selected);
    }
    if (!isNew) {
      loadValuesFrom(acl);
    }
    appendSeparator("Information");
    appendProperty("Apply filter to", aclParent);
    appendSeparator("Matching");
    appendProperty("Match based on", type);
    appendProperty("Match against", match);
    appendSeparator("Actions");
    appendProperty("On match", allowed);
    appendProperty("Matching operator", operator);
    endLayout();
  }

  /**
   * Loads the various properties from an existing Acl configuration node,
   * if it is non-null.
   *
   * @param acl the Acl to load from
   */
  private void loadValuesFrom(Acl acl) {
    if (acl == null) {
      return;
    }
    type.setSelectedXMLValue(acl.getType());
    match.setText(acl.getMatch());
    allowed.setAllowed(acl.isAllowed());
    operator.setSelectedXMLValue(acl.getOperator());
  }

  /**
   * Sets the Acl that was passed into the dialog when the
   * OK button was clicked with the saved details.
   *
   * @param acl the acl to save values to
   */
  public void saveValuesTo(Acl acl) {
    acl.setType(getSelectedType());
    acl.setMatch(getMatch());
    acl.setAllowed(isAllowed());
    acl.setOperator(getOperator());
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
    if (match.getText().equals("") && !"netmask".equals(getSelectedType())) {
      throw new Exception("You did not enter a value to match.");
    }
  }

  /**
   * Returns the Acl's parent as was set in the dialog.
   *
   * @return the Acl's parent
   */
  public AclProvider getAclParent() {
    return (AclProvider) aclParent.getSelectedItem();
  }

  /**
   * Returns the Acl's type as was set in the dialog.
   *
   * @return the Acl's type
   */
  public String getSelectedType() {
    return type.getSelectedXMLValue();
  }

  /**
   * Returns the Acl's match as was set in the dialog.
   *
   * @return the Acl's match
   */
  public String getMatch() {
    return match.getText();
  }

  /**
   * Returns the Acl's allowed as was set in the dialog.
   *
   * @return the Acl's allowed
   */
  public boolean isAllowed() {
    return allowed.isAllowed();
  }

  /**
   * Returns the Acl's operator as was set in the dialog.
   *
   * @return the Acl's operator
   */
  public String getOperator() {
    return operator.getSelectedXMLValue();
  }

}
