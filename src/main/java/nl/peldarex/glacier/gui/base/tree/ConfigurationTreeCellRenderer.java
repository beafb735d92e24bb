package nl.peldarex.glacier.gui.base.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import nl.peldarex.glacier.gui.base.interfaces.IconProvider;

/**
 * Draws a configuration item with its text and the small icon of its IconProvider.
 */
public class ConfigurationTreeCellRenderer extends DefaultTreeCellRenderer {

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
      boolean expanded, boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    if (value instanceof IconProvider) {
      setIcon(((IconProvider) value).getIcon(IconProvider.SMALL));
    }
    return this;
  }

}
