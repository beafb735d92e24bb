package nl.peldarex.glacier.gui.administrator.chooser;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import nl.peldarex.glacier.util.NetworkUtils;

/**
 * The <code>PortChooser</code> class is a chooser that allows
 * for an easy selection of a socket port number. The  combo
 * box is pre-filled with the information from the
 * <code>nl.peldarex.glacier.util.NetworkUtils</code> class.
 * <p>
 * A text field input is required, associated with this
 * chooser, as this will (obviously) get the description set.
 * When the combo box is changed, so will this field.
 */
public class PortChooser extends JComboBox {
    
    /** The separator or key for identification. */
    private static final String SEPARATOR = " - ";
    
    /** The port numbers with their descriptions. */
    private static final String DESCRIPTIONS[];
    static {
        // Each IP_PORTS row holds a number, a short description and a longer text. Rows need at
        // least three entries because actionPerformed reads index 2.
        final int LENGTH = NetworkUtils.IP_PORTS.length;
        DESCRIPTIONS = new String[LENGTH];
        
        for (int i = 0; i < LENGTH; i++) {
            final String PORT[] = NetworkUtils.IP_PORTS[i];
            final String
                      NUMBER = PORT[0],
                      SHORTDESC = PORT[1];
            
            // A row starting "80" and "Web" gives "80 - Web". DESCRIPTIONS keeps the row order, so
            // a selected index also indexes IP_PORTS.
            DESCRIPTIONS[i] = NUMBER + SEPARATOR + SHORTDESC;
        }
    }
    
    /** The text field associated with this combo box. */
    private final JTextField description;
    
    /**
     * Constructs a new port chooser.
     */
    public PortChooser(final JTextField DESCRIPTION) {
        super(DESCRIPTIONS);
        this.description = DESCRIPTION;
        
        setEditable(true);
        // Done before the listener is added, so no port is preselected and the description field
        // is left alone.
        setSelectedItem("");
        addActionListener(this);
    }
    
    /**
     * Returns the numeric port in the selected item. If the item
     * cannot be parsed, <code>-1</code> will be returned. If no
     * port is present, <code>-1</code> will be returned. This
     * allows the resulting port to be used in the <code>Src</code>
     * <code>setPort()</code> method.
     *
     * @return  The numeric port value.
     */
    public int getSelectedXMLValue() {
        // Only the first whitespace-separated token is parsed. "80 - Web" and a typed "80" both
        // give 80, while "", "abc" or "Web 80" give -1.
        final StringTokenizer TOKENIZER = new StringTokenizer(getSelectedItem().toString());
        if (TOKENIZER.hasMoreElements()) {
            final String TOKEN = TOKENIZER.nextToken();
            try {
                return Integer.parseInt(TOKEN);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        
        return -1;
    }
    
    /**
     * Called when the selected index of the combo box changes.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        // The superclass handling of editor actions runs first. Typed text that matches no item
        // leaves the index at -1, so the description stays unchanged.
        super.actionPerformed(EVENT);
        
        final int SELECTED = getSelectedIndex();
        if (SELECTED != -1 && this.description != null) {
            final String PORT[] = NetworkUtils.IP_PORTS[SELECTED];
            this.description.setText(PORT[1] + ", " + PORT[2]);
        }
    }
    
}
