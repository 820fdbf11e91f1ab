/*
 * Checks Encoder with the library's key: encryption changes an Android id and decrypt gives it
 * back, and getDummyRandom returns "dummyValue-" followed by exactly 20 ASCII letters or digits.
 */
package jp.co.obraria.android.ls.round.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.obraria.android.ls.round.Settings;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {
	@Test
	public void decryptGivesBackWhatEncryptHid() throws Exception {
		Encoder encoder = new Encoder(Settings.SECRET_KEY);
		String encrypted = encoder.encrypt("a1b2c3d4e5f60708");

		// This only checks that the ciphertext differs from the input, not its format.
		assertNotEquals("a1b2c3d4e5f60708", encrypted);
		assertEquals("a1b2c3d4e5f60708", encoder.decrypt(encrypted));
	}

	@Test
	public void dummyRandomIsPrefixAndTwentyLettersOrDigits() {
		assertTrue(new Encoder(Settings.SECRET_KEY).getDummyRandom().matches("dummyValue-[A-Za-z0-9]{20}"));
	}
}
