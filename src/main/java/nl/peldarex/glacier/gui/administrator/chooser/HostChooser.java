package nl.peldarex.glacier.gui.administrator.chooser;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.model.Configuration;

/**
 * The <code>HostChooser</code> class is a <code>JComboBox</code> class
 * with the list of hosts loaded up.
 */
public class HostChooser extends JComboBox {
    
    public HostChooser(final Configuration CONFIGURATION) {
        // The host list is copied into the combo box once, so hosts added later do not appear. The
        // one icon is shown on every row.
        super(CONFIGURATION.getHosts().toArray());
        ((JLabel)getRenderer()).setIcon(IconFactory.createIcon(IconProvider.SMALL, "host"));
    }
    
}
