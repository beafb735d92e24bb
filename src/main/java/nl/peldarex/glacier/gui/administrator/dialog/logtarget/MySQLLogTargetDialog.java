/*
 * Collects database connection details for a log target and joins them into one string. An
 * existing target is split back into the fields by MySQLLogTargetParser. The server name passed in
 * labels the intro text and section headings.
 */
package nl.peldarex.glacier.gui.administrator.dialog.logtarget;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.chooser.NetworkInterfaceChooser;
import nl.peldarex.glacier.gui.administrator.chooser.UserNameChooser;
import nl.peldarex.glacier.util.log.MySQLLogTargetParser;

public class MySQLLogTargetDialog extends AbstractLogTargetDialog {

	public static final String MYSQL = "MySQL";
	public static final String POSTGRESQL = "PostgreSQL";
	
	private final JTextField password = new JPasswordField();
	private final JTextField database = new JTextField();
	private final JTextField table = new JTextField();
	private final UserNameChooser username = new UserNameChooser();
	private final NetworkInterfaceChooser host = new NetworkInterfaceChooser();

	public MySQLLogTargetDialog(Component parent, String serverName, String target) {
		super(parent, target);
		
		// With serverName "PostgreSQL" the second heading reads "PostgreSQL server".
		startLayout(new StringBuffer("Please enter the ").append(serverName).append(" connection details.").toString());

		appendSeparator(new StringBuffer(serverName).append(" user account").toString());
		appendProperty("Account name", username);
		appendProperty("Password", password);

		appendSeparator(new StringBuffer(serverName).append(" server").toString());
		appendProperty("Host address", host);
		appendProperty("Database name", database);
		appendProperty("Table name", table);

		// Prefilling happens only for a non-blank target; otherwise the fields keep their
		// defaults.
		if(target != null && target.trim().length() != 0) {
			// Parsing will have to be done now.
			MySQLLogTargetParser parser = new MySQLLogTargetParser(target);
			username.setSelectedItem(parser.getUsername());
			password.setText(parser.getPassword());
			host.setSelectedItem(parser.getHost());
			database.setText(parser.getDatabase());
			table.setText(parser.getTable());
		}
		
		endLayout();
	}
	
	public String getLogTarget() { 
		// The format is user:password@host/database:table. For example, user admin, password pw,
		// host localhost, database logs and table conns give "admin:pw@localhost/logs:conns".
		return new StringBuffer(username.getSelectedItem().toString())
			.append(':')
			.append(password.getText())
			.append('@')
			.append(host.getSelectedItem().toString())
			.append('/')
			.append(database.getText())
			.append(':')
			.append(table.getText()).toString(); 
	}
}
