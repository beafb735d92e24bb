package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * The <code>DurationChooser</code> lets the user enter a period of
 * time, such as a time limit.
 */
public class DurationChooser extends AbstractValueUnitChooser {
	
	private static final String DESCRIPTIONS[] = {"seconds",
                                                  "minutes",
                                                  "hours",
                                                  "days",
                                                  "weeks"};
	
	/** The suffixes that NumberUnitParser.parseTime reads, e.g. 5 minutes gives "5m". */
	private static final String UNITS[] = {"s", "m", "h", "d", "w"};
	
	/**
	 * Creates a new duration chooser.
	 */
    public DurationChooser() {
		super(DESCRIPTIONS, UNITS);
	}
	
}
