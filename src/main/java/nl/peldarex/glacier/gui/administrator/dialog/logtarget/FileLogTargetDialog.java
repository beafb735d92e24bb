/*
 * Asks for the path of a log file, prefilling the file chooser with the given path and returning
 * the chooser's current file as the log target.
 */
package nl.peldarex.glacier.gui.administrator.dialog.logtarget;

import java.awt.Component;

import nl.peldarex.glacier.gui.administrator.chooser.TextFieldFileChooser;

public class FileLogTargetDialog extends AbstractLogTargetDialog {

	private TextFieldFileChooser chooser = new TextFieldFileChooser();
	
	public FileLogTargetDialog(Component parent, String file) {
		super(parent, file);
		
		chooser.setFile(file);
		
		startLayout("Please enter the filename of the logfile to write.");
		
		appendSeparator("Logfile");
		appendProperty("Path", chooser);
		
		endLayout();
		
	}
	
	public String getLogTarget() { 
		return chooser.getFile(); 
	}
}
