package nl.peldarex.glacier.gui.base.treetable.common;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

/**
 * The tree of a JTreeTable, used as the renderer of its tree column. The tree is as high as the
 * table, and each cell paints only the slice of the tree that belongs to its row.
 */
public class TreeTableCellRenderer extends JTree implements TableCellRenderer {

    private final JTreeTable table;

    /* The row being painted. */
    private int visibleRow;

    public TreeTableCellRenderer(TreeTableModel model, JTreeTable table) {
        super(model);
        this.table = table;
        setShowsRootHandles(true);
    }

    public void setRowHeight(int rowHeight) {
        // Tree and table rows must stay the same height to line up.
        super.setRowHeight(rowHeight);
        if (rowHeight > 0 && table != null && table.getRowHeight() != rowHeight) {
            table.setRowHeight(rowHeight);
        }
    }

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, 0, w, table.getHeight());
    }

    public void paint(Graphics g) {
        g.translate(0, -visibleRow * getRowHeight());
        super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        visibleRow = row;
        return this;
    }
}
