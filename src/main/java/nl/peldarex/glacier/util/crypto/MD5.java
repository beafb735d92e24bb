package nl.peldarex.glacier.util.crypto;

import java.security.MessageDigest;

import nl.peldarex.glacier.util.ByteFormatter;

/**
 * MD5 hashing algorithm interface.
 */
public class MD5 {

	/** Name of the digest algorithm. */
	private static final String PROVIDER_MD5 = "MD5";

	/**
	 * Shared by every call, which hash therefore synchronizes; stays null when no MD5 provider is
	 * available.
	 */
	private static MessageDigest digest;

	static {
		digest = null;

		try {
			digest = MessageDigest.getInstance(PROVIDER_MD5);

		} catch (Exception ex) {
			/* Algorithm unavailable; hash() returns null. */
		}
	}

	/**
	 * Create a unique MD5 hash.
	 * 
	 * @param string string to take the hash of
	 * @return hex encoded hash of the string, or null if MD5 is unavailable
	 */
	public static synchronized String hash(String string) {
		if (digest != null) {
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across platforms.
			byte[] bytes = digest.digest(string.getBytes());

			return ByteFormatter.formatHex(bytes);

		} else {
			return null;
		}
	}
}
