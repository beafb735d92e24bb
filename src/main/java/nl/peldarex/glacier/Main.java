package nl.peldarex.glacier;

import java.io.File;
import java.util.logging.Logger;

import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.xml.XMLConfigurationLoader;
import nl.peldarex.glacier.xml.XMLSystemFactory;

/**
 * Entry-point of Glacier.
 */
public class Main {

  /** Logs all error and informational messages of the Glacier server. */
  private final static Logger logger = Logger.getLogger("nl.peldarex.glacier");

  /**
   * Main entry-point of the application.
   * @param args - commandline arguments, containing the configuration
   * file (*.xml) to load and build the system from.
   */
  public static void main(String[] args) {
    getLogger().info(Version.APP_NAME + " version " + Version.APP_VER);
    getLogger().info(Version.COPYRIGHT);

    // Without an argument only the usage is logged and nothing is started.
    if (args.length == 0) {
      getLogger().info("Usage: java -jar glacier.jar [configuration-file.xml]");

    }
    else {
      // Only the first argument is used; any others are ignored.
      String filename = args[0];

      try {
        File config = new File(filename);

      	Configuration configuration = XMLConfigurationLoader.loadFrom(config);
      	getLogger().info("Starting '" + configuration.getDescription() + "'");
        XMLSystemFactory.build(configuration);
        getLogger().info("Engine is now up and running");
      }
      catch (Exception e) {
        getLogger().warning("Error while loading " + filename);
        e.printStackTrace();
      }
    }
  }

   /** Returns the nl.peldarex.glacier root logger. */
   public static Logger getLogger() {
     // Shared by the whole server under the name "nl.peldarex.glacier", so handlers set on it apply to
     // all Glacier messages.
     return logger;
   }
}
