package nl.peldarex.glacier.gui.administrator.chooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.util.ModelUtils;

/**
 * This is a UsedHostChooser, which is an editable combo box that allows
 * the user to pick out a host that was already used to specify a host
 * before, aided by the {@link ModelUtils} class.
 *
 */
public class UsedHostChooser extends JPanel
    implements ActionListener {

  /**
   * The combo box which offers the used hosts.
   */
  private final JComboBox hosts;

  /**
   * Construct a new used host chooser.
   *
   * @param configuration the configuration to gather hosts from
   */
  public UsedHostChooser(Configuration configuration) {
    super();
    setLayout(new BorderLayout());
    String[] usedHosts = ModelUtils.getUsedHosts(configuration);
    hosts = new JComboBox(usedHosts);
    hosts.setEditable(true);
    ((JLabel) hosts.getRenderer()).setIcon(
        IconFactory.createIcon(IconProvider.SMALL, "host"));
    add(hosts, BorderLayout.CENTER);
    final JButton button = new JButton(DNS);
    button.setToolTipText("Enter a hostname and convert it to an IPv4 address using DNS.");
    button.setActionCommand(DNS);
    button.addActionListener(this);
    add(button, BorderLayout.EAST);
  }

  /**
   * The Domain Name System textual identifier.
   */
  private static final String DNS = "DNS...";

  /**
   * Handle a click on the DNS button by looking up a hostname.
   *
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {
    final String command = e.getActionCommand();
    if (DNS.equals(command)) {
      final String host =
          JOptionPane.showInputDialog(this, "Please enter the hostname you want to use:",
              "Convert hostname to IP address", JOptionPane.PLAIN_MESSAGE);
      if (host != null) {
        try {
          final InetAddress ia = InetAddress.getByName(host);
          if (ia != null) {
            setSelectedItem(ia.getHostAddress());
          }
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(this,
              "The hostname to IP lookup failed with an error:\n" + ex,
              "Lookup failure", JOptionPane.WARNING_MESSAGE);
        }
      }
    }
  }

  /**
   * Returns the selected item.
   * @see javax.swing.JComboBox#getSelectedItem
   *
   * @return the selected item
   */
  public Object getSelectedItem() {
    return hosts.getSelectedItem();
  }

  /**
   * Sets the selected item in the combo box display area to the object in
   * the argument.
   * @see javax.swing.JComboBox#setSelectedItem
   *
   * @param anObject the selected item
   */
  public void setSelectedItem(Object anObject) {
    hosts.setSelectedItem(anObject);
  }

}
