/*
 * Builds a properties dialog for adding or editing a source port. Its fields cover the host to
 * listen on, the port type and number, a description, in and out speed and transfer limits, and a
 * time limit. Both constructors hand off to initialize. It sets the title, preselects a host from
 * the main frame's selection, fills the fields from an existing source, and lays out the rows
 * between startLayout and endLayout. validateInput rejects an unparsable port, and saveValuesTo
 * copies the field values back into a source, with limit text turned into integers by
 * NumberUnitParser.
 */
package nl.peldarex.glacier.gui.administrator.dialog;

import java.awt.event.ActionListener;

import javax.swing.JTextField;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.chooser.ByteRateChooser;
import nl.peldarex.glacier.gui.administrator.chooser.ByteSizeChooser;
import nl.peldarex.glacier.gui.administrator.chooser.DurationChooser;
import nl.peldarex.glacier.gui.administrator.chooser.HostChooser;
import nl.peldarex.glacier.gui.administrator.chooser.PortChooser;
import nl.peldarex.glacier.gui.administrator.chooser.SrcTypeChooser;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.util.NumberUnitParser;

public class SrcDialog extends AbstractPropertiesDialog implements ActionListener {

	private Src src = null;
	private final SrcTypeChooser type = new SrcTypeChooser();
	private final JTextField description = new JTextField();
	private final PortChooser port = new PortChooser(description);
	private final ByteRateChooser speedIn = new ByteRateChooser();
	private final ByteRateChooser speedOut = new ByteRateChooser();
	private final ByteSizeChooser transferIn = new ByteSizeChooser();
	private final ByteSizeChooser transferOut = new ByteSizeChooser();
	private final DurationChooser time = new DurationChooser();
	/**
	 * Not final because its chooser is built in initialize from the parent frame's configuration.
	 */
	private HostChooser host;
	
	// Constructors
	
	public SrcDialog(MainFrame parent, Src src) {
		super(parent);
		this.src = src;
		
		initialize(parent, src);
	}
	
	public SrcDialog(MainFrame parent) {
		super(parent);
		initialize(parent, null);
	}
	
	private void initialize(MainFrame parent, Src src) {

		boolean isNew = src == null;
		// For an existing source on port 8080 the title reads "Properties for source port 8080".
		setTitle(isNew ? "Add a new source port" : new StringBuffer("Properties for source port ").append(src.getPort()).toString());

		startLayout(new StringBuffer("Please enter the details for the ").append(isNew ? "new" : "existing").append(" source port.").toString());

		host = new HostChooser(parent.getConfiguration());
		// A new source starts from the selected item, and an existing one from the selected item's
		// parent. Only a Host preselects the chooser; any other selection leaves its default.
		Object selected = isNew ? parent.getSelectedItem() : parent.getSelectedParent();
		if(selected != null && selected instanceof Host) host.setSelectedItem(selected);

		// Lets fill it with the old values, if it is an existing one.
		if(!isNew) loadValuesFrom(src);

		appendSeparator("Information");
		appendProperty("Listen on", host);
		appendProperty("Port type", type);
		appendProperty("Port number", port);
		appendProperty("Description", description);
		
		appendSeparator("Speed limit");
		appendProperty("In", speedIn);
		appendProperty("Out", speedOut);

		appendSeparator("Transfer limit");
		appendProperty("In", transferIn);
		appendProperty("Out", transferOut);
		
		appendSeparator("Time limit");
		appendProperty("", time);
		
		endLayout();
	}

	// Populationhelper methods
	
    private void loadValuesFrom(Src src) {
        if (src == null) return;
        type.setSelectedXMLValue(src.getType());
        // The port is handed to the chooser as text, so 8080 becomes "8080".
        port.setSelectedItem(new StringBuffer().append(src.getPort()).toString());
        description.setText(src.getDescription());
        speedIn.setValue(src.getSpeedLimitIn());
        speedOut.setValue(src.getSpeedLimitOut());
        transferIn.setValue(src.getTransferLimitIn());
        transferOut.setValue(src.getTransferLimitOut());
        time.setValue(src.getTimeLimit());
    }
	
	/**
	 * Each setter reads the current field value through the getters below; the host choice is read
	 * separately through getHost.
	 */
	public void saveValuesTo(Src src) {
		src.setDescription(getDescription());
		src.setPort(getPort());
		src.setType(getSelectedType());
		src.setSpeedLimitIn(getSpeedLimitIn());
		src.setSpeedLimitOut(getSpeedLimitOut());
		src.setTransferLimitIn(getTransferLimitIn());
		src.setTransferLimitOut(getTransferLimitOut());
		src.setTimeLimit(getTimeLimit());
	}
	
	// Validation
	
	protected void validateInput() throws Exception {

		// A port value of -1 from the chooser counts as unparsable and aborts with this message.
		// No other check is made on the port or the limits.
		if(getPort() == -1) throw new Exception("The port number is invalid, it should be an integer value.");
		
	}

	public Host getHost() { return (Host) host.getSelectedItem(); }

	public String getSelectedType() { return type.getSelectedXMLValue(); }

	public int getPort() { return port.getSelectedXMLValue(); }

	public String getDescription() { return description.getText(); }

	
	/**
	 * Turns the chooser's text into a byte count; the other limit getters do the same, and the
	 * time limit uses parseTime.
	 */
	public int getSpeedLimitIn() { return NumberUnitParser.parseByteCount(speedIn.getValue()); }
	
	public int getSpeedLimitOut() { return NumberUnitParser.parseByteCount(speedOut.getValue()); }

	public int getTransferLimitIn() { return NumberUnitParser.parseByteCount(transferIn.getValue()); }
	
	public int getTransferLimitOut() { return NumberUnitParser.parseByteCount(transferOut.getValue()); }
	
	public int getTimeLimit() { return NumberUnitParser.parseTime(time.getValue()); }
}
