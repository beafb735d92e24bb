/*
 * Move action with direction DOWN, passing the down-arrow key code as its accelerator argument.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.KeyEvent;

public class MoveDownAction extends AbstractMoveAction
{
	public MoveDownAction()
	{
		super("Move down", "movedown", false, "Move the selected item downwards in the configuration.", KeyEvent.VK_D, (char) KeyEvent.VK_DOWN, DOWN);
	}
}
