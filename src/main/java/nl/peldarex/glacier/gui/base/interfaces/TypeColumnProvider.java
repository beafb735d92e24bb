/*
 * Declares a single method that returns a type column string.
 */
package nl.peldarex.glacier.gui.base.interfaces;

public interface TypeColumnProvider {

  public String getTypeColumn();

}
