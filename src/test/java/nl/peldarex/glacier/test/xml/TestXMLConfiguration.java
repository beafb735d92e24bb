/*
 * Tests loading and writing XML configurations. A full sample covering hosts, sources, rules,
 * users and logs is loaded, written to a file and loaded again. The writer's text of both models
 * must then be equal. Other cases check that a write to a full device raises IOException, that a
 * host without an address still loads, and that a rule outside any host makes the loader throw a
 * SAXException with a fixed message.
 */
package nl.peldarex.glacier.test.xml;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.util.ModelUtils;
import nl.peldarex.glacier.test.server.ServerTestSupport;
import nl.peldarex.glacier.xml.XMLConfigurationLoader;
import nl.peldarex.glacier.xml.XMLConfigurationWriter;

import org.xml.sax.SAXException;

/**
 * A configuration written by XMLConfigurationWriter loads back equal, with its DTD read locally.
 */
public class TestXMLConfiguration extends TestCase {

	/**
	 * Uses each element kind with most optional attributes, including size and time suffixes and
	 * an escaped ampersand in the description.
	 */
	private static final String FULL = "<configuration description=\"All &amp; more\">"
			+ "<host address=\"127.0.0.1\" description=\"loopback\">"
			+ "<acl type=\"netmask\" match=\"127.\" allowed=\"true\" />"
			+ "<src port=\"8000\" description=\"web\" speedLimitIn=\"2K\" speedLimitOut=\"1M\" timeLimit=\"1h\""
			+ " transferLimitIn=\"10\" transferLimitOut=\"1G\">"
			+ "<acl type=\"portrange\" match=\"1000-2000\" allowed=\"false\" operator=\"and\" />"
			+ "<acl type=\"timespan\" match=\"1100-2000\" allowed=\"true\" operator=\"or\" />"
			+ "<dest address=\"127.0.0.2\" /><dest address=\"127.0.0.3\" port=\"81\" /></src>"
			+ "<src type=\"admin\" port=\"45224\" /></host>"
			+ "<user name=\"admin\" hash=\"4326f5fa12ca85c921c7d3278cfd68d5\" type=\"admin\" description=\"root\" />"
			+ "<user name=\"view\" hash=\"00\" type=\"monitor\" />"
			+ "<log type=\"console\" description=\"screen\" />"
			+ "<log type=\"mysql\" address=\"u:p@h/db:t\" /></configuration>";

	public void testWrittenConfigurationLoadsBackEqual() throws Exception {
		Configuration loaded = XMLConfigurationLoader.loadFrom(ServerTestSupport.config(FULL));
		// The loader turns the "1h" time limit into 3600, which is one hour counted in seconds.
		assertEquals(3600, ((nl.peldarex.glacier.model.Src) ((nl.peldarex.glacier.model.Host) loaded.getHosts().get(0)).getSrcs().get(0)).getTimeLimit());

		File file = File.createTempFile("glacier", ".xml");
		file.deleteOnExit();
		// Going through a real file also exercises the writer's file output, not just its string
		// form.
		XMLConfigurationWriter.writeXMLConfiguration(loaded, file);
		Configuration reloaded = XMLConfigurationLoader.loadFrom(file);

		String written = XMLConfigurationWriter.getXMLConfiguration(loaded);
		assertTrue(written.indexOf("<!DOCTYPE configuration SYSTEM") != -1);
		// Comparing writer output of both models catches anything that changes when written and
		// read back, without relying on model equality.
		assertEquals(written, XMLConfigurationWriter.getXMLConfiguration(reloaded));
		// The entity &amp; is loaded as "&", and that value must survive being escaped again on
		// write.
		assertEquals("All & more", reloaded.getDescription());
	}

	public void testFailedWriteIsReported() throws Exception {
		// Every write to /dev/full fails for want of space.
		try {
			XMLConfigurationWriter.writeXMLConfiguration(XMLConfigurationLoader.loadFrom(ServerTestSupport.config(FULL)), new File("/dev/full"));
			// Reaching this line means writeXMLConfiguration returned without signalling the
			// failed write.
			fail("the failed write was taken as saved");
		} catch (IOException expected) {
		}
	}

	public void testHostWithoutAddressIsNoUsedHost() throws Exception {
		// Validity errors don't stop the loader, so a host may come without its address.
		Configuration loaded = XMLConfigurationLoader.loadFrom(ServerTestSupport.config(
				"<configuration><host><src port=\"80\"><dest address=\"127.0.0.2\" /></src></host></configuration>"));
		// The addressless host adds no entry, so only the dest address is listed.
		assertEquals(Arrays.asList("127.0.0.2"), Arrays.asList(ModelUtils.getUsedHosts(loaded)));
	}

	public void testRuleOutsideHostIsRefused() throws Exception {
		try {
			XMLConfigurationLoader.loadFrom(ServerTestSupport.config(
					"<configuration><acl type=\"address\" match=\"127.0.0.1\" allowed=\"true\" /></configuration>"));
			fail("loaded a rule outside a host");
		} catch (SAXException expected) {
			// The exact message is checked so that a SAXException thrown for some other reason
			// does not pass.
			assertEquals("ACL rule specified outside of host or src tag.", expected.getMessage());
		}
	}
}
