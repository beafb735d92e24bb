/*
 * Icon size constants, which double as indices into IconFactory's folder list, plus a sized icon
 * getter.
 */
package nl.peldarex.glacier.gui.base.interfaces;

import javax.swing.Icon;

public interface IconProvider {

  public static final int SMALL   = 0;
  public static final int MEDIUM  = 1;
  public static final int TOOLBAR = 2;

  public Icon getIcon(int size);

}
