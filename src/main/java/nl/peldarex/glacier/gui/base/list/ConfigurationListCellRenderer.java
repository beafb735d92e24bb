package nl.peldarex.glacier.gui.base.list;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import nl.peldarex.glacier.gui.base.interfaces.IconProvider;

/**
 * Draws a configuration item with its text and the small icon of its IconProvider.
 */
public class ConfigurationListCellRenderer extends DefaultListCellRenderer {

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean selected, boolean hasFocus) {
    super.getListCellRendererComponent(list, value, index, selected, hasFocus);
    if (value instanceof IconProvider) {
      setIcon(((IconProvider) value).getIcon(IconProvider.SMALL));
    }
    return this;
  }

}
