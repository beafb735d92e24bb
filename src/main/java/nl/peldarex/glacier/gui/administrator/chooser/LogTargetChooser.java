package nl.peldarex.glacier.gui.administrator.chooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.dialog.logtarget.AbstractLogTargetDialog;
import nl.peldarex.glacier.gui.administrator.dialog.logtarget.FileLogTargetDialog;
import nl.peldarex.glacier.gui.administrator.dialog.logtarget.MySQLLogTargetDialog;

/**
 * The <code>LogTargetChooser</code> represents a component that
 * allows the user to enter a log target. The required log target
 * is set using another chooser, for example a <code>LogTypeChooser
 * </code>.
 */
public class LogTargetChooser extends JPanel implements ActionListener {
	
	/** The command to stimulate the action. */
	private static final String MORE_COMMAND = "Assist me...";
	
	/** The list of components. */
	private final JTextField target;
	private final JButton more;
	private final LogTypeChooser type;
	
	/**
	 * Creates a new log target chooser.
	 */
	public LogTargetChooser(final LogTypeChooser TYPE) {
		super();
		
		this.target = new JTextField();
		this.more = new JButton(MORE_COMMAND);
		this.type = TYPE;
		
		// The type combo box shares this listener. Its action events carry a command other than
		// MORE_COMMAND and so end in update.
		this.type.addActionListener(this);
		// Sets the initial enabled state to match the current type.
		update();
		
		setLayout(new BorderLayout());
		add(this.target, BorderLayout.CENTER);
		add(this.more, BorderLayout.EAST);
		
		this.more.setToolTipText("Let Glacier assist you setting up the connection log target.");
		this.more.setActionCommand(MORE_COMMAND);
		this.more.addActionListener(this);
	}
	
	/**
	 * Updates this component.
	 */
	private void update() {
		final String TYPE = this.type.getSelectedXMLValue();
		// The console type needs no target, so the field and the assistant button are disabled.
		// These strings must match the LogTypeChooser VALUES.
		final boolean ENABLED = !TYPE.equals("console");
		
		this.target.setEnabled(ENABLED);
		this.more.setEnabled(ENABLED);
	}
	
	/**
	 * Stimulates the dialog, if <code>MORE_COMMAND</code> is sent.
	 */
	public void actionPerformed(final ActionEvent EVENT) {
		final String COMMAND = EVENT.getActionCommand();
		if (MORE_COMMAND.equals(COMMAND)) {
			final String TYPE = this.type.getSelectedXMLValue();
			
			AbstractLogTargetDialog dialog = null;
			// PostgreSQL reuses the MySQL dialog with a different label. Any other type opens no
			// dialog.
			if (TYPE.equals("file")) {
				dialog = new FileLogTargetDialog(this, getTarget());
			} else if (TYPE.equals("mysql")) {
				dialog = new MySQLLogTargetDialog(this, MySQLLogTargetDialog.MYSQL, getTarget());
			} else if (TYPE.equals("postgresql")) {
				dialog = new MySQLLogTargetDialog(this, MySQLLogTargetDialog.POSTGRESQL, getTarget());
			}
			
			if (dialog != null) {
				dialog.setVisible(true);
				// Only OK replaces the target; otherwise the field keeps its text.
				if (dialog.getResult() == AbstractLogTargetDialog.OK) {
					setTarget(dialog.getLogTarget());
				}
			}
		} else {
			update();
		}
	}
	
	/**
	 * Sets the target. Pass <code>null</code> to reset the current
	 * target.
	 */
	public void setTarget(final String TARGET) {
		this.target.setText(TARGET);
	}
	
	/**
	 * Returns the current target text.
	 */
	public String getTarget() {
		return this.target.getText();
	}
	
}
