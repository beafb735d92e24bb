package nl.peldarex.glacier.net.comm.message;

/**
 * Message sent by the client to ask the server for his current configuration.
 */
public class ConfigurationRequest extends AbstractMessage {}
