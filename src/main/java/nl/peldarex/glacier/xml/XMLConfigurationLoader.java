package nl.peldarex.glacier.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import nl.peldarex.glacier.model.Configuration;

import org.xml.sax.SAXException;

/**
 * Loads configuration objects from XML files.
 * 
 * <p>Uses a SAX parser to create a Configuration object from the XML document tree.</p>
 * 
 * @see XMLConfigurationHandler
 * 
 */
public class XMLConfigurationLoader {
	/**
	 * Load a configuration object from an xml file. 
	 * 
	 * @param configurationFile location of the XML file.
	 * @return the parsed configuration, or null if the document contains no configuration tag.
	 * @see Configuration
	 */
	public static Configuration loadFrom(File configurationFile) throws IOException, ParserConfigurationException, SAXException {
		// Create the handler for the SAX Parsing process
		XMLConfigurationHandler handler = new XMLConfigurationHandler();
		
		// A new factory for each load. Validation makes the parser read the DTD named in the
		// DOCTYPE.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(true);
		// The DTD is still needed for validation, but external general entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);

		SAXParser parser = factory.newSAXParser();
		
		// Validity errors go to the handler's error method, which DefaultHandler leaves empty, so
		// only fatal errors such as malformed XML abort the parse.
		parser.parse(configurationFile, handler);
		return handler.getConfiguration();
	}
}
