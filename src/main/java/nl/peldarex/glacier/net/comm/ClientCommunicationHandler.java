/*
 * Client side of the message exchange. The constructor opens the socket, login sends the user and
 * returns the server's status code, and requestConfiguration fetches the configuration, which the
 * server only answers after a login.
 */
package nl.peldarex.glacier.net.comm;

import java.io.IOException;
import java.net.Socket;

import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.model.User;
import nl.peldarex.glacier.net.comm.message.AbstractMessage;
import nl.peldarex.glacier.net.comm.message.ConfigurationMessage;
import nl.peldarex.glacier.net.comm.message.ConfigurationRequest;
import nl.peldarex.glacier.net.comm.message.LoginMessage;

public class ClientCommunicationHandler extends AbstractCommunicationHandler {

	public ClientCommunicationHandler(String host, int port) throws IOException {
		super(new Socket(host, port));
	}
	
	public int login(User user) {
		if (writeMessage(new LoginMessage(user))) {
			return readStatus();
		}
		
		return ERROR;
	}
	
	public Configuration requestConfiguration() {
		if (writeMessage(new ConfigurationRequest())) {
			// The server sends a SUCCESS status before the ConfigurationMessage, so the two are
			// read in that order. Any other reply gives null.
			if (readStatus() == SUCCESS) {
				AbstractMessage message = readMessage();
				if (message instanceof ConfigurationMessage) {
					ConfigurationMessage configurationMessage = (ConfigurationMessage) message;
					return configurationMessage.getConfiguration();
				}
			}
		}
		
		return null;
	}
	
	

}
