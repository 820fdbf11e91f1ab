/*
 * Gives typed access to one private preferences file where Http commits the LSID, ad id, tracking
 * flag and encrypted Android id; each getter returns "" or false for a key never written.
 */
package jp.co.obraria.android.ls.round.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads what Http stored after the last successful send: "" and false before any.
 */
public class Reader {
	/**
	 * Renaming the file would stop values already stored on a device from being read.
	 */
	public static final String PREFERENCES_NAME = "jp.co.obraria.android.ls.round";
	public static final String KEY_LSID = "lsid_v2";
	public static final String KEY_LIMIT_AD_TRACKING = "limit_ad_tracking";
	public static final String KEY_ADVERTISING_IDENTIFY = "advertising_identify";
	public static final String KEY_ANDROIDID = "androidid";

	/**
	 * Public so Http and the tests edit the same file directly; MODE_PRIVATE keeps it to this app.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Http sends this value as lsid, so a first run sends an empty one.
	 */
	public static String getLsIdentifyV2(Context context) {
		return getPreferences(context).getString(KEY_LSID, "");
	}

	public static boolean getLimitAdTracking(Context context) {
		return getPreferences(context).getBoolean(KEY_LIMIT_AD_TRACKING, false);
	}

	public static String getAdvertisingIdentify(Context context) {
		return getPreferences(context).getString(KEY_ADVERTISING_IDENTIFY, "");
	}

	/**
	 * The Android id as stored: encrypted with the device's Encoder.
	 */
	public static String getAndroidid(Context context) {
		return getPreferences(context).getString(KEY_ANDROIDID, "");
	}
}
