package nl.peldarex.glacier;

/**
 * Version information of the current Glacier release.
 */
public class Version {

  /**
   * The long name of the Glacier product.
   */
  public final static String APP_NAME = "Glacier";

  /**
   * The long version of this release of Glacier, 
   * in the format: major.minor.revision.
   */
  public final static String APP_VER = "1.0.0";

  /**
   * The name of the author/maintainer of Glacier.
   */
  public final static String AUTHOR = "Jan Voorbeeld";

  /**
   * The copyright notice for this version of Glacier.
   */
  public final static String COPYRIGHT = "Copyright 2004-2005, Jan Voorbeeld";
}
