package nl.peldarex.glacier.net.comm.message;

import java.io.Serializable;

import nl.peldarex.glacier.model.User;

/**
 * Message that holds user information, it is send from the client to the server.
 */
public class LoginMessage extends AbstractMessage implements Serializable {

	private final User user;
	
	public LoginMessage(User user) {
		this.user = user;
	}
	
	public User getUser() {
		return user;
	}
	
}
