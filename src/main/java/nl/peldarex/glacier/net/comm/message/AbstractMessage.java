package nl.peldarex.glacier.net.comm.message;

import java.io.Serializable;

public abstract class AbstractMessage implements Serializable {

	// I don't think we need any addvanced property for messages
	
}
