package nl.peldarex.glacier.gui.administrator.action.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.dialog.OpenRemoteDialog;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.util.ModelUtils;
import nl.peldarex.glacier.net.comm.ClientCommunicationHandler;

/**
 * The <code>OpenRemoteAction</code> represents an action that
 * will show the <code>OpenRemoteDialog</code> called. This will
 * enable the administrator to remotely administrate a running
 * Glacier host.
 */
public class OpenRemoteAction extends AbstractAction {
    
	/**
	 * Created on first use and kept, so later invocations show the same dialog instance.
	 */
	private OpenRemoteDialog dialog;
	
    /**
     * Creates a new open remote action.
     */
    public OpenRemoteAction() {
        super("Open remote...",
              "fileimport",
              true,
              "Monitor and administer the configuration of a running Glacier host.",
              KeyEvent.VK_R,
              'I');
        
        this.dialog = null;
    }
    
    /**
     * Performs the action.
     */
    public void actionPerformed(final ActionEvent EVENT) {
    	final MainFrame FRAME = MainFrame.getInstance();
        if (!FRAME.clearDirty("opening a remote configuration")) {
            return;
        }
        
    	if (this.dialog == null) {
        	this.dialog = new OpenRemoteDialog(FRAME);
        }
        
        this.dialog.setVisible(true);
        // Only OK continues to the login; any other result does nothing.
        if (this.dialog.getResult() == OpenRemoteDialog.OK) {
            final String HOST = this.dialog.getHost();
            final int PORT = this.dialog.getPort();
            ClientCommunicationHandler communication = null;
            
            // The name passed to the constructor is empty; setName supplies the one entered in the
            // dialog.
            final User USER = new User("");
            USER.setName(this.dialog.getName());
            USER.setHash(this.dialog.getHash());

            // no status received yet; anything unknown is reported as a connection error
            int status = ClientCommunicationHandler.ERROR;
            try {
	            communication = new ClientCommunicationHandler(HOST, PORT);
	            status = communication.login(USER);
            } catch (Exception ex) {
            	// the status keeps its error value and is reported below
            }
        	// AUTH_ADMIN and AUTH_MONITOR can only come from a login that returned, so communication
        	// is never null there. AUTH_NONE is reported as an authorization failure, and every other
        	// value as a connection error with host and port.
        	switch (status) {
	        	case ModelUtils.AUTH_ADMIN:
	        	case ModelUtils.AUTH_MONITOR:
	        		// logged in: administer the remote configuration, which has no file
	        		FRAME.setFile(null);
	        		FRAME.setConfiguration(null, MainFrame.RUNNING, communication);
	        		return;
	        		
	        	case ModelUtils.AUTH_NONE:
	        		JOptionPane.showMessageDialog(FRAME, "The account name and password you entered could not be authorized.\n" +
		    				                                 "Please check the account name and password.",
	    	                                        "Authorization failure",
	    	                                        JOptionPane.WARNING_MESSAGE);
	            	return;
            
	            default:
		    		JOptionPane.showMessageDialog(FRAME, "A connection error occurred while opening " + HOST + " at port " + PORT + ".\n" +
		    				                                 "Please check the host and port number.",
	    	                                        "Connection error",
	    	                                        JOptionPane.ERROR_MESSAGE);
		    		return;
            }
        }
    }
    
}
