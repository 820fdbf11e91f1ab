/*
 * Runs AdvertisingIdentify end to end against an LsServer started on a free port for each test. It
 * checks the status the handler ends with and what Reader holds afterwards. identify idles the
 * main looper because onPostExecute, which calls the handler, runs there. The statuses seen are 0
 * for success or nothing to send, 101 for a resend after the stored Android id fails to decrypt,
 * 102 for a failed send and 100 for an unreadable ad id.
 */
package jp.co.obraria.android.ls.round.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executor;

import jp.co.obraria.android.ls.round.Content;
import jp.co.obraria.android.ls.round.Device;
import jp.co.obraria.android.ls.round.Settings;
import jp.co.obraria.android.ls.round.storage.Reader;
import jp.co.obraria.cosmosandroidcustomactivity.IdHandler;
import lsserver.LsServer;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdentifyTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private LsServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port. LS_SERVER_URL is static, so it stays set for
		// later tests in the same JVM.
		server = new LsServer(0);
		Settings.LS_SERVER_URL = "http://localhost:" + server.getPort() + "/identify";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the identification as the app does and gives the status its handler ends with. */
	private int identify(Executor executor) throws Exception {
		// An array so the anonymous handler can write to it; -1 marks no answer yet.
		final int[] status = {-1};
		Device device = new Device(context, new Encoder(Settings.SECRET_KEY));
		new AdvertisingIdentify(context, device, new Content("tw", "gl", "vas"), new IdHandler() {
			public void onStartGenerateIdentify(Context context) {}
			public void onEndGenerateIdentify(int result) { status[0] = result; }
		}).executeOnExecutor(executor);
		// At most 500 rounds of 20 ms, about ten seconds; if the handler never runs, -1 comes back
		// and the assertion fails.
		for (int i = 0; i < 500 && status[0] == -1; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return status[0];
	}

	@Test
	public void firstRunStoresTheLsidAndAnUnchangedRunSendsNothing() throws Exception {
		assertEquals(0, identify(AdvertisingIdentify.THREAD_POOL_EXECUTOR));
		String lsid = Reader.getLsIdentifyV2(context);
		assertFalse(lsid.isEmpty());
		assertFalse(Reader.getAdvertisingIdentify(context).isEmpty());
		// A Device with a null encoder is enough to read the raw Android id; the stored one must
		// decrypt back to it.
		assertEquals(new Device(context, null).getAndroidid(),
				new Encoder(Settings.SECRET_KEY).decrypt(Reader.getAndroidid(context)));

		server.stop(); // a send now would fail with 102
		// A status of 0 with the server stopped shows that no request was made.
		assertEquals(0, identify(AdvertisingIdentify.THREAD_POOL_EXECUTOR));
		assertEquals(lsid, Reader.getLsIdentifyV2(context));
	}

	@Test
	public void undecryptableStoredAndroidIdSendsAgainAndKeepsTheLsid() throws Exception {
		assertEquals(0, identify(AdvertisingIdentify.THREAD_POOL_EXECUTOR));
		String lsid = Reader.getLsIdentifyV2(context);
		// Overwrites the stored Android id with a value that decrypt can't turn back into the
		// device's id.
		Reader.getPreferences(context).edit().putString(Reader.KEY_ANDROIDID, "").commit();

		assertEquals(101, identify(AdvertisingIdentify.THREAD_POOL_EXECUTOR));
		// The LSID survives because the server knows the one sent and answers with it.
		assertEquals(lsid, Reader.getLsIdentifyV2(context));
		assertFalse(Reader.getAndroidid(context).isEmpty());
	}

	@Test
	public void failedSendStoresNothing() throws Exception {
		server.stop();
		// The server is stopped before any send, so the status is 102 and the LSID stays "".
		assertEquals(102, identify(AdvertisingIdentify.THREAD_POOL_EXECUTOR));
		assertEquals("", Reader.getLsIdentifyV2(context));
	}

	@Test
	public void unreadableAdvertisingIdEndsWith100() throws Exception {
		// The advertising-id client refuses the main thread, where this executor runs the lookup.
		assertEquals(100, identify(Runnable::run));
	}
}
