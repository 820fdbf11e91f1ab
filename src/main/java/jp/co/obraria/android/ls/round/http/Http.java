/*
 * Sends the device to the LS server off the main thread and stores the LSID it answers.
 * doInBackground encrypts the Android id with the device's Encoder, form-encodes it with the
 * stored LSID and the device and content fields, and POSTs that with the ad id and tracking flag
 * as headers. The first line of a 200 answer is the LSID. On success all four values go to
 * Reader's preferences in one edit; any exception sets the device status to 102 instead.
 * onPostExecute then hands the device's status to the handler on the main thread.
 */
package jp.co.obraria.android.ls.round.http;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.obraria.android.ls.round.Content;
import jp.co.obraria.android.ls.round.Device;
import jp.co.obraria.android.ls.round.Settings;
import jp.co.obraria.android.ls.round.id.AdvertisingIdentify;
import jp.co.obraria.android.ls.round.storage.Reader;
import jp.co.obraria.cosmosandroidcustomactivity.IdHandler;

/**
 * Sends the device to the LS server and stores the LSID it answers, with the ad data that was sent.
 */
public class Http extends AsyncTask<Void, Void, Void> {
	private Context mContext;
	private Device mDevice;
	private Content mContent;
	private IdHandler mHandler;

	public Http(Context context, Device device, Content content, IdHandler handler) {
		mContext = context;
		mDevice = device;
		mContent = content;
		mHandler = handler;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// The same ciphertext is sent and stored, so Reader's Android id is always the
			// encrypted form.
			String androidid = mDevice.getEncoder().encrypt(mDevice.getAndroidid());
			// The lsid is "" until a first success; given an LSID it knows, LsServer answers with
			// that same one. getEncodedQuery yields "lsid=&iccid=..." with each value
			// percent-encoded and no leading "?".
			String query = new Uri.Builder()
					.appendQueryParameter("lsid", Reader.getLsIdentifyV2(mContext))
					.appendQueryParameter("iccid", mDevice.getIccid())
					.appendQueryParameter("imsi", mDevice.getImsi())
					.appendQueryParameter("macaddr", mDevice.getMacaddr())
					.appendQueryParameter("androidid", androidid)
					.appendQueryParameter("model", mDevice.getModel())
					.appendQueryParameter("version", mDevice.getVersion())
					.appendQueryParameter("gencydid", mDevice.getGencydid())
					.appendQueryParameter("locale", mContent.getLocale())
					.appendQueryParameter("platform", mContent.getPlatform())
					.appendQueryParameter("contents_code", mContent.getContentsCode())
					.build().getEncodedQuery();

			// Read at each send, so a test can point it at the port of the server it started.
			HttpURLConnection connection = (HttpURLConnection) new URL(Settings.LS_SERVER_URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty(AdvertisingIdentify.HTTP_HEADER_KEY_ADID, mDevice.getAdId());
			connection.setRequestProperty(AdvertisingIdentify.HTTP_HEADER_KEY_ADID_FLAG, String.valueOf(mDevice.getLimitAdTracking()));
			// Closing the stream ends the request body before getResponseCode waits for the
			// answer.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(query.getBytes("UTF-8"));
			}
			// A 400 for a missing needed field ends up here, so the status becomes 102 and nothing
			// is stored.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("LS server answered " + connection.getResponseCode());
			}
			String lsid;
			try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
				lsid = in.readLine();
			}
			// readLine gives null on an empty body.
			if (lsid == null || lsid.isEmpty()) {
				throw new IOException("LS server answered no LSID");
			}

			// commit writes before returning, so by onPostExecute the handler can read the new
			// LSID, as CustomActivity does.
			Reader.getPreferences(mContext).edit()
					.putString(Reader.KEY_LSID, lsid)
					.putString(Reader.KEY_ADVERTISING_IDENTIFY, mDevice.getAdId())
					.putBoolean(Reader.KEY_LIMIT_AD_TRACKING, mDevice.getLimitAdTracking())
					.putString(Reader.KEY_ANDROIDID, androidid)
					.commit();
		} catch (Exception e) {
			if (Settings.DEBUG) {
				e.printStackTrace();
			}
			// On success the status is left as the device already had it; on failure the earlier
			// stored values stay untouched.
			mDevice.setStatusCode(102);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// With a null handler the status is not reported at all.
		if (mHandler != null) {
			mHandler.onEndGenerateIdentify(mDevice.getStatusCode());
		}
	}
}
