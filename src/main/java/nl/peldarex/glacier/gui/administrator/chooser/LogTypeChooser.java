package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * The <code>LogTypeChooser</code> is a special chooser that
 * allows the user to select the correct log type.
 */
public class LogTypeChooser extends XMLTypeChooser {
    
    /** The possible selections, and their respective values. */
    private static final String
                 DESCRIPTIONS[] = {"System console",     // stored as "console"
                                   "Logfile",            // stored as "file"
                                   "MySQL database",     // stored as "mysql"
                                   "PostgreSQL database"}, // stored as "postgresql"
                 
            		             VALUES[] = {"console",
            		                         "file",
            		                         "mysql",
            		                         "postgresql"};
    
    /**
     * Constructs a new log type chooser.
     */
    public LogTypeChooser() {
        // The VALUES strings are also compared literally in LogTargetChooser. Renaming one, or
        // breaking its order against DESCRIPTIONS, breaks target handling.
        super(DESCRIPTIONS, VALUES, "log");
    }
    
}
