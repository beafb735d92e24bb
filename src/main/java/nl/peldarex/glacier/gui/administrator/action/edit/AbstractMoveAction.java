/*
 * Moves the selected item one place up or down within the list that holds it under its selected
 * parent, using the direction each subclass passes in.
 */
package nl.peldarex.glacier.gui.administrator.action.edit;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;
import nl.peldarex.glacier.model.util.ModelUtils;

public abstract class AbstractMoveAction extends AbstractAction
{
	/**
	 * Added to the item's index to get its new position; any value other than UP is handled as a
	 * downward move.
	 */
	protected static final int UP = -1;
	protected static final int DOWN = 1;

	private final int direction;

	public AbstractMoveAction(String name, String largeIcon, boolean enabled, String description, int mnemonic, char accelerator, int direction)
	{
		super(name, largeIcon, enabled, description, mnemonic, accelerator);
		this.direction = direction;
	}

	public void actionPerformed(ActionEvent e)
	{
		MainFrame mf = MainFrame.getInstance();

		Object item = mf.getSelectedItem();
		Object parent = mf.getSelectedParent();

		if (parent != null && item != null)
		{
			@SuppressWarnings("unchecked")
			ArrayList<Object> list = ModelUtils.getContainingList(item, parent);

			if (list != null)
			{
				int index = list.indexOf(item);
				boolean shouldMove;

				if (direction == UP)
				{
					shouldMove = index != 0;
				}
				else
				{
					shouldMove = index < list.size() - 1;
				}

				if (shouldMove)
				{
					// Example: in [a, b, c], moving b down first removes it to give [a, c], then
					// inserts it at 1 + 1 = 2 for [a, c, b]; moving b up inserts it at 0 for [b,
					// a, c].
					list.remove(item);
					list.add(index + direction, item);

					mf.setDirty(true);
				}
			}
		}
	}
}
