package nl.peldarex.glacier.gui.base.treetable.common;

import javax.swing.tree.TreeModel;

/**
 * TreeModel with columns: each visible node is one table row, and column 0 should have class
 * TreeTableModel to hold the tree.
 */
public interface TreeTableModel extends TreeModel {

    /* Count of the number of columns */
    public int getColumnCount();
    
    /* The name of the column 0..n-1 */
    public String getColumnName(int column);
    
    /* The type of the column 0..n-1 */
    public Class getColumnClass(int column);
    
    /* The column that contains value*/
    public Object getValueAt(Object node, int column);
    
    /* Can we edit the cell of the column of the current row 
     * (node) 
     */
    public boolean isCellEditable(Object node, int column);
    
    /* When the cell of the column of current row is edited
     * with new value, we want something interesting (like setting 
     * name and type) to happen
     */
    public void setValueAt(Object aValue, Object node, int column);

}
