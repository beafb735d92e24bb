/*
 * Menu bar that adds its five menus left to right: File, Edit, Add, View, Help.
 */
package nl.peldarex.glacier.gui.administrator.menu;

import javax.swing.JMenuBar;

public class MainMenuBar extends JMenuBar {

  public MainMenuBar() {
    super();

    add(new FileMenu());
    add(new EditMenu());
    add(new AddMenu());
    add(new ViewMenu());
    add(new HelpMenu());
  }

}
