package nl.peldarex.glacier.gui.base.toolbar;

import javax.swing.Action;
import javax.swing.JToolBar;

public class AbstractToolbar extends JToolBar {

  public AbstractToolbar(String name, Action[] actions) {
    super(name);

    // Buttons in array order; null adds a separator.
    for (int i=0; i<actions.length; i++) {
      if (actions[i]!=null) add(actions[i]);
      else addSeparator();
    }
  }

}
