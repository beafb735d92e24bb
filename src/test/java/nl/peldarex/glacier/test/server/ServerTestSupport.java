package nl.peldarex.glacier.test.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nl.peldarex.glacier.net.AbstractPortThread;
import nl.peldarex.glacier.net.ForwardedHost;
import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.xml.XMLConfigurationLoader;
import nl.peldarex.glacier.xml.XMLSystemFactory;

/**
 * Helpers for the server tests: loopback echo services, configuration files and connections.
 */
public class ServerTestSupport {

	public static final String DOCTYPE = "<?xml version=\"1.0\" ?>\n"
			+ "<!DOCTYPE configuration SYSTEM \"http://dtd.proxyconf.example/glacier/glacier-1.0.dtd\">\n";

	/** A loopback port that is free now. */
	public static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Writes the configuration to a temporary file; the DOCTYPE is put in front. */
	public static File config(String body) throws Exception {
		File file = File.createTempFile("glacier", ".xml");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(DOCTYPE + body);
		writer.close();
		return file;
	}

	/** Loads and builds the system, as Main does. */
	public static ForwardedSystem start(String body) throws Exception {
		return XMLSystemFactory.build(XMLConfigurationLoader.loadFrom(config(body)));
	}

	/**
	 * A system with a port forwarded to the echo service, an administration port with the user
	 * admin, password secret, and a file log.
	 */
	public static ForwardedSystem startRemote(int port, int echoPort, int adminPort, File log) throws Exception {
		// The hash is written as md5sum prints it: echo -n secret | md5sum
		return start("<configuration description=\"Remote\"><host address=\"127.0.0.1\">"
				+ "<src port=\"" + port + "\"><dest address=\"127.0.0.1\" port=\"" + echoPort + "\" /></src>"
				+ "<src type=\"admin\" port=\"" + adminPort + "\" /></host>"
				+ "<user name=\"admin\" hash=\"5ebe2294ecd0e0f08eab7690d2a6ee69\" type=\"admin\" />"
				+ "<log type=\"file\" address=\"" + log.getPath() + "\" /></configuration>");
	}

	public static void stop(ForwardedSystem system) throws Exception {
		Object[] hosts = system.getForwardedHosts();
		for (int i = 0; i < hosts.length; i++) {
			ForwardedHost host = (ForwardedHost) hosts[i];
			Object[] ports = host.getPortThreads();
			for (int j = 0; j < ports.length; j++) {
				host.stopForwarding(((AbstractPortThread) ports[j]).getIncomingPort());
			}
		}
	}

	/** A temporary file for a file log. */
	public static File logFile() throws Exception {
		File file = File.createTempFile("glacier", ".log");
		file.deleteOnExit();
		return file;
	}

	/** Waits up to five seconds for the file to hold the given number of lines. */
	public static List<String> lines(File file, int count) throws Exception {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < 100 && lines.size() < count; i++) {
			Thread.sleep(50);
			lines = Files.readAllLines(file.toPath());
		}
		return lines;
	}

	/**
	 * Echo service on a loopback port: it greets with "NAME:" and sends back what it reads.
	 */
	public static class Echo extends Thread {
		public final int port;
		private final ServerSocket server;
		private final String name;

		public Echo(String name) throws Exception {
			this(name, "127.0.0.1", 0);
		}

		public Echo(String name, String address, int port) throws Exception {
			this.name = name;
			server = new ServerSocket(port, 50, InetAddress.getByName(address));
			this.port = server.getLocalPort();
			setDaemon(true);
			start();
		}

		public void run() {
			try {
				while (true) {
					final Socket socket = server.accept();
					new Thread() {
						public void run() {
							try {
								OutputStream out = socket.getOutputStream();
								out.write((name + ":").getBytes());
								InputStream in = socket.getInputStream();
								byte[] buffer = new byte[8192];
								for (int n; (n = in.read(buffer)) > 0;) {
									out.write(buffer, 0, n);
								}
								socket.close();
							} catch (Exception e) {
							}
						}
					}.start();
				}
			} catch (Exception e) {
			}
		}

		public void close() throws Exception {
			server.close();
		}
	}

	/** Sends the text and returns what comes back until the reply stays quiet for 300 ms. */
	public static String exchange(int port, String text) throws Exception {
		Socket socket = new Socket("127.0.0.1", port);
		try {
			socket.getOutputStream().write(text.getBytes());
			return readQuietly(socket, 300);
		} finally {
			socket.close();
		}
	}

	/** Reads until end of stream, a reset, or until nothing arrives for the given time. */
	public static String readQuietly(Socket socket, int quietMillis) throws Exception {
		socket.setSoTimeout(quietMillis);
		StringBuffer reply = new StringBuffer();
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = socket.getInputStream().read(buffer)) > 0;) {
				reply.append(new String(buffer, 0, n));
			}
		} catch (IOException e) {
		}
		return reply.toString();
	}
}
