/*
 * Builds a tree table over a Configuration, choosing its model from the filter passed in and
 * drawing the tree column with ConfigurationTreeCellRenderer.
 */
package nl.peldarex.glacier.gui.base.treetable;

import nl.peldarex.glacier.gui.base.tree.ConfigurationTreeCellRenderer;
import nl.peldarex.glacier.gui.base.treetable.common.JTreeTable;
import nl.peldarex.glacier.model.Configuration;

public class ConfigurationTreeTable extends JTreeTable {
    /**
     * Filter codes for onlyShow: RUNNING selects the statistics model, and the other values are
     * passed on to the plain model.
     */
    public static final int ALL = 0;
    public static final int HOSTS = 1;
    public static final int USERS = 2;
    public static final int RUNNING = 3;

    public ConfigurationTreeTable(Configuration configuration, int onlyShow) {
        super(ConfigurationTreeTableModel.buildTreeTableModel(configuration, onlyShow));
        setRenderer();
    }

    private void setRenderer() {
        setTreeCellRenderer(new ConfigurationTreeCellRenderer());
    }
}
