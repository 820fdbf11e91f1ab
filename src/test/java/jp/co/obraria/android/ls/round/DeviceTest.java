/*
 * Checks what Device reads under Robolectric: the Android id set in Settings.Secure comes back
 * unencrypted, model and version come from Build, and ICCID and IMSI are empty.
 */
package jp.co.obraria.android.ls.round;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;
import android.provider.Settings.Secure;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.obraria.android.ls.round.id.Encoder;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	@Test
	public void readsTheDevice() {
		Context context = RuntimeEnvironment.getApplication();
		Secure.putString(context.getContentResolver(), Secure.ANDROID_ID, "a1b2c3d4e5f60708");

		Device device = new Device(context, new Encoder(Settings.SECRET_KEY));

		assertEquals("a1b2c3d4e5f60708", device.getAndroidid());
		// 17 characters is six two-digit hex bytes and five separators, as in aa:bb:cc:dd:ee:ff.
		assertEquals(17, device.getMacaddr().length());
		assertEquals(Build.MODEL, device.getModel());
		assertEquals(Build.VERSION.RELEASE, device.getVersion());
		assertEquals("", device.getIccid());
		assertEquals("", device.getImsi());
	}
}
