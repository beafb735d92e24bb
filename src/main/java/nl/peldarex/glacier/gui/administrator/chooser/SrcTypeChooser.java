package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * The <code>SrcTypeChooser</code> represents a combo box chooser for
 * the Glacier Source types.
 */
public class SrcTypeChooser extends XMLTypeChooser {
    
    /** The possible selections for this combo box. */
    private static final String
                 DESCRIPTIONS[] = {"TCP/IP port for forwarding",   // stored as "tcp"
                                   "Administrative Glacier port"}, // stored as "admin"
                 
            		             VALUES[] = {"tcp",
            		                         "admin"};
    
    /**
     * Constructs a new source chooser.
     */
    public SrcTypeChooser() {
        // Each description maps to the VALUES entry at its index, so both arrays must keep the
        // same order and length.
        super(DESCRIPTIONS, VALUES, "src");
    }
    
}
