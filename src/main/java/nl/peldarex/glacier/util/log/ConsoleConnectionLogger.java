/*
 * Writes log lines to standard output and flushes after each one, so they appear at once.
 */
package nl.peldarex.glacier.util.log;

public class ConsoleConnectionLogger extends OutputStreamConnectionLogger {

	public ConsoleConnectionLogger(String description) {
		super(description, System.out);
	}

	protected void println(String line) {
		super.println(line);
		writer.flush();
	}
}
