package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * The <code>ByteRateChooser</code> represents a series of bandwidth
 * choosers, which allow you to enter data throughput or speed, such
 * as disk quotas.
 */
public class ByteRateChooser extends AbstractValueUnitChooser {
	
	/** The postfix, indicating the unit of change. */
	private static final String POSTFIX = "/s";
	
	private static final String UNITS[] = {"b" + POSTFIX,
                                           "Kb" + POSTFIX,
                                           "Mb" + POSTFIX,
                                           "Gb" + POSTFIX};
	
	/**
	 * Creates a new rate chooser.
	 */
    public ByteRateChooser() {
		// Only the labels carry "/s"; the value uses the ByteSizeChooser suffixes. So 5 with
		// "Mb/s" selected gives "5M".
		super(UNITS, ByteSizeChooser.SUFFIXES);
	}
	
}
