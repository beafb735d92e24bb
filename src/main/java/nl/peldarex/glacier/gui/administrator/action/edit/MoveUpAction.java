/*
 * Move action with direction UP, passing the up-arrow key code as its accelerator argument.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.KeyEvent;

public class MoveUpAction extends AbstractMoveAction
{
	public MoveUpAction()
	{
		super("Move up", "moveup", false, "Move the selected item upwards in the configuration.", KeyEvent.VK_U, (char) KeyEvent.VK_UP, UP);
	}
}
