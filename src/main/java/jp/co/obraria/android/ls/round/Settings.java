package jp.co.obraria.android.ls.round;

/**
 * Settings of the LS library.
 */
public class Settings {
	/** Debug output; off in a release build. */
	public static final boolean DEBUG = false;

	/**
	 * Where Http sends the device: the system property ls.server.url, else the LS server of stubs/
	 * on this machine. Tests point it at the server they start.
	 */
	public static String LS_SERVER_URL = System.getProperty("ls.server.url", "http://localhost:18080/identify");

	/** The key that Encoder encrypts the Android id with: 16 bytes, as AES needs. */
	public static final String SECRET_KEY = "vas-tw-ls-key-16";
}
