package nl.peldarex.glacier.util;

import java.util.List;

public class CollectionUtils
{
  /**
   * Adds <code>element</code> to <code>list</code> unless the list
   * already contains it.
   * 
   * @param list The list to add to
   * @param element The element to add
   * @see java.util.List#add(java.lang.Object)
   */
  public static void addUnique(List list, Object element)
  {
    // Membership uses equals through a linear scan of the list.
    if(!list.contains(element))
    {
      list.add(element);
    }
  }
}
