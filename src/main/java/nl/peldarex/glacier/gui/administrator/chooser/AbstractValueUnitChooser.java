package nl.peldarex.glacier.gui.administrator.chooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * The <code>AbstractValueUnitChooser</code> can be used to specify
 * a value (e.g., disk quota) in conjunction with a unit in which this
 * value must be interpreted (e.g., Mb).
 */
public class AbstractValueUnitChooser extends JPanel implements ActionListener {
	
	/** The checkbox that enables the entire component. */
	private final JCheckBox enabled;
	
	/** The limit value. */
	private final JSpinner value;
	
	/** The ordinal unit, e.g. bytes or seconds. */
	private final JComboBox unit;
	/**
	 * Suffixes appended by getValue, indexed by the combo box selection. It needs an entry for
	 * every description, in the same order.
	 */
	private final String[] units;
	
	/**
	 * Creates a new abstract value/unit chooser.
	 */
    public AbstractValueUnitChooser(final String[] DESCRIPTIONS, final String[] UNITS) {
		super();
		
		this.enabled = new JCheckBox("Enable limit ");
		this.value = new JSpinner();
		this.unit = new JComboBox(DESCRIPTIONS);
		this.units = UNITS;
		
		setLayout(new BorderLayout());
		add(this.enabled, BorderLayout.WEST);
		add(this.value, BorderLayout.CENTER);
		add(this.unit, BorderLayout.EAST);
		
		// Called before the listener is added, so the spinner and unit start disabled to match the
		// unselected checkbox.
		setEnabledState();
		this.enabled.addActionListener(this);
	}
	
	/**
	 * Checks the state of the checkbox checker and enables/disables
	 * the components in this panel accordingly.
	 */
	private void setEnabledState() {
		final boolean ENABLED = this.enabled.isSelected();
		this.value.setEnabled(ENABLED);
		this.unit.setEnabled(ENABLED);
	}
	
	/**
	 * Checks for changes to the state of the checkbox.
	 */
	public void actionPerformed(final ActionEvent EVENT) {
		setEnabledState();
	}
	
	/**
	 * Returns the currently entered value. If this field is not enabled,
	 * <code>null</code> will be returned.
	 */
	public String getValue() {
		if (this.enabled.isSelected()) {
			// For example, spinner value 10 with the second unit of ByteSizeChooser selected gives
			// "10K".
			return this.value.getValue().toString() + this.units[this.unit.getSelectedIndex()];
		}
		
		return null;
	}
	
	/**
	 * Sets the value for this field. If set to -1, the field will be
	 * disabled. If set to any other value, it will be enabled.
	 */
	public void setValue(final long VALUE) {
		// -1 means no limit. The spinner keeps its previous value but is disabled.
		if (VALUE == -1) {
			this.enabled.setSelected(false);
		} else {
			this.enabled.setSelected(true);
			this.value.setValue(new Long(VALUE));
		}
		
		// Needed because setSelected does not fire the checkbox's action listener.
		setEnabledState();
	}
	
}
