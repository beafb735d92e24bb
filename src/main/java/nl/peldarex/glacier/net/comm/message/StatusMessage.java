package nl.peldarex.glacier.net.comm.message;

import java.io.Serializable;

/**
 * Sent in reply of a request to indicate a success or failure. The valid values
 * for the status are defined in the {@link nl.peldarex.glacier.net.comm.AbstractCommunicationHandler}
 * class.
 */
public class StatusMessage extends AbstractMessage implements Serializable {

	private final int status;
	
	public StatusMessage(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
	
}
