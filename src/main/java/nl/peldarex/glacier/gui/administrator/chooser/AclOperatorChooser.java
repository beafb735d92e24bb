package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * The <code>AclOperatorChooser</code> is a special chooser that
 * allows the user to select the correct ACL operator type.
 */
public class AclOperatorChooser extends XMLTypeChooser {
    
    /** The possible selections, and their respective values. */
    private static final String
                 DESCRIPTIONS[] = {"Set (default)",
                                   "Or",
                                   "And"},
            
                           VALUES[] = {"set",
                                       "or",
                                       "and"};
    
    /**
     * Constructs a new acl operator chooser.
     */
    public AclOperatorChooser() {
        // Each description maps to the VALUES entry at its index, so both arrays must keep the
        // same order.
        super(DESCRIPTIONS, VALUES, null);
    }
    
}
