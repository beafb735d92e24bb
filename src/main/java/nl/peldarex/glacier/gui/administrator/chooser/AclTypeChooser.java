package nl.peldarex.glacier.gui.administrator.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * The <code>AclTypeChooser</code> represents a combo box chooser for
 * an ACL filters.
 */
public class AclTypeChooser extends XMLTypeChooser implements ActionListener {
	
    /** 
     * The respective help items for the descriptions below.
     * Helps the user choose the right filter.
     */
    private static final String
    				HTML_OPEN		 = "<html><p>",
    		        HTML_SEPARATOR	 = "<br><b>Examples</b>: ",
    				HTML_CLOSE		 = ".</p></html>",
    		
    	            HELP[] = {getExampleHTMLToolTip("Enter the IP address you want to filter on.",
    	    					                    "192.168.0.1 or 10.0.0.138"),
                          					    
                          getExampleHTMLToolTip("Enter the beginning of the network mask you want to filter on.",
                          							"192.168.0., 203.0.113. or 10."),
                          
                          getExampleHTMLToolTip("Enter the port number, or port range separated by a dash to filter on.",
                          						"80, 7243 or 8000-9000"),
                          getExampleHTMLToolTip("Enter the start time of day or a timespan separated " +
                   				 						"by a dash to filter on in HHMM format.",
                              "1000, 1100-2000 or 2000-2330")};
    
    /** The possible selections for this combo box. */
    private static final String
                 DESCRIPTIONS[] = {"Source address",
                                   "Source network",
                                   "Source port number(s)",
                                   "Time of connection"},
  
            		             VALUES[] = {"address",
    	            		                 "netmask",
    	            		                 "portrange",
    	            		                 "timespan"};
    
    /** The reference to the value-component to put the correct tooltip. */
    private final JComponent value;
    
    /**
     * Constructs a new acl type chooser.
     */
    public AclTypeChooser(final JComponent VALUE) {
        // HELP, DESCRIPTIONS and VALUES are all indexed by the selected position, so a new filter
        // type needs an entry in each, in the same order.
        super(DESCRIPTIONS, VALUES, "acl");
        
        this.value = VALUE;
        // The value component's tooltip is set only when an action event fires, not in this
        // constructor.
        addActionListener(this);
    }
    
    /**
     * Called when the selected index of the combo box changes.
     */
    public void actionPerformed(final ActionEvent EVENT) {
    	final int SELECTED = getSelectedIndex();
    	// -1 means nothing is selected; the previous tooltip then stays.
    	if (SELECTED != -1) {
            this.value.setToolTipText(HELP[SELECTED]);
    	}
    }
    
    /**
     * Retrieves the example tooltip to the user in HTML.
     */
    private static String getExampleHTMLToolTip(final String DESCRIPTION, final String EXAMPLES) {
    	// For example, ("Enter a port.", "80") gives "<html><p>Enter a port.<br><b>Examples</b>:
    	// 80.</p></html>". HTML_CLOSE adds the final full stop. The HTML parts are compile-time
    	// constants, so they are ready when HELP is built during class initialization.
    	return HTML_OPEN + DESCRIPTION + HTML_SEPARATOR + EXAMPLES + HTML_CLOSE;
    }
    
}
