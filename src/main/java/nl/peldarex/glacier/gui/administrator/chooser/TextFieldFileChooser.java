package nl.peldarex.glacier.gui.administrator.chooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The <code>TextFieldFileChooser</code> class is a small
 * panel with a text field and a button. When the button
 * is pressed, a <code>JFileChooser</code> will be shown.
 * When this component is used in the GUI, this saves
 * dialog usage as the user does not have to open the
 * <code>JFileChooser</code> explicitly.
 */
public class TextFieldFileChooser extends JPanel implements ActionListener {
	
	/** The reference to the singleton Chooser. */
	private static final JFileChooser chooser = new JFileChooser();
	
	/** The list of components. */
	private final JTextField file;
	
	/**
	 * Creates a new file chooser.
	 */
	public TextFieldFileChooser() {
		super(new BorderLayout());
		this.file = new JTextField();
		
		final JButton BUTTON = new JButton("...");
		BUTTON.addActionListener(this);
		
		add(this.file, BorderLayout.CENTER);
		add(BUTTON, BorderLayout.EAST);
	}
	
	/**
	 * Returns the file that was chosen.
	 *
	 * @return  The file.
	 */
	public String getFile() {
		return this.file.getText();
	}
	
	/**
	 * Sets the file for this chooser.
	 */
	public void setFile(final String FILE) {
		this.file.setText(FILE);
	}
	
	/**
	 * Shows the file chooser and puts the chosen path in the text field.
	 */
	public void actionPerformed(final ActionEvent EVENT) {
		// The chooser is static and shared by every instance, so it opens in the directory left by
		// its previous use in any field.
		final int RESULT = chooser.showOpenDialog(this);
		if (RESULT == JFileChooser.APPROVE_OPTION) {
			// The absolute path replaces whatever was typed; cancelling leaves the text as it was.
			this.file.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}
	
}
