/*
 * Serves one client connection on the server side. run expects a LoginMessage first and replies
 * with the user's authorization code. It then answers each ConfigurationRequest with a
 * configuration built from the ForwardedSystem, until the stream ends or a reply fails. The
 * outcome is kept as a ConnectionLogger code, which getStatus reports.
 */
package nl.peldarex.glacier.net.comm;

import java.net.Socket;

import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.model.util.ModelUtils;
import nl.peldarex.glacier.net.ForwardedSystem;
import nl.peldarex.glacier.net.comm.message.AbstractMessage;
import nl.peldarex.glacier.net.comm.message.ConfigurationMessage;
import nl.peldarex.glacier.net.comm.message.ConfigurationRequest;
import nl.peldarex.glacier.net.comm.message.LoginMessage;
import nl.peldarex.glacier.util.log.ConnectionLogger;
import nl.peldarex.glacier.xml.XMLConfigurationFactory;

public class ServerCommunicationHandler extends AbstractCommunicationHandler implements Runnable {

	private final ForwardedSystem system;
	/**
	 * Remains ERROR until run reaches one of its exits, so a caller that reads it earlier sees
	 * ERROR.
	 */
	private int status = ConnectionLogger.ERROR;
	
	public ServerCommunicationHandler(Socket socket, ForwardedSystem system) {
		super(socket);
		this.system = system;
	}

	public void run() {
		int authorization = handleLogin();
		// Every authorization other than ERROR and AUTH_NONE lets the session continue. A refused
		// user has already been sent AUTH_NONE by handleLogin.
		switch (authorization) {
		case ERROR:
			status = ConnectionLogger.ERROR;
			return;
			
		case ModelUtils.AUTH_NONE:
			status = ConnectionLogger.FORBIDDEN;
			return;
		}
		
		boolean run = true;
		AbstractMessage message = null;
		// Other message types are read and ignored. The loop ends when readMessage returns null,
		// for example on a closed socket, or when a reply cannot be written.
		while (run && (message = readMessage()) != null) {
			
			if (message instanceof ConfigurationRequest) {
				run = handleConfigurationRequest();
			}
		}
		
		// Reached after every accepted login, however the message loop ended.
		status = ConnectionLogger.ACCEPTED;
	}
	
	private boolean handleConfigurationRequest() {
		if (writeStatus(SUCCESS)) {
			Configuration configuration = XMLConfigurationFactory.build(system);
			ConfigurationMessage configurationMessage = new ConfigurationMessage(configuration);
			
			return writeMessage(configurationMessage);
		} else {
			return false;
		}
	}
	
	private int handleLogin() {
		AbstractMessage message = readMessage();
		if (message instanceof LoginMessage) {
			LoginMessage request = (LoginMessage) message;
			User user = request.getUser();
			int authorization = ModelUtils.getUserAuthorization(system.getUsers(), user);
			// If this write fails, handleLogin returns ERROR even for a known user.
			if (writeStatus(authorization)) {
				return authorization;
			}
		}
		
		return ERROR;
	}
	
	public int getStatus() {
		return status;
	}
		
	

}
