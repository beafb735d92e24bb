/*
 * Carries a Configuration from server to client; it follows the SUCCESS status sent in reply to a
 * ConfigurationRequest.
 */
package nl.peldarex.glacier.net.comm.message;

import java.io.Serializable;

import nl.peldarex.glacier.model.Configuration;

public class ConfigurationMessage extends AbstractMessage implements Serializable {

	private final Configuration configuration;
	
	public ConfigurationMessage(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}
	
}
