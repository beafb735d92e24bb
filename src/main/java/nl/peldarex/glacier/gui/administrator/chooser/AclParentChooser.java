package nl.peldarex.glacier.gui.administrator.chooser;

import java.util.Iterator;

import javax.swing.JComboBox;

import nl.peldarex.glacier.gui.base.list.ConfigurationListCellRenderer;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Src;

/**
 * The <code>AclParentChooser</code> represents a component that will
 * allow the administrator to specify the parent of an ACL (Access
 * Control List).
 */
public class AclParentChooser extends JComboBox {
    
    /**
     * Constructs a new parent chooser.
     *
     * @param   CONFIGURATION   The configuration whose host list holds all
     *                          available hosts and srcs.
     */
    public AclParentChooser(final Configuration CONFIGURATION) {
        super();
        setRenderer(new ConfigurationListCellRenderer());
        
        // Each host is followed directly by its own srcs, so the list reads host, its srcs, next
        // host. Items are the model objects themselves, drawn by the configuration renderer.
        final Iterator HOSTS = CONFIGURATION.getHosts().iterator();
        while (HOSTS.hasNext()) {
            final Host HOST = (Host)HOSTS.next();
            addItem(HOST);
            
            final Iterator SRCS = HOST.getSrcs().iterator();
            while (SRCS.hasNext()) {
                final Src SRC = (Src)SRCS.next();
                addItem(SRC);
            }
        }
    }
}
