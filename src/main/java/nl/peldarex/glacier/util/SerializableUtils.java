package nl.peldarex.glacier.util;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Serializable;

/**
 * General utilities for serializable objects.
 */
public class SerializableUtils
{
  /**
   * Makes a copy of an object.
   * 
   * @param serializable Serializable object that should be copied.
   * @return The duplicated object.
   */
  public static Object copy(final Serializable serializable)
  {
    try
    {
      // Writer and reader must run on separate threads, since a full pipe blocks the writer until
      // the data is read.
      final PipedOutputStream pipedOutput = new PipedOutputStream();
      PipedInputStream pipedInput = new PipedInputStream(pipedOutput);

      // Serialize in a separate thread so the pipe can be read here
      new Thread()
      {
        public void run()
        {
          try
          {
            ObjectOutputStream objectOutput = new ObjectOutputStream(pipedOutput);
            objectOutput.writeObject(serializable);
          }
          catch(Exception e) {}
        }
      }.start();

      // This constructor blocks until the writer thread has sent the stream header.
      ObjectInputStream objectInput = new ObjectInputStream(pipedInput);

      return objectInput.readObject();
    }
    catch(Exception e)
    {
      return null;
    }
  }
}
