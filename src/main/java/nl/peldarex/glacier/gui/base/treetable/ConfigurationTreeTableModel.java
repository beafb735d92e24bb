package nl.peldarex.glacier.gui.base.treetable;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.interfaces.TypeColumnProvider;
import nl.peldarex.glacier.gui.base.tree.ConfigurationTreeModel;
import nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.interfaces.DescribableElement;

/**
 * Three columns: item, type and description.
 */
public class ConfigurationTreeTableModel extends ConfigurationTreeModel implements TreeTableModel {

    // Columns
    protected static final String COL_ITEM = "Item";
    /**
     * Protected so RunningConfigurationTreeTableModel can build its own header list from the same
     * names.
     */
    protected static final String COL_TYPE = "Type";
    protected static final String COL_DESC = "Description";
    protected static final String COL_BYTESIN = "In";
    protected static final String COL_BYTESOUT = "Out";
    protected static final String COL_CONALLOWED = "ACL+";
    protected static final String COL_CONDENIED = "ACL-";
    protected static final String COL_THRACTIVE = "Active";
    protected static final String COL_THRTOTAL = "Total";
    protected static final String COL_THRERROR = "Error";

    // Default column headers
    private static final String[] NAMES_DEFAULT = { COL_ITEM, COL_TYPE, COL_DESC };
    // Default column classes
    private static final Class[] CLASSES_DEFAULT = { TreeTableModel.class, String.class, String.class };

    private static final String EMPTY = "";

    /**Build the treetablemodel supplied. It may be running or not
     *
     * @param configuration configuration to show
     * @param onlyShow ALL, HOSTS, USERS or RUNNING
     * @return The treetablemodel
     */
    public static ConfigurationTreeTableModel buildTreeTableModel(Configuration configuration, int onlyShow) {
        // RUNNING needs its own column set, so it gets the subclass; ALL, HOSTS and USERS go to
        // ConfigurationTreeModel unchanged.
        if (onlyShow != ConfigurationTreeTable.RUNNING) {
            return new ConfigurationTreeTableModel(configuration, onlyShow);
        } else {
            return new RunningConfigurationTreeTableModel(configuration);
        }
    }

    protected ConfigurationTreeTableModel(Configuration configuration, int onlyShow) {
        super(configuration, onlyShow);
    }

    /**
     * Get column count
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getColumnCount()
     */
    public int getColumnCount() {
        // NAMES_DEFAULT and CLASSES_DEFAULT must keep the same length and order, and match the
        // cases in getValueAt.
        return NAMES_DEFAULT.length;
    }

    /**
     * Get column name
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        // Only 0..2 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return NAMES_DEFAULT[column];
    }

    /**
     * Get column class
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
        return CLASSES_DEFAULT[column];
    }

    /**
     * Get object value
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getValueAt(java.lang.Object, int)
     */
    public Object getValueAt(Object node, int column) {
        switch (column) {
            // The node itself is returned because column 0 has class TreeTableModel, which
            // JTreeTable draws with its tree.
            case 0:
                return node;
            case 1:
                // A node without a type or description shows an empty cell rather than null.
                return (node instanceof TypeColumnProvider)?((TypeColumnProvider)node).getTypeColumn():EMPTY;
            case 2:
                return (node instanceof DescribableElement)?((DescribableElement)node).getDescription():EMPTY;
            default:
                return null; // should never happen
        }
    }

    /**
     * Is cell editable
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#isCellEditable(java.lang.Object, int)
     */
    public boolean isCellEditable(Object node, int column) {
        // Item and description can be edited; type is derived from the node and stays read-only.
        switch (column) {
            case 0:
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
    * Set cell value 
    * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#setValueAt(java.lang.Object, java.lang.Object, int)
    */
    public void setValueAt(Object aValue, Object node, int column) {
        // Only the description is written back, and marks the configuration changed; edits reaching other columns are ignored.
        if (column == 2 && node instanceof DescribableElement) {
            ((DescribableElement)node).setDescription(aValue.toString());
            MainFrame.getInstance().setDirty(true);
        }
    }
}
