/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. encrypt prepends a fresh
 * 16-byte IV to the ciphertext and Base64-encodes the result, and decrypt splits those first 16
 * bytes back off. The key is the raw bytes of the secret string, so its byte length must be a
 * valid AES key size (16, 24 or 32), or cipher init throws.
 */
package jp.co.obraria.android.ls.round.id;

import android.util.Base64;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 暗号化クラス
 *
 */
public class Encoder {
	private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
	private static final int RANDOM_LENGTH = 20;
	public static final String CRYPT_SEED = "exampleco";
    
    private final String mSecretKey;
	
	public Encoder(String secretKey) {
		mSecretKey = secretKey;
	}

	/**
	 * IVを先頭に付加した値の暗号化
	 * @param value
	 * @throws Exception
	 */
	public String encrypt(String value) throws Exception {
		// getBytes uses the platform default charset, here and for the plaintext.
		Key key = new SecretKeySpec(mSecretKey.getBytes(), "AES");
		
		// The IV is the encoded form of a freshly generated 128-bit AES key, so it is 16 random
		// bytes, matching the 16 that decrypt removes.
		byte[] iv = getRandIv(CRYPT_SEED.getBytes());
		final Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(value.getBytes());

		// The layout is IV then ciphertext. For example, a 5-byte value pads to one 16-byte block,
		// giving 32 bytes before Base64.
		byte[] result = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, result, 0, iv.length);
		System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
		
		// Base64 encrypted data.
		return Base64.encodeToString(result, Base64.DEFAULT);
	}
	
	/**
	 * 値の復号化
	 * @param value
	 * @throws Exception
	 */
	public String decrypt(String value) throws Exception {
		// If the decoded input is shorter than 16 bytes, the input array size below is negative
		// and the call throws.
		byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
		byte[] ivBytes = new byte[16];
		byte[] input = new byte[bytes.length - ivBytes.length];
		System.arraycopy(bytes, 0, ivBytes, 0, ivBytes.length);
		System.arraycopy(bytes, ivBytes.length, input, 0, input.length);
		
		IvParameterSpec iv = new IvParameterSpec(ivBytes);
		
		Key key = new SecretKeySpec(mSecretKey.getBytes(), "AES");
		
		final Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key, iv);

		// A wrong key or corrupted data usually fails the padding check here and throws, which
		// callers catch.
		byte[] decBytes = cipher.doFinal(input); 
		return new String(decBytes);
	}
	
	/**
	 * 暗号化IV生成
	 * @param seed
	 * @throws Exception
	 */
	private byte[] getRandIv(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = new SecureRandom();
		kgen.init(128, sr);
		
		return kgen.generateKey().getEncoded();
	}
	
	/**
	 * Returns "dummyValue-" followed by 20 characters drawn from the 62-character alphabet, 31
	 * characters in all, using java.util.Random.
	 */
	public String getDummyRandom() {
		final String validChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		final Random rnd = new Random();
		final StringBuffer buf = new StringBuffer();
		buf.append("dummyValue-");
		for (int i = 0; i < RANDOM_LENGTH; i++) {
			final int index = rnd.nextInt(validChars.length());
			buf.append(validChars.charAt(index));
		}
		
		return buf.toString();
	}
}
