/*
 * Recycles ByteBuffers: getByteBuffer returns a pooled buffer if one is there, and otherwise
 * allocates a heap or direct buffer of the set size.
 */
package nl.peldarex.glacier.util;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class ByteBufferPool
{
  private final LinkedList pool = new LinkedList();
  private final int size;
  private final boolean direct;

  public ByteBufferPool(boolean direct, int size)
  {
    this.size = size;
    this.direct = direct;
  }

  public ByteBuffer getByteBuffer()
  {
    synchronized(pool)
    {
      if(pool.size() > 0)
      {
        return (ByteBuffer)pool.removeFirst();
      }
    }

    return direct ? ByteBuffer.allocateDirect(size) : ByteBuffer.allocate(size);
  }

  public void add(ByteBuffer buffer)
  {
    synchronized(pool)
    {
      // The buffer is added at the front, where removeFirst takes from, so the last buffer added
      // is the next one handed out; it is not checked or reset.
      pool.addFirst(buffer);
    }
  }
}
