/*
 * Starts the launcher activity under Robolectric against an LsServer on a free port and checks the
 * whole start. An LSID must be stored, a push token set, the end-of-identification log line must
 * name both, and destroying the activity must leave no bound service. The server stops in finally,
 * so a failed assertion doesn't leave it running.
 */
package jp.co.obraria.cosmosandroidcustomactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.daldelia.fcm.daldeLiaMessagingHelper;
import com.daldelia.fcm.daldeLiaMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import jp.co.obraria.android.ls.round.Settings;
import jp.co.obraria.android.ls.round.storage.Reader;
import lsserver.LsServer;

/**
 * The app's start, as the README runs it: the LS server of stubs/ on this machine, then the
 * launcher activity under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
	@Test
	public void startIdentifiesTheDeviceAndGetsThePushToken() throws Exception {
		LsServer server = new LsServer(0);
		Settings.LS_SERVER_URL = "http://localhost:" + server.getPort() + "/identify";
		try {
			// Android creates the service that the activity binds with BIND_AUTO_CREATE; under Robolectric the host does.
			daldeLiaMessagingService service = Robolectric.buildService(daldeLiaMessagingService.class).create().get();
			// Registers the created service's binder for bindService to that component, so the
			// activity's bind is answered.
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName(service, daldeLiaMessagingService.class), service.onBind(null));
			// setup runs onCreate through onResume, which starts the identification.
			ActivityController<CustomActivity> controller = Robolectric.buildActivity(CustomActivity.class).setup();
			CustomActivity activity = controller.get();

			// "CustomActivity" is the activity's TAG. The loop waits for its two lines, start and
			// end, idling the main looper so onPostExecute runs, for up to 500 rounds of 20 ms.
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CustomActivity");
			for (int i = 0; i < 500 && logs.size() < 2; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
				logs = ShadowLog.getLogsForTag("CustomActivity");
			}
			String lsid = Reader.getLsIdentifyV2(activity);
			assertFalse(lsid.isEmpty());
			assertFalse(daldeLiaMessagingHelper.getUserToken().isEmpty());
			// The second line is the end one; status 0 means the send succeeded.
			assertEquals("identification ended: status 0, LSID " + lsid + ", push token "
					+ daldeLiaMessagingHelper.getUserToken(), logs.get(1).msg);

			// destroy runs onDestroy, whose unbind must empty the bound connections.
			controller.destroy();
			assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		} finally {
			server.stop();
		}
	}
}
