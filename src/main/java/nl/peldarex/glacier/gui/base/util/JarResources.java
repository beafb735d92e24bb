package nl.peldarex.glacier.gui.base.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads resources from a jar file on disk.
 */
public class JarResources {

  private final String jarName;

  public JarResources(String jarName) {
    this.jarName = jarName;
  }

  /**
   * Returns the bytes of the named entry, or null when the jar or the entry cannot be read.
   */
  public byte[] getResource(String name) {
    try {
      JarFile jar = new JarFile(jarName);
      try {
        JarEntry entry = jar.getJarEntry(name);
        if (entry == null) return null;

        InputStream in = jar.getInputStream(entry);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) != -1;) {
          out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
      }
      finally {
        jar.close();
      }
    }
    catch (Exception e) {
      return null;
    }
  }

}
