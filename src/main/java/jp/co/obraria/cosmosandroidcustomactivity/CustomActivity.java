/*
 * Sets up push notifications, binds the messaging service and starts identification with a Device
 * and a fixed Content. The activity is its own IdHandler, so the end of identification comes back
 * to onEndGenerateIdentify, which logs the status, the stored LSID and the push token. onDestroy
 * unbinds what onCreate bound.
 */
package jp.co.obraria.cosmosandroidcustomactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.daldelia.fcm.daldeLiaMessagingHelper;

import jp.co.obraria.android.ls.round.Content;
import jp.co.obraria.android.ls.round.Device;
import jp.co.obraria.android.ls.round.Settings;
import jp.co.obraria.android.ls.round.id.AdvertisingIdentify;
import jp.co.obraria.android.ls.round.id.Encoder;
import jp.co.obraria.android.ls.round.storage.Reader;

/**
 * The app's launcher: sets up push, binds the messaging service and starts the LS identification.
 */
public class CustomActivity extends Activity implements IdHandler {
	private static final String TAG = CustomActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The service test shows the app label becoming the notification title when a push carries
		// none.
		daldeLiaMessagingHelper.init(getApplicationInfo().loadLabel(getPackageManager()).toString(),
				"VAS TW notifications", "News from VAS TW");
		daldeLiaMessagingHelper.bindService(this, TAG);

		// Called directly, so "identification started" is always this tag's first log line;
		// CustomActivityTest waits for the second.
		onStartGenerateIdentify(this);
		Device device = new Device(this, new Encoder(Settings.SECRET_KEY));
		// ContentTest shows other values make the Content constructor throw, which would end
		// onCreate here.
		new AdvertisingIdentify(this, device, new Content("tw", "gl", "vas"), this).execute();
	}

	@Override
	protected void onDestroy() {
		// CustomActivityTest checks that no bound connection remains after destroy.
		daldeLiaMessagingHelper.unbindService(this);
		super.onDestroy();
	}

	@Override
	public void onStartGenerateIdentify(Context context) {
		Log.i(TAG, "identification started");
	}

	@Override
	public void onEndGenerateIdentify(int result) {
		// The LSID is read fresh; after a status of 102 it is the earlier one or "".
		Log.i(TAG, "identification ended: status " + result + ", LSID " + Reader.getLsIdentifyV2(this)
				+ ", push token " + daldeLiaMessagingHelper.getUserToken());
	}
}
