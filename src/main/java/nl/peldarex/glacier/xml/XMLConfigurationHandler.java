package nl.peldarex.glacier.xml;

import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.interfaces.AclProvider;
import nl.peldarex.glacier.util.NumberUnitParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX Handler for the Configuration object. Parses specific tags that create parts of the configuration
 * and creates the configuration object from those tag parts.
 * 
 */
public class XMLConfigurationHandler extends DefaultHandler {
	/**
	 * host and src hold the currently open elements and are null outside them. Where a nested acl,
	 * src or dest goes depends on them.
	 */
	private Configuration configuration = null;
	private Host host = null;
	private Src src = null;
	
	/**
	 * The system id of the DOCTYPE that XMLConfigurationWriter writes.
	 */
	private static final String DTD_SYSTEM_ID = "http://dtd.proxyconf.example/glacier/glacier-1.0.dtd";
	
	/**
	 * The Glacier DTD is read from the copy shipped beside this class, never from the network.
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		if(DTD_SYSTEM_ID.equals(systemId)) {
			InputSource source = new InputSource(XMLConfigurationHandler.class.getResourceAsStream("glacier-1.0.dtd"));
			source.setSystemId(systemId);
			return source;
		}
		return null;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, 
			Attributes attributes) throws SAXException {
		// Tags are matched on qName only. Unknown tags are ignored, so their attributes are lost.
		if(XMLDTD.TAG_CONFIGURATION.equals(qName)) {
			startTagConfiguration(attributes);
		} else if(XMLDTD.TAG_HOST.equals(qName)) {
			startTagHost(attributes);
		} else if(XMLDTD.TAG_SRC.equals(qName)) {
			startTagSrc(attributes);
		} else if(XMLDTD.TAG_ACL.equals(qName)) {
			startTagAcl(attributes);
		} else if(XMLDTD.TAG_DEST.equals(qName)) {
			startTagDest(attributes);
		} else if(XMLDTD.TAG_USER.equals(qName)) {
			startTagUser(attributes);
		} else if(XMLDTD.TAG_LOG.equals(qName)) {
			startTagLog(attributes);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(XMLDTD.TAG_CONFIGURATION.equals(qName)) {
			endTagConfiguration();
		} else if(XMLDTD.TAG_HOST.equals(qName)) {
			endTagHost();
		} else if(XMLDTD.TAG_SRC.equals(qName)) {
			endTagSrc();
		} else if(XMLDTD.TAG_ACL.equals(qName)) {
			endTagAcl();
		} else if(XMLDTD.TAG_DEST.equals(qName)) {
			endTagDest();
		} else if(XMLDTD.TAG_USER.equals(qName)) {
			endTagUser();
		} else if(XMLDTD.TAG_LOG.equals(qName)) {
			endTagLog();
		}
	}

	/**
	 * Add a rule to the access control list of the current source, or of the host
	 * if no source is open.
	 * 
	 * @param attributes the attributes of tag <code>acl</code>.
	 * @throws SAXException if the acl is outside of <code>host</code> or <code>src</code> tags.
	 */
	private void startTagAcl(Attributes attributes) throws SAXException {
		AclProvider aclProvider;
		// An open src takes precedence, so an acl inside a src never lands on the enclosing host.
		if(src != null) {
			aclProvider = src;
		} else if(host != null) {
			aclProvider = host;
		} else {
			throw new SAXException("ACL rule specified outside of host or src tag.");
		}
		
		String type = attributes.getValue(XMLDTD.ATT_TYPE);
		String match = attributes.getValue(XMLDTD.ATT_MATCH);
		String allowedString = attributes.getValue(XMLDTD.ATT_ALLOWED);
		// Only the exact string "true" allows. "TRUE", "yes" or a missing attribute all give
		// false.
		boolean allowed = XMLDTD.VAL_TRUE.equals(allowedString);
		// A missing operator becomes "set", the same default the writer uses.
		String operator = parseDefaultAttribute(attributes, XMLDTD.ATT_OPERATOR, XMLDTD.VAL_SET);
		
		Acl acl = new Acl();
		acl.setType(type);
		acl.setMatch(match);
		acl.setAllowed(allowed);
		acl.setOperator(operator);
		
		aclProvider.getAcls().add(acl);
	}
	
	private void endTagAcl() {
	}
	
	/**
	 * Add a connection logger to the server.
	 * 
	 * @see Log Log class for information on the different attributes.
	 * @param attributes the attributes of the <code>log</code> tag.
	 */
	private void startTagLog(Attributes attributes) {
		String description = attributes.getValue(XMLDTD.ATT_DESCRIPTION);
		String type = attributes.getValue(XMLDTD.ATT_TYPE);
		String address = attributes.getValue(XMLDTD.ATT_ADDRESS);
		
		Log log = new Log(description);
		log.setType(type);
		log.setAddress(address);
		
		// Needs a configuration element to have started first, otherwise configuration is null
		// here.
		configuration.getLogs().add(log);
	}

	private void endTagLog() {
	}
	
	/**
	 * Add a proxy or admin client user.
	 * 
	 * @see User User class for information on fields.
	 * @param attributes the <code>user</code> tag's attributes.
	 */
	private void startTagUser(Attributes attributes) {
		String description = attributes.getValue(XMLDTD.ATT_DESCRIPTION);
		String name = attributes.getValue(XMLDTD.ATT_NAME);
		String type = attributes.getValue(XMLDTD.ATT_TYPE);
		String hash = attributes.getValue(XMLDTD.ATT_HASH);
		
		User user = new User(description);
		user.setName(name);
		user.setHash(hash);
		user.setType(type);
		
		configuration.getUsers().add(user);
	}
	
