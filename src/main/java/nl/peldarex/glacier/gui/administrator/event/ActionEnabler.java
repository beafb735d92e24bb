package nl.peldarex.glacier.gui.administrator.event;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.util.ModelUtils;

/**
 * Simple helper class that disables or enables certain action buttons based on
 * the situation, the user has created.
 */
public class ActionEnabler implements MouseListener, KeyListener {

	private JTable table;
	private Configuration configuration;
	
	public void setTable(JTable table) {
		this.table = table;
	}
	
	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}
	
	public void updateActions() {
    	
    	// Row indicator.
    	boolean selected = table.getSelectedRow() != -1;
    	
    	Actions.EDIT_COPY.setEnabled(selected);
    	Actions.EDIT_CUT.setEnabled(selected);
    	Actions.EDIT_DELETE.setEnabled(selected);
    	Actions.EDIT_MOVEUP.setEnabled(selected);
    	Actions.EDIT_MOVEDOWN.setEnabled(selected);
    	Actions.EDIT_PROPERTIES.setEnabled(selected);
    	
    	MainFrame frame = MainFrame.getInstance();
    	Actions.EDIT_PASTE.setEnabled(selected && frame.getClipboard() != null);

    	// Adding an Src is only possible, if there are any hosts. 
    	boolean hosts = ModelUtils.hasHosts(configuration);
    	Actions.ADD_SRC.setEnabled(hosts);
    	// Adding an ACL is only possible, if there are any hosts.
    	Actions.ADD_ACL.setEnabled(hosts);
    	
    	// Adding a Dest is only possible, when there re any Src's.
    	boolean srcs = ModelUtils.hasSrcs(configuration);
    	Actions.ADD_DEST.setEnabled(srcs);
    	
    	// Refresh enabling if server is loaded.
    	boolean hasHandler = frame.getHandler() != null;
    	Actions.VIEW_REFRESH.setEnabled(hasHandler);
		
	}
	
	/* MouseListener interface implementation */
	
	public void mouseClicked(MouseEvent e) {
		updateActions();
	}

	public void mousePressed(MouseEvent e) {
		// No actions needed
	}

	public void mouseReleased(MouseEvent e) {
		updateActions();
	}

	public void mouseEntered(MouseEvent e) {
		// No actions needed
	}

	public void mouseExited(MouseEvent e) {
		// No actions needed
	}

	/* KeyListener interface implementation */
	
	public void keyTyped(KeyEvent e) {
		updateActions();	
	}
	
	public void keyPressed(KeyEvent e) {
		updateActions();
	}
	
	public void keyReleased(KeyEvent e) {
		updateActions();
	}

}
