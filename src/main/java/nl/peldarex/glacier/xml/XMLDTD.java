/*
 * Holds the tag, attribute and value strings of the Glacier XML format as shared constants. The
 * factory, the SAX handler and the writer all refer to these constants instead of repeating the
 * literals.
 */
package nl.peldarex.glacier.xml;

/**
 * XML Glacier definition strings.
 * 
 * This class contains constants for the XML tags, attributes and values as they are used in the XML Document type Descriptor file and
 * in XML Glacier configurations.
 * 
 */
public class XMLDTD {
	// Attributes
	public static final String ATT_DESCRIPTION = "description";
	/**
	 * The handler matches names with equals, so every name here is case-sensitive.
	 */
	public static final String ATT_ADDRESS = "address";
	public static final String ATT_PORT = "port";
	/**
	 * The handler parses these four byte limits and the time limit with NumberUnitParser, and
	 * stores -1 when an attribute is absent.
	 */
	public static final String ATT_SPEEDLIMITIN = "speedLimitIn";
	public static final String ATT_SPEEDLIMITOUT = "speedLimitOut";
	public static final String ATT_TIMELIMIT = "timeLimit";
	public static final String ATT_TRANSFERLIMITIN = "transferLimitIn";
	public static final String ATT_TRANSFERLIMITOUT = "transferLimitOut";
	public static final String ATT_NAME = "name";
	public static final String ATT_HASH = "hash";
	public static final String ATT_MATCH = "match";
	public static final String ATT_ALLOWED = "allowed";
	public static final String ATT_TYPE = "type";
	public static final String ATT_OPERATOR = "operator";
	
	// Tags
	public static final String TAG_CONFIGURATION = "configuration";
	public static final String TAG_HOST = "host";
	public static final String TAG_SRC = "src";
	public static final String TAG_DEST = "dest";
	public static final String TAG_USER = "user";
	public static final String TAG_ACL = "acl";
	public static final String TAG_LOG = "log";
	
	// Values
	public static final String VAL_FALSE = "false";
	/**
	 * The handler treats only the exact string "true" as allowed; "TRUE" or a missing attribute
	 * means denied.
	 */
	public static final String VAL_TRUE = "true";
	/**
	 * Default ACL operator: the handler uses it when the attribute is absent, and the writer
	 * passes it as the default value.
	 */
	public static final String VAL_SET = "set";
	public static final String VAL_OR = "or";
	public static final String VAL_AND = "and";
	public static final String VAL_NETMASK =  "netmask";
	public static final String VAL_ADDRESS = "address";
	public static final String VAL_PORTRANGE = "portrange";
	public static final String VAL_TIMESPAN = "timespan";
	/**
	 * Default source type when the type attribute is absent.
	 */
	public static final String VAL_TCP = "tcp";
	public static final String VAL_ADMIN = "admin";
	public static final String VAL_MONITOR = "monitor";
	/**
	 * Logger type values.
	 */
	public static final String VAL_CONSOLE = "console";
	/**
	 * The factory picks one of these log types from each logger's class.
	 */
	public static final String VAL_FILE = "file";
	public static final String VAL_MYSQL = "mysql";
	public static final String VAL_POSTGRESQL = "postgresql";
}
