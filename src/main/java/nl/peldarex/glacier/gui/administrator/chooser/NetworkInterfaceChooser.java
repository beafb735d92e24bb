package nl.peldarex.glacier.gui.administrator.chooser;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.util.NetworkUtils;

/**
 * The <code>NetworkInterfaceChooser</code> represents a <code>
 * JComboBox</code> with all the network interfaces present
 * on the local system.
 */
public class NetworkInterfaceChooser extends JComboBox {
    
    public NetworkInterfaceChooser() {
        super(NetworkUtils.getEnumeratedInetAddresses());
        // Editable so that an address not among the listed ones can be typed. The one icon is
        // shown on every row.
        setEditable(true);
        
        ((JLabel)getRenderer()).setIcon(IconFactory.createIcon(IconProvider.SMALL, "host"));
    }
    
}
