package nl.peldarex.glacier.util.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogFileConnectionLogger extends OutputStreamConnectionLogger {

	private final String file;

	public LogFileConnectionLogger(String description, String file) throws IOException {
		// Opened in append mode, so earlier lines are kept across restarts.
		super(description, new FileOutputStream(new File(file), true));

		this.file = file;
	}

	protected void println(String line) {
		super.println(line);
		// Flush each line, so it reaches the file while the server runs.
		writer.flush();
	}

	public String getAddress() {
		return file;
	}
}
