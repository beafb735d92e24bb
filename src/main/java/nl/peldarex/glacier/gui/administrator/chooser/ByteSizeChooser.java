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
	
	/**
	 * Creates a new size chooser.
	 */
    public ByteSizeChooser() {
		// Labels and suffixes are the same array, so 10 with "Kb" gives "10Kb". ByteRateChooser
		// also uses this array.
		super(UNITS, UNITS);
	}
	
}
