/*
 * Builds a dialog for adding or editing a user account, with a name, description, account type and
 * a password entered twice. Editing loads the existing values and puts a placeholder in both
 * password fields. saveValuesTo writes a new MD5 hash only when a password has actually been
 * entered. validateInput requires a name and matching password fields.
 */
package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.chooser.UserNameChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UserTypeChooser;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.util.crypto.MD5;

public class UserDialog extends AbstractPropertiesDialog {

	/**
	 * Placeholder shown in both password fields of an existing account in place of its password.
	 */
	private static final String EMPTY_PASS = "********";
	private User user = null;
	private final JTextField description = new JTextField();
	private final JTextField password = new JPasswordField();
	private final JTextField confirm = new JPasswordField();
	private final UserNameChooser name = new UserNameChooser();
	private final UserTypeChooser type = new UserTypeChooser();
	
	/**
	 * Set when an existing account was loaded, meaning the password fields hold the placeholder
	 * rather than typed text.
	 */
	boolean hashed = false;
	
	// Constructors
	
	public UserDialog(Component parent, User user) {
		super(parent);
		this.user = user;
		initialize(user);
	}
	
	public UserDialog(Component parent) {
		super(parent);
		initialize(null);
	}
	
	private void initialize(User user) {
		
		boolean isNew = user == null;
		setTitle(isNew ? "Add a new user account" : new StringBuffer("Properties for user ").append(user.getName()).toString());
		
        if(!isNew) loadValuesFrom(user);
		
		startLayout(new StringBuffer("Please enter the details for the ").append(isNew ? "new" : "existing").append(" user account.").toString());
		
		appendSeparator("Information");
		appendProperty("Account name", name);
		appendProperty("Description", description);
		
		appendSeparator("Security");
		appendProperty("Account type", type);
		appendProperty("Password",password);
		appendProperty("Confirmation", confirm);
		
		endLayout();
	}
	
	// Populationhelper methods
	
    private void loadValuesFrom(User user) {
    	name.setSelectedItem(user.getName());
    	description.setText(user.getDescription());
    	type.setSelectedXMLValue(user.getType());
    	// Far from the real thing but this way'll have to do..
    	password.setText(EMPTY_PASS);
    	confirm.setText(EMPTY_PASS);
    	hashed = true;
    }

	public void saveValuesTo(User user) {
		if(user == null) return;
		user.setDescription(getDescription());
		user.setName(getName());
		user.setType(getSelectedType());
		// Only set new password if it has been changed..
		String hash = getPasswordHash();
		// A new account always gets the hash. An existing one keeps its stored hash unless the
		// password field no longer reads the placeholder, so leaving the fields untouched changes
		// nothing.
		if(!hashed || !password.getText().equals(EMPTY_PASS)) {
			user.setHash(hash);
		}
	}
	
	// Validation
	
	protected void validateInput() throws Exception {

		if("".equals(getName())) 
			throw new Exception("You must enter an account name for the new user.");

		// Compares raw field text, so two untouched placeholders match and pass.
		if(!password.getText().equals(confirm.getText())) 
			throw new Exception("The passwords you entered do not match.");
		
	}

	
	public String getName() { return name.getSelectedItem().toString(); }

	public String getDescription() { return description.getText(); }

	public String getSelectedType() { return type.getSelectedXMLValue(); }
	
	public String getPasswordHash() { return MD5.hash(password.getText()); }
}