	private void endTagUser() {}
	
	/**
	 * Add a connection destination to the <code>src</code> parent tag.
	 * 
	 * @param attributes the dest tags attributes.
	 * @throws SAXException if this dest tag is outside of a <code>src</code> tag.
	 */
	private void startTagDest(Attributes attributes) throws SAXException {
		if(src == null) {
			throw new SAXException("A dest tag was started outside a src tag.");
		}
		
		String address = attributes.getValue(XMLDTD.ATT_ADDRESS);
		String portString = attributes.getValue(XMLDTD.ATT_PORT);
		
		Dest dest = new Dest();
		dest.setAddress(address);
		// A missing port leaves the dest port unset, meaning the source's port.
		if(portString != null) {
			// Unlike the src port this value is not trimmed. Non-numeric text throws
			// NumberFormatException rather than SAXException.
			dest.setPort(Integer.parseInt(portString));
		}
		
		src.getDests().add(dest);
	}
	private void endTagDest() {}

	/**
	 * Add a source to the host.
	 * 
	 * <p>A source is a programmed port forwarding or administration port. See the DTD
	 * documentation or the Src class for more details.</p>
	 * 
	 * @param attributes attributes of the <code>src</code> tag.
	 * @throws SAXException if this source is outside of a <code>host</code> tag.
	 */
	private void startTagSrc(Attributes attributes) throws SAXException {
		if(host == null) {
			throw new SAXException("A src tag was started outside a host.");
		}
		
		String type = parseDefaultAttribute(attributes, XMLDTD.ATT_TYPE, XMLDTD.VAL_TCP);
		// The port is required: a missing attribute throws NullPointerException from trim(), and
		// text that isn't a number throws NumberFormatException.
		int port = Integer.parseInt(attributes.getValue(XMLDTD.ATT_PORT).trim());
		// Absent limits come back as -1.
		int speedLimitIn = parseByteCountAttribute(attributes, XMLDTD.ATT_SPEEDLIMITIN);
		int speedLimitOut = parseByteCountAttribute(attributes, XMLDTD.ATT_SPEEDLIMITOUT);
		int timeLimit = parseTimeAttribute(attributes, XMLDTD.ATT_TIMELIMIT);
		int transferLimitIn = parseByteCountAttribute(attributes, XMLDTD.ATT_TRANSFERLIMITIN);
		int transferLimitOut = parseByteCountAttribute(attributes, XMLDTD.ATT_TRANSFERLIMITOUT);
		String description = attributes.getValue(XMLDTD.ATT_DESCRIPTION);
		
		// src stays open until endTagSrc, so the acl and dest tags that follow attach to it.
		src = new Src(description);
		src.setType(type);
		src.setPort(port);
		src.setSpeedLimitIn(speedLimitIn);
		src.setSpeedLimitOut(speedLimitOut);
		src.setTimeLimit(timeLimit);
		src.setTransferLimitIn(transferLimitIn);
		src.setTransferLimitOut(transferLimitOut);
		
		// The src is added before its children are parsed; they are appended to this same object.
		host.getSrcs().add(src);
	}
	
	private void endTagSrc() {
		// Clearing src makes a later acl within the same host attach to the host.
		src = null;
	}
	
	
	/**
	 * Add a host to the <code>configuration</code> parent tag.
	 * 
	 * @param attributes attributes of this host tag.
	 * @throws SAXException if this host tag starts while another was not closed yet.
	 */
	private void startTagHost(Attributes attributes) throws SAXException {
		// Host elements cannot nest. A src is not checked this way, and a new one simply replaces
		// the open one.
		if(host != null) {
			throw new SAXException("A host tag was started without closing the previous one.");
		}
		String address = attributes.getValue(XMLDTD.ATT_ADDRESS);
		String description = attributes.getValue(XMLDTD.ATT_DESCRIPTION);
		
		host = new Host(description);
		host.setAddress(address);
		
		configuration.getHosts().add(host);
	}

	private void endTagHost() {
		host = null;
	}

	/**
	 * Parse from the current set of attributes but in this case create object configuration.
	 * @param attributes the set of attributes of tag configuration.
	 */
	private void startTagConfiguration(Attributes attributes) {
		// A second configuration tag replaces the object built so far, and the earlier hosts,
		// users and logs are lost.
		configuration = new Configuration(
				attributes.getValue(XMLDTD.ATT_DESCRIPTION));
	}
	
	private void endTagConfiguration() {
	}
	
	/**
	 * Get a specified default value in that case that the specified attribute value is not set.
	 * If the value is set, return it.
	 */
	private static String parseDefaultAttribute(Attributes attributes, String name, String defaultValue) {
		String value = attributes.getValue(name);
		// A present but empty attribute returns "", not the default.
		return (value != null ? value : defaultValue);
	}
	
	/**
	 * Parse an attribute as a byte count.
	 * 
	 * @return the byte count, or -1 if the attribute is not set
	 */
	private static int parseByteCountAttribute(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		if(value == null) {
			// -1 marks "not set", so a real value of -1 cannot be told apart from absence.
			return -1;
		}
		return NumberUnitParser.parseByteCount(value);
	}
	
	/**
	 * Parse an attribute as a time span.
	 * @return the time span, or -1 if the attribute is not set
	 */
	private static int parseTimeAttribute(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		if(value == null) {
			return -1;
		}
		return NumberUnitParser.parseTime(value);
	}


	/**
	 * Get the parsed configuration object.
	 * @see Configuration
	 */
	public Configuration getConfiguration() {
		// Null until a configuration tag has been seen.
		return configuration;
	}
}
