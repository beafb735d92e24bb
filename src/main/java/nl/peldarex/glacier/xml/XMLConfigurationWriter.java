package nl.peldarex.glacier.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

import nl.peldarex.glacier.model.Acl;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.Dest;
import nl.peldarex.glacier.model.Host;
import nl.peldarex.glacier.model.Log;
import nl.peldarex.glacier.model.Src;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.interfaces.AclProvider;

/**
 * Writes an XML file containing the configuration of a Glacier TCP/IP proxy server.
 * 
 * <p>Uses a print-writer to output xml files.</p>
 * 
 */
public class XMLConfigurationWriter extends XMLWriter {
	/**
	 * The loader parses with validation, which needs this DOCTYPE to name the DTD.
	 */
	private static final String XML_DTD = "<!DOCTYPE configuration SYSTEM \"http://dtd.proxyconf.example/glacier/glacier-1.0.dtd\">";
	
	// Configuration object to write.
	private final Configuration configuration;

	/**
	 * Create a new XMLConfigurationWriter with a target writer. 
	 * @param writer
	 * @param configuration
	 */
	private XMLConfigurationWriter(PrintWriter writer, Configuration configuration) {
		super(writer);
		this.configuration = configuration;
	}
	
	/**
	 * Write the whole xml document to the stream.
	 */
	private void writeXMLConfiguration() {
		// The XML declaration must come first, then the DOCTYPE, then the root element.
		println(XML_HEADER, 0);
		println(XML_DTD, 0);
		println();
		
		// Hosts, users and logs are separated by blank lines, in the same order as
		// XMLConfigurationFactory builds them.
		printOpenTag(XMLDTD.TAG_CONFIGURATION, getXMLAttribute(XMLDTD.ATT_DESCRIPTION, configuration.getDescription()), 0);
		writeXMLHosts(1);
		println();
		writeXMLUsers(1);
		println();
		writeXMLLogs(1);
		printCloseTag(XMLDTD.TAG_CONFIGURATION, 0);
	}

	/**
	 * Write all loggers.
	 * @param indentCount
	 */
	private void writeXMLLogs(int indentCount) {
		Iterator<Log> logIt = configuration.getLogs().iterator();
		while(logIt.hasNext()) {
			Log log = logIt.next();
			printEmptyTag(XMLDTD.TAG_LOG, 
					getXMLAttribute(XMLDTD.ATT_TYPE, log.getType())
					+ getXMLAttribute(XMLDTD.ATT_ADDRESS, log.getAddress())
					+ getXMLAttribute(XMLDTD.ATT_DESCRIPTION, log.getDescription()),
					indentCount);
		}
		
	}

	/**
	 * Write all users.
	 * @param indentCount
	 */
	private void writeXMLUsers(int indentCount) {
		for(Iterator<User> userIt = configuration.getUsers().iterator(); userIt.hasNext(); ) {
			User user = userIt.next();
			printEmptyTag(XMLDTD.TAG_USER, 
					getXMLAttribute(XMLDTD.ATT_NAME, user.getName())
					+ getXMLAttribute(XMLDTD.ATT_HASH, user.getHash())
					+ getXMLAttribute(XMLDTD.ATT_TYPE, user.getType())
					+ getXMLAttribute(XMLDTD.ATT_DESCRIPTION, user.getDescription()),
					indentCount);
		}
	}

	/**
	 * Write all hosts from the configuration to the xml file.
	 * @param indentCount
	 */
	private void writeXMLHosts(int indentCount) {
		for(Iterator<Host> hostIt = configuration.getHosts().iterator(); hostIt.hasNext(); ) {
			Host host = hostIt.next();
			printOpenTag(XMLDTD.TAG_HOST,
					getXMLAttribute(XMLDTD.ATT_ADDRESS, host.getAddress())
					+ getXMLAttribute(XMLDTD.ATT_DESCRIPTION, host.getDescription()),
					indentCount);
			
			// ACLs are printed before sources. The handler attaches an acl to the open src or
			// host, so nesting, not position, decides its owner.
			writeXMLAcls(host, indentCount+1);
			println();
			writeXMLSrcs(host, indentCount+1);

			printCloseTag(XMLDTD.TAG_HOST, indentCount);
		}
	}

