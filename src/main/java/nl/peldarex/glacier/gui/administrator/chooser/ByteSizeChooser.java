package nl.peldarex.glacier.gui.administrator.chooser;

/**
 * The <code>ByteSizeChooser</code> panel represents a <code>JPanel
 * </code> combining a text field with a combo box to allow the user
 * to enter data storage size, such as disk quotas.
 */
public class ByteSizeChooser extends AbstractValueUnitChooser {
	
	public static final String UNITS[] = {"b",
                                          "Kb",
                                          "Mb",
                                          "Gb"};
	
	/** The suffixes that NumberUnitParser.parseByteCount reads, in the order of UNITS. */
	public static final String SUFFIXES[] = {"b", "K", "M", "G"};
	
	/**
	 * Creates a new size chooser.
	 */
    public ByteSizeChooser() {
		// 10 with "Kb" gives "10K", which is 10240 bytes. ByteRateChooser also uses SUFFIXES.
		super(UNITS, SUFFIXES);
	}
	
}
