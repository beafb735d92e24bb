/*
 * Supplies the column layout and cell values for a tree table that shows a configuration at run
 * time, with thread, connection and traffic figures for each node. The factory in
 * ConfigurationTreeTableModel returns this model when the RUNNING filter is requested. The table
 * reads column names and classes from two parallel arrays, and getValueAt reads each figure from
 * the node as a RunningInfoProvider.
 */
package nl.peldarex.glacier.gui.base.treetable;

import nl.peldarex.glacier.gui.base.interfaces.TypeColumnProvider;
import nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.interfaces.RunningInfoProvider;
import nl.peldarex.glacier.util.ByteSizeFormatter;

public class RunningConfigurationTreeTableModel extends ConfigurationTreeTableModel {

    // Running column headers
    private static final String[] NAMES_RUNNING = { COL_ITEM, COL_TYPE, COL_THRTOTAL, COL_THRACTIVE, COL_CONALLOWED, COL_CONDENIED, COL_THRERROR, COL_BYTESIN, COL_BYTESOUT };
    // Running column classes
    private static final Class[] CLASSES_RUNNING = { TreeTableModel.class, String.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class };

    /**
     * Construct a new RunningConfigurationTreeTableModel
     * @param configuration configuration to show
     */
    public RunningConfigurationTreeTableModel(Configuration configuration) {
        super(configuration, ConfigurationTreeTable.RUNNING);
    }

    /**
     * Get column count
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getColumnCount()
     */
    public int getColumnCount() {
        // There are nine columns, and the names array, the classes array and the switch in
        // getValueAt must keep the same order and length.
        return NAMES_RUNNING.length;
    }

    /**
     * Get column name
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        return NAMES_RUNNING[column];
    }

    /**
     * Get column class
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
        return CLASSES_RUNNING[column];
    }

    /**
     * Get object value
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#getValueAt(java.lang.Object, int)
     */
    public Object getValueAt(Object node, int column) {
        // The cast runs before the switch, so every node shown, even for the tree and type
        // columns, must be a RunningInfoProvider or a ClassCastException is thrown.
        RunningInfoProvider info = (RunningInfoProvider)node;
        switch (column) {
            case 0:
                return node;
            case 1:
                if (node instanceof TypeColumnProvider) {
                    return ((TypeColumnProvider)node).getTypeColumn();
                } else {
                    // A node without a type falls out of the switch and gets null, where the
                    // parent model returns an empty string.
                    break;
                }
            case 2:
                // Counts are boxed as Integer to match their entries in CLASSES_RUNNING.
                return new Integer(info.getThreadCountTotal());
            case 3:
                return new Integer(info.getThreadCountActive());
            case 4:
                return new Integer(info.getConnectionsAllowed());
            case 5:
                return new Integer(info.getConnectionsDenied());
            case 6:
                return new Integer(info.getThreadCountError());
            case 7:
                // ByteSizeFormatter turns the byte totals into text for display.
                return ByteSizeFormatter.formatByteSize(info.getBytesIn());
            case 8:
                return ByteSizeFormatter.formatByteSize(info.getBytesOut());
            default:
                break; // should never happen
        }
        return null;
    }

    /**
     * Cell is editable ?
     * @see nl.peldarex.glacier.gui.base.treetable.common.TreeTableModel#isCellEditable(java.lang.Object, int)
     */
    public boolean isCellEditable(Object node, int column) {
        // Column 2 holds the thread total here, so it must stay read-only, because the inherited
        // setValueAt writes any edit in column 2 as a description.
        switch (column) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