	/**
	 * Write all port forwarding sources (port threads) of the specified host to xml.
	 * @param host
	 * @param indentCount
	 */
	@SuppressWarnings("unchecked")
	private void writeXMLSrcs(Host host, int indentCount) {
		Iterator<Src> srcIt = host.getSrcs().iterator();
		while(srcIt.hasNext()) {
			Src src = srcIt.next();
			// The handler reads an absent limit as -1 and an absent type as VAL_TCP. Connection
			// counters are not printed.
			printOpenTag(XMLDTD.TAG_SRC, getXMLDefaultAttribute(XMLDTD.ATT_TYPE, src.getType(), XMLDTD.VAL_TCP)
					+ getXMLAttribute(XMLDTD.ATT_PORT, src.getPort())
					+ getXMLAttribute(XMLDTD.ATT_DESCRIPTION, src.getDescription())
					+ getXMLAttributeDefinedLong(XMLDTD.ATT_SPEEDLIMITIN, src.getSpeedLimitIn())
					+ getXMLAttributeDefinedLong(XMLDTD.ATT_SPEEDLIMITOUT, src.getSpeedLimitOut())
					+ getXMLAttributeDefinedLong(XMLDTD.ATT_TIMELIMIT, src.getTimeLimit())
					+ getXMLAttributeDefinedLong(XMLDTD.ATT_TRANSFERLIMITIN, src.getTransferLimitIn())
					+ getXMLAttributeDefinedLong(XMLDTD.ATT_TRANSFERLIMITOUT, src.getTransferLimitOut()),
					indentCount);
			
			writeXMLAcls(src, indentCount+1);
			println();
			writeXMLDests(src, indentCount+1);
			
			printCloseTag(XMLDTD.TAG_SRC, indentCount);
		}
	}

	/**
	 * Write all destinations of the specified source to the XML document.
	 * @param src
	 * @param indentCount
	 */
	@SuppressWarnings("unchecked")
	private void writeXMLDests(Src src, int indentCount) {
		Iterator<Dest> destIt = src.getDests().iterator();
		while(destIt.hasNext()) {
			Dest dest = destIt.next();
			// The port may be unset, which means the source's port.
			printEmptyTag(XMLDTD.TAG_DEST, getXMLAttribute(XMLDTD.ATT_ADDRESS, dest.getAddress())
					+ getXMLAttributeDefinedLong(XMLDTD.ATT_PORT, dest.getPort()),
					indentCount);
		}
	}

	/**
	 * Write all filter rules/ACLs to an XML document. 
	 * 
	 * @param provider
	 * @param indentCount
	 */
	@SuppressWarnings("unchecked")
	private void writeXMLAcls(AclProvider provider, int indentCount) {
		Iterator<Acl> aclIt = provider.getAcls().iterator();
		while(aclIt.hasNext()) {
			Acl acl = aclIt.next();
			printEmptyTag(XMLDTD.TAG_ACL, getXMLAttribute(XMLDTD.ATT_TYPE, acl.getType())
					+ getXMLAttribute(XMLDTD.ATT_MATCH, acl.getMatch())
					+ getXMLAttribute(XMLDTD.ATT_ALLOWED, "" + acl.isAllowed())
					+ getXMLDefaultAttribute(XMLDTD.ATT_OPERATOR, acl.getOperator(), XMLDTD.VAL_SET),
					indentCount);
		}
	}

	/**
	 * Get the xml of the specified configuration.
	 * @param configuration
	 * @return the XML document as a string
	 */
	public static String getXMLConfiguration(Configuration configuration) {
		// Print to string
		StringWriter stringWriter = new StringWriter();
		// A StringWriter holds no resource, so this writer is not closed.
		PrintWriter printWriter = new PrintWriter(stringWriter);
		XMLConfigurationWriter xmlWriter = new XMLConfigurationWriter(printWriter, configuration);
		xmlWriter.writeXMLConfiguration();
		return stringWriter.toString();
	}

	/**
	 * Write an XML configuration to specified file.
	 * @param configuration
	 * @param configurationFile
	 * @throws IOException
	 */
	public static void writeXMLConfiguration(Configuration configuration, File configurationFile) throws IOException {
		// The return value of createNewFile is ignored; the canWrite check below decides whether
		// writing goes ahead.
		if(!configurationFile.exists()) {
			configurationFile.createNewFile();
		}
		if(!configurationFile.canWrite()) {
			throw new IOException("File "+configurationFile.getCanonicalPath()+" is not writable.");
		}
		// FileOutputStream truncates an existing file before anything is written. The file is
		// UTF-8, the encoding the loader assumes when the declaration names none.
		PrintWriter configWriter = new PrintWriter(new OutputStreamWriter(new FileOutputStream(configurationFile), "UTF-8"));
		XMLConfigurationWriter xmlWriter = new XMLConfigurationWriter(configWriter, configuration);
		xmlWriter.writeXMLConfiguration();
		// PrintWriter never throws IOException; write failures show only through checkError.
		configWriter.flush();
		configWriter.close();
		if(configWriter.checkError()) {
			throw new IOException("File "+configurationFile.getCanonicalPath()+" could not be written.");
		}
	}
}
