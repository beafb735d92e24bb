/*
 * Exchanges serialized message objects over one socket, for both the client and server handlers.
 * Each handler creates one ObjectOutputStream and one ObjectInputStream on first use and reuses
 * them for every later message, so each stream header is written and read only once. Replies
 * travel as StatusMessage objects carrying SUCCESS, ERROR or another int. An I/O failure, an
 * object of the wrong type or a refused class comes back as false, null or ERROR rather than as an
 * exception.
 */
package nl.peldarex.glacier.net.comm;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;

import nl.peldarex.glacier.net.comm.message.AbstractMessage;
import nl.peldarex.glacier.net.comm.message.StatusMessage;

public abstract class AbstractCommunicationHandler {
	
	public static final int SUCCESS = - 5438973;
	public static final int ERROR = - 65908234;
	
	
	
	private final Socket socket;
	
	private ObjectInputStream inputStream = null;
	private ObjectOutputStream outputStream = null;
	
	protected AbstractCommunicationHandler(Socket socket) {
		this.socket = socket;
	}
	
	
	protected boolean writeStatus(int status) {
		return writeMessage(new StatusMessage(status));
	}
	
	protected boolean writeMessage(AbstractMessage message) {
		ObjectOutputStream stream = createOutputStream();
		if (stream == null) {
			return false;
		}
		
		try {
			stream.writeObject(message);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	protected int readStatus() {
		AbstractMessage message = readMessage();
		// readMessage gives null on any failure, so a broken stream yields ERROR here. A message
		// that is not a StatusMessage is consumed and discarded.
		if (message != null && message instanceof StatusMessage) {
			StatusMessage status = (StatusMessage) message;
			return status.getStatus();
		}
		
		return ERROR;
	}
	
	protected AbstractMessage readMessage() {
		ObjectInputStream stream = createInputStream();
		if (stream == null) {
			return null;
		}
		
		try {
			Object object = stream.readObject();
			if (object instanceof AbstractMessage) {
				return (AbstractMessage) object;
			}
		} catch (Exception e) {}
		
		return null;
	}
	
	private ObjectOutputStream createOutputStream() {
		if (socket.isConnected()) {
			if (outputStream != null) {
				return outputStream;
			}
			
			try {
				outputStream = new ObjectOutputStream(socket.getOutputStream());
				return outputStream;
			} catch (Exception e) {}
		}
		
		return null;
	}
	
	private ObjectInputStream createInputStream() {
		// Building an ObjectInputStream reads the peer's stream header, so the first read blocks
		// until the other side has created its output stream.
		if (socket.isConnected()) {
			if (inputStream != null) {
				return inputStream;
			}
			
			try {
				inputStream = new ObjectInputStream(socket.getInputStream()) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						if (!isAllowedClass(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "Unexpected class in message stream");
						}
						return super.resolveClass(desc);
					}
				};
				return inputStream;
			} catch (Exception e) {}
		}
		
		return null;
	}
	
	/**
	 * Array names are stripped of their brackets first. For example, "[[I" leaves "I", a
	 * one-letter primitive element, which is accepted. "[Ljava.lang.String;" is unwrapped to
	 * "java.lang.String". Any remaining name must start with "java." or "nl.peldarex.glacier.".
	 */
	private static boolean isAllowedClass(String name) {
		String element = name;
		if (element.startsWith("[")) {
			while (element.startsWith("[")) {
				element = element.substring(1);
			}
			if (element.length() == 1) {
				return true;
			}
			if (element.startsWith("L") && element.endsWith(";")) {
				element = element.substring(1, element.length() - 1);
			}
		}
		return element.startsWith("java.") || element.startsWith("nl.peldarex.glacier.");
	}
	
	public void close() {
		try {
			socket.close();
		} catch (Exception e) {}
	}
}
