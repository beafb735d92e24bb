/*
 * Base for Swing actions that fills in the standard Action keys from constructor arguments and
 * builds HTML tooltips naming a requirement. Subclasses pass a display name, icon name, enabled
 * flag, tooltip, mnemonic and accelerator character, and each optional value is stored only when
 * present.
 */
package nl.peldarex.glacier.gui.base.action;

import com.jgoodies.looks.LookUtils;

import java.awt.Toolkit;

import javax.swing.KeyStroke;

import nl.peldarex.glacier.gui.base.icon.IconFactory;
import nl.peldarex.glacier.gui.base.interfaces.IconProvider;

public abstract class AbstractAction extends javax.swing.AbstractAction {

  private static final String TOOLTIP_OPEN = "<html><p>";
  private static final String TOOLTIP_REQUIRES = "<br><b>Requires</b>: ";
  private static final String TOOLTIP_CLOSE = ".</p></html>";
  public static int NO_MNEMONIC = -1;

  /**
   * A null icon or description, a space as accelerator, or NO_MNEMONIC leaves that key unset.
   */
  public AbstractAction(String name,
                        String icon,
                        boolean enabled,
                        String shortDescription,
                        int mnemonic,
                        char accelerator) {
    super(name);
    setEnabled(enabled);

    if (icon != null) {
      putValue(SMALL_ICON, IconFactory.createIcon(IconProvider.SMALL,icon));
    }
    if (shortDescription != null) {
      putValue(SHORT_DESCRIPTION, shortDescription);
    }
    // Uses the platform's menu shortcut modifier, so 's' becomes Ctrl+S or Command+S depending on
    // the toolkit.
    if (accelerator != ' ') {
      putValue(ACCELERATOR_KEY,
               KeyStroke.getKeyStroke(accelerator,
                                      Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    }
    // Mnemonics are never set on Mac, even when a value is passed.
    if (!LookUtils.IS_OS_MAC && mnemonic != NO_MNEMONIC) {
      putValue(MNEMONIC_KEY, new Integer(mnemonic));
    }
  }

  /**
   * Wraps both texts in HTML; for example ("Save", "an open file") gives
   * <html><p>Save<br><b>Requires</b>: an open file.</p></html>.
   */
  public static String getRequiresToolTip(String tooltip, String requirement) {
    return new StringBuffer()
      .append(TOOLTIP_OPEN)
      .append(tooltip)
      .append(TOOLTIP_REQUIRES)
      .append(requirement)
      .append(TOOLTIP_CLOSE)
      .toString();
  }

}
