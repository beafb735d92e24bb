package nl.peldarex.glacier.sql.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Parser used for reading in SQL files.
 * 
 */
public class SQLFileParser {

	private final File file;
	private final BufferedReader reader;

	public SQLFileParser(File file) throws IOException {
		this.file = file;
		this.reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(file)));
	}

	/**
	 * Returns the next statement ending in ';', or null at end of file or on a read error;
	 * trailing text without ';' is dropped.
	 */
	public String nextStatement() {
		StringBuffer buffer = new StringBuffer();
		boolean statementComplete = false;
		while (!statementComplete) {
			try {
				String line = reader.readLine();
				// end of file reached
				if (line == null)
					return null;
				String in = line.trim();
				// Lines are trimmed and joined with a space: 'SELECT *' then 'FROM t;' gives
				// 'SELECT * FROM t;'.
				if (buffer.length() > 0)
					buffer.append(' ');
				buffer.append(in);
				if (buffer.length() > 0 && ';' == buffer.charAt(buffer.length() - 1))
					statementComplete = true;
			} catch (IOException e) {
				return null;
			}
		}

		return buffer.toString();
	}

	public void close() {
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
