/*
 * Provides the building blocks that XML writers use to print through a shared PrintWriter, one
 * line per call. Static helpers build attribute strings that start with a space and hold an
 * escaped value, or yield an empty string when the value is absent, so callers can join them
 * without checks. The print methods take a tag name and such a prebuilt attribute string, add tab
 * indentation and write the line.
 */
package nl.peldarex.glacier.xml;

import java.io.PrintWriter;

/**
 * Super class for XML writers
 * 
 */
public class XMLWriter {

    protected static final String XML_HEADER = "<?xml version=\"1.0\" ?>";
    protected static final String XML_EMPTY = "";
    protected static final String XML_ATTVALUE_START = "=\"";
    protected static final String XML_CLOSE_START = "</";
    protected static final String XML_EMTPY_CLOSE = " /";
    private static final String CHR_QUOT = "\"";
    private static final String CHR_APOS = "'";
    private static final String CHR_GT = ">";
    private static final String CHR_LT = "<";
    private static final String CHR_AMP = "&";
    private static final String ENT_QUOT = "&quot;";
    private static final String ENT_APOS = "&apos;";
    private static final String ENT_GT = "&gt;";
    private static final String ENT_LT = "&lt;";
    private static final String ENT_AMP = "&amp;";
    private static final char XML_INDENT = '\t';

    protected final PrintWriter writer;

    protected XMLWriter(PrintWriter writer) {
	this.writer = writer;
    }

    /**
     * defaultValue must not be null. For example, ("port", "80", "80") yields "", and ("port",
     * "81", "80") yields ` port="81"`.
     */
    protected static String getXMLDefaultAttribute(String name, String value, String defaultValue) {
	return defaultValue.equals(value) ? XML_EMPTY : getXMLAttribute(name, value);
    }

    /**
     * Because of the leading space, ("port", "8080") gives ` port="8080"`, so results can follow a
     * tag name or each other directly.
     */
    protected static String getXMLAttribute(String name, String value) {
	if (value == null) {
	    return XML_EMPTY;
	} else {
	    StringBuffer sb = new StringBuffer(name);
	    sb.insert(0, ' ');
	    sb.append(XML_ATTVALUE_START);
	    sb.append(escape(value));
	    sb.append('"');
	    return sb.toString();
	}
    }

    protected static String getXMLAttribute(String name, long value) {
	return getXMLAttribute(name, new StringBuffer().append(value).toString());
    }

    /**
     * A value of -1 is treated as undefined and left out, while 0 is still written, for example as
     * ` limit="0"`.
     */
    protected static String getXMLAttributeDefinedLong(String name, long value) {
	return value == -1 ? XML_EMPTY : getXMLAttribute(name, new StringBuffer().append(value).toString());
    }

    /**
     * value must not be null. Trimming drops the leading space added by the attribute helpers. For
     * example, name "host", value ` a="1"` and empty true give `<host a="1" />`.
     */
    protected void printOpenTag(String name, String value, int indent, boolean empty) {
	StringBuffer sb = new StringBuffer(name);
	sb.insert(0, '<');
	if (value.length() > 0) {
	    sb.append(' ');
	    sb.append(value.trim());
	}
	if (empty) {
	    sb.append(XML_EMTPY_CLOSE);
	}
	sb.append('>');
	println(sb, indent);
    }

    protected void printOpenTag(String name, String value, int indent) {
	printOpenTag(name, value, indent, false);
    }

    protected void printCloseTag(String name, int indent) {
	println(new StringBuffer(XML_CLOSE_START).append(name).append('>').toString(), indent);
    }

    protected void printEmptyTag(String name, String value, int indent) {
	printOpenTag(name, value, indent, true);
    }

    protected void println() {
	println(XML_EMPTY, 0);
    }

    protected void println(String text, int indent) {
	println(new StringBuffer(text), indent);
    }

    /**
     * The tabs are inserted into the given buffer itself, so the caller's buffer is changed. An
     * indent of 0 or less writes the text unchanged.
     */
    protected void println(StringBuffer text, int indent) {
	for (int i = 0; i < indent; i++) {
	    text.insert(0, XML_INDENT);
	}
	writer.println(text);
    }

    /**
     * Ampersands must be replaced first, or the entities made by later steps would be escaped
     * again; for example "<" would end up as "&amp;lt;". A null text yields an empty string.
     */
    public static String escape(String text) {
	if (text == null)
	    return XML_EMPTY;
	text = text.replaceAll(CHR_AMP, ENT_AMP);
	text = text.replaceAll(CHR_LT, ENT_LT);
	text = text.replaceAll(CHR_GT, ENT_GT);
	// Apostrophes and quotes are both escaped, so the result fits inside either kind of quoted
	// attribute value.
	text = text.replaceAll(CHR_APOS, ENT_APOS);
	text = text.replaceAll(CHR_QUOT, ENT_QUOT);
	return text;
    }
}
