package nl.peldarex.glacier.gui.base.treetable.common;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;

/**
 * JTable whose column of class TreeTableModel is painted and edited by a JTree, so tree rows line
 * up with table rows.
 */
public class JTreeTable extends JTable {

    /* A subclass of JTree. */
    protected final TreeTableCellRenderer tree;

    public JTreeTable(TreeTableModel treeTableModel) {
        super();
        
        // Create the tree. It will be used as a renderer and editor. 
        tree = new TreeTableCellRenderer(treeTableModel, this);
        
        // Install a tableModel representing the visible rows in the tree. 
        super.setModel(new TreeTableModelAdapter(treeTableModel, tree));
        
        // Force the JTable and JTree to share their row selection models. 
        DefaultTreeSelectionModel hack = new DefaultTreeSelectionModel() {
            {
                // Runs in the anonymous subclass's initializer, replacing the tree's row selection
                // with the table's, so one selection drives both.
                setSelectionModel(listSelectionModel); 
            }
        };
        tree.setSelectionModel(hack);

        // Make the tree exactly the same row height as the jtable.
        tree.setRowHeight(getRowHeight());
        
        // Install the tree editor renderer and editor. 
        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(this));
        
        // No grid.
        setShowGrid(false);
        
        // No intercell spacing 
        setIntercellSpacing(new Dimension(0, 0));
    }
    
    /* Make sure the UI never tries to paint the editor of the tree column.
    * Returning -1 for the editing row in this case ensures the editor is
    * never painted. 
    */
    public int getEditingRow() {
        // In the tree column the editing row is reported as -1, so the table paints the tree
        // instead of the editor.
        return 
        getColumnClass(editingColumn) == TreeTableModel.class
        ? -1
                : editingRow;
    }

    public void setTreeCellRenderer(TreeCellRenderer renderer) {
        // Changes how nodes look inside the tree column only; other columns keep the table's
        // renderers.
        tree.setCellRenderer(renderer);
    }
    
    public JTree getJTree() {
        return tree;
    }
    
    public void expandAll() {
        // Relies on the adapter installed by the constructor; a model set later through setModel
        // makes this cast fail.
        TreeTableModelAdapter tableTreeModel = (TreeTableModelAdapter)getModel();
        tableTreeModel.expandAll();
    }

    
}
