package nl.peldarex.glacier.gui.base.treetable.common;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the tree column. It never edits: a mouse event in that column is handed to the tree,
 * so a click on a handle expands or collapses the node.
 */
public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    private final JTreeTable table;

    public TreeTableCellEditor(JTreeTable table) {
        this.table = table;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        return this.table.getJTree();
    }

    public Object getCellEditorValue() {
        return null;
    }

    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) e;
            int column = table.columnAtPoint(me.getPoint());
            if (column != -1 && table.getColumnClass(column) == TreeTableModel.class) {
                // The tree spans the whole table height, so only x moves into the tree.
                int x = me.getX() - table.getCellRect(0, column, true).x;
                table.getJTree().dispatchEvent(new MouseEvent(table.getJTree(), me.getID(),
                        me.getWhen(), me.getModifiers(), x, me.getY(), me.getClickCount(),
                        me.isPopupTrigger()));
            }
        }
        return false;
    }
}
