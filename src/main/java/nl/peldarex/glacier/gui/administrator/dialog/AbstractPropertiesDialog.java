package nl.peldarex.glacier.gui.administrator.dialog;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

/**
 * This is the base class for modal properties dialogs. It lays out
 * labelled editors in a form and adds an OK and optionally a Cancel
 * button; the pressed button is available as OK or CANCEL through
 * getResult.
 * 
 */
public abstract class AbstractPropertiesDialog extends JDialog
    implements ActionListener {

  /**
   * These constants indicate that the user has pressed a certain button.
   */
  public static final int OK = 0;
  public static final int CANCEL = 1;

  /**
   * These constants indicate action strings for the form.
   */
  private static final String ACTION_OK = "OK";
  private static final String ACTION_CANCEL = "Cancel";

  /**
   * The layout that we are going to use to layout the properties.
   */
  protected final FormLayout layout =
      new FormLayout("right:max(40dlu;p), 4dlu, 140dlu:grow", "");

  /**
   * The form builder that we are going to use to build the layout. This
   * takes care of automatically adding lines and some other checks.
   */
  private final DefaultFormBuilder builder = new DefaultFormBuilder(layout);

  /**
   * This is the component that is used to position this dialog at.
   */
  private final Component parent;
  private int result = CANCEL;

  /**
   * Create a new abstract plain properties dialog, indicating the parent
   * window through a component, default title and no description for
   * the dialog.
   *
   * @param parent the parent window frame
   */
  public AbstractPropertiesDialog(Component parent) {
    super();
    this.parent = parent;
    this.setModal(true);
  }

  /**
   * Validate all the input properly. This is called whenever the user has
   * pressed OK by the actionPerformed method.
   *
   * @throws Exception if the format was incorrect (with details about where
   * it was incorrect)
   */
  protected abstract void validateInput()
      throws Exception;

  /**
   * Starts the layout of the properties window, setting it to have
   * a default dialog border and the JLabel as the first content.
   * This adds the component information and the graphic, if available,
   * to the top of the dialog.
   *
   * @param description the textual description of the dialog
   */
  protected void startLayout(String description) {
    startLayout(new JLabel(description));
  }

  /**
   * Starts the layout of the properties window, setting it to have
   * a default dialog border and the JLabel as the first content.
   * This adds the component information and the graphic, if available,
   * to the top of the dialog.
   *
   * @param description the label to use on top of the dialog
   */
  protected void startLayout(JLabel description) {
    builder.setDefaultDialogBorder();
    CellConstraints cc = new CellConstraints();
    builder.append("");
    builder.add(description, cc.xyw(1, 1, 3));
    builder.nextLine();
  }

  /**
   * Ends the layout of the properties window, adding panels and buttons
   * for input, deciding where the window should be positioned.
   */
  protected void endLayout() {
    endLayout(true);
  }

  /**
   * Ends the layout of the properties window, adding panels and buttons
   * for input, deciding where the window should be positioned. This
   * may be called to indicate that a dialog doesn't have to have a
   * cancel button.
   *
   * @param canCancel flag indicating the user can cancel this dialog
   */
  protected void endLayout(boolean canCancel) {
    final Container container = getContentPane();
    container.setLayout(new BorderLayout());
    container.add(builder.getPanel(), BorderLayout.CENTER);
    final ButtonBarBuilder buttonBuilder = new ButtonBarBuilder();
    buttonBuilder.addGlue();
    final JButton okButton = new JButton("OK");
    okButton.setActionCommand(ACTION_OK);
    okButton.addActionListener(this);
    final JButton[] buttons;
    if (canCancel) {
      final JButton cancelButton = new JButton("Cancel");
      cancelButton.setActionCommand(ACTION_CANCEL);
      cancelButton.addActionListener(this);
      buttons = new JButton[] { okButton, cancelButton };
    }
    else {
      buttons = new JButton[] { okButton };
    }
    buttonBuilder.addGriddedButtons(buttons);
    builder.append("", buttonBuilder.getPanel());
    builder.nextLine();
    final JRootPane rootPane = getRootPane();
    rootPane.setDefaultButton(okButton);
    pack();
    // Center the dialog over the parent component.
    setLocationRelativeTo(parent);
  }

  /**
   * Appends a separator with a given label to the properties window.
   *
   * @param description the label of the separator
   */
  protected void appendSeparator(String description) {
    builder.appendSeparator(description);
  }

  /**
   * Appends a label and editor field with a given label to the
   * properties window. Both of them are components.
   *
   * @param label the label name
   * @param editor the editor component to add
   */
  protected void appendProperty(String label, JComponent editor) {
    builder.append(label, editor);
    builder.nextLine();
  }

  /**
   * Appends a fixed string value with a given label to the
   * properties window.
   *
   * @param label the label name
   * @param value the text to show
   */
  protected void appendLabel(String label, String value) {
    appendProperty(label, new JLabel(value));
  }

  /**
   * Returns the result of the dialog after it has finished.
   * It will return OK or CANCEL as integer values.
   *
   * @return the result of the dialog
   */
  public int getResult() {
    return result;
  }

  /**
   * Sets the result of this dialog.
   *
   * @param result the new result value
   */
  protected void setResult(int result) {
    this.result = result;
  }

  /**
   * Performs the changes required for the click of a button by
   * the user. This method is called automatically when the user
   * clicks on the OK or Cancel button.
   * 
   * @param e the action event that was performed
   */
  public void actionPerformed(ActionEvent e) {
    final String command = e.getActionCommand();
    if (ACTION_OK.equals(command)) {
      try {
        validateInput();
      }
      catch (Exception ex) {
        JOptionPane.showMessageDialog(this,
            "Please correct the properties you have entered in the dialog:\n" +
            ex.getMessage(),
            "Correct properties", JOptionPane.WARNING_MESSAGE);
        // Do not close the window.
        return;
      }
      result = OK;
    }
    else if (ACTION_CANCEL.equals(command)) {
      result = CANCEL;
    }
    setVisible(false);
    dispose();
  }

}
