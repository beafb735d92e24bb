package nl.peldarex.glacier.gui.base.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows a popup menu where the platform's popup trigger (e.g. the right mouse button) is used.
 */
public class PopupListener extends MouseAdapter {

  private final JPopupMenu popup;

  public PopupListener(JPopupMenu popup) {
    this.popup = popup;
  }

  // The trigger comes with the press on some systems and with the release on others.
  public void mousePressed(MouseEvent e) {
    showPopup(e);
  }

  public void mouseReleased(MouseEvent e) {
    showPopup(e);
  }

  private void showPopup(MouseEvent e) {
    if (e.isPopupTrigger()) {
      popup.show(e.getComponent(), e.getX(), e.getY());
    }
  }

}
