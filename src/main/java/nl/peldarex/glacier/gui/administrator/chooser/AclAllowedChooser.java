package nl.peldarex.glacier.gui.administrator.chooser;

import javax.swing.JComboBox;

/**
 * The <code>AclAllowedChooser</code> class represents a <code>JComboBox
 * </code> instance with a selection for allowing or denying access to
 * the filtered connection.
 */
public class AclAllowedChooser extends JComboBox {
    
    /** The possible selections for this combo box. */
    private static final String
                 DESCRIPTIONS[] = {"Allow connection",     // stored as "true"
                                   "Disallow connection"}, // stored as "false"
                 
            		             VALUES[] = {"true",
            		                         "false"};
    
    /**
     * Constructs a new acl allowed chooser.
     */
    public AclAllowedChooser() {
        super(DESCRIPTIONS);
    }
    
    /**
     * Returns if this access control is allowing or denying access.
     * If <code>true</code> is returned, it is allowing access. If
     * <code>false</code> is returned, it is denying access.
     *
     * @return  If this access control allows access.
     */
    public boolean isAllowed() {
        int selected = getSelectedIndex();
        // With no selection, or an entry whose value is "false", access is denied.
        if (selected != -1 && VALUES[selected].equals("true")) {
        	return true;
        }
        
        return false;
    }
    
    /**
     * Sets if this access control is allowing or denying access.
     * If <code>true</code> is specified, access is allowed. If
     * <code>false</code> is specified, access is denied.
     */
    public void setAllowed(final boolean ALLOWED) {
        // Indexes 0 and 1 must follow the order of DESCRIPTIONS and VALUES: allow first, disallow
        // second.
        setSelectedIndex(ALLOWED ? 0 : 1);
    }
    
}
