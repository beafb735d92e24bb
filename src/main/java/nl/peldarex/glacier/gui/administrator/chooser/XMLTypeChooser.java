package nl.peldarex.glacier.gui.administrator.chooser;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;

/**
 * This is a XMLTypeChooser, which is the base class for
 * all combo boxes that pick a value that is stored inside
 * an XML model.
 * 
 */
public class XMLTypeChooser extends JComboBox {

  /**
   * A list of strings to store in the descriptions. They describe
   * the matching string in the values field.
   */
  private final String[] descriptions;

  /**
   * A list of the XML values matching the descriptions.
   */
  private final String[] values;

  /**
   * Construct a new XML type chooser.
   * 
   * @param descriptions the various descriptions the combo box offers
   * @param values the corresponding values to descriptions
   * @param imageName the image to use for the icon
   */
  public XMLTypeChooser(String[] descriptions, String[] values, String imageName) {
    super(descriptions);
    this.descriptions = descriptions;
    this.values = values;
    if (imageName != null) {
      ((JLabel) getRenderer()).setIcon(
              IconFactory.createIcon(IconProvider.SMALL, imageName));
    }
  }

  /**
   * Returns the XML value that is changed upon a change in descriptions.
   *
   * @return the selected value
   */
  public String getSelectedXMLValue() {
    return values[getSelectedIndex()];
  }

  /**
   * Loop over the values and if there is one matching to the given string,
   * set that to be selected.
   * 
   * @param xmlValue the value that should be selected
   */
  public void setSelectedXMLValue(String xmlValue) {
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(xmlValue)) {
        setSelectedIndex(i);
        break;
      }
    }
  }

}
