package jp.co.obraria.android.ls.round;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.Method;

import jp.co.obraria.android.ls.round.id.Encoder;

/**
 * 
 * 端末ごとに取得できるデバイス情報を保持したクラス<br>
 *
 */
public class Device {
	
	protected String mIccid; //SIMに設定されている品番
	protected String mImsi; //SIMに設定されている契約者ID
	protected String mMacaddr; //macAddress
	protected String mAndroidid; // androidId
	protected String mModel; // モデル(名)
	protected String mVersion; // OSバージョン
	protected String mGencydid; // GenCyD
	
	private String mAdId;
	private boolean mIsLimitAdTracking;
	/**
	 * 0 means no error. AdvertisingIdentify sets 100 when the advertising id cannot be read, and
	 * 101 when the stored Android id cannot be decrypted; Http sets 102 when the send fails.
	 */
	private int mStatusCode = 0;
	
	private Encoder mEncoder;
	
	/**
	 * Everything is read once here. The ad id and limit-ad-tracking flag stay null and false until
	 * AdvertisingIdentify sets them.
	 */
	public Device(Context context, Encoder encoder) {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		mEncoder = encoder;
		
		// These are always empty strings, because SIM identifiers are not read.
		mIccid = Device.nullGuard(null);
		mImsi = Device.nullGuard(null);
		
		// When getMacAddress returns null, the placeholder 00:00:00:00:00:00 is stored.
		mMacaddr = Device.nullGuard (wifiMgr.getConnectionInfo().getMacAddress(), "Macaddr");
		mAndroidid = Device.nullGuard(android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		mModel = Build.MODEL;
		mVersion = Build.VERSION.RELEASE;
		mGencydid = "";
	}

	/**
	 * Only the "Macaddr" case maps null to the all-zero address; the one-argument overload maps
	 * null to "".
	 */
	protected static String nullGuard (String params, String nullName) {
		if ((nullName == "Macaddr") && (params == null) || "" == params) {
			return "00:00:00:00:00:00";
		} else {
			return params;
		}
	}

	protected static String nullGuard (String params) {
		if (params == null) {
			return "";
		} else {
			return params;
		}
	}
	
	/**
	 * 暗号化クラス<br>
	 */
	public Encoder getEncoder() {
		return mEncoder;
	}
	
	/**
	 * SIMに設定されているiccidを返す<br>
	 */
	public String getIccid() {
		return mIccid;
	}
	
	/**
	 * SIMに設定されているIMSIを返す<br>
	 */
	public String getImsi() {
		return mImsi;
	}
		
	/**
	 * MacAddressを取得する<br>
	 */
	public String getMacaddr() {
		return mMacaddr;
	}
	
	/**
	 * AndroidIdを取得する<br>
	 */
	public String getAndroidid() {
		return mAndroidid;
	}

	/**
	 * GenCyDIdを取得する<br>
	 */
	public String getGencydid() {
		return mGencydid;
	}

	/**
	 * モデル(名)を取得する<br>
	 */
	public String getModel() {
		return mModel;
	}
	
	/**
	 * OSバージョンを取得する<br>
	 */
	public String getVersion() {
		return mVersion;
	}
	
	/**
	 * 広告IDを取得する
	 */
	public String getAdId() {
		return mAdId;
	}
	
	/**
	 * オプトアウトを取得する
	 */
	public boolean getLimitAdTracking() {
		return mIsLimitAdTracking;
	}
	
	/**
	 * 広告IDを保持する
	 */
	public void setAdId(String adId) {
		mAdId = adId;
	}
	
	/**
	 * オプトアウトを保持する<br>
	 */
	public void setLimitAdTracking(boolean isLimitAdTracking) {
		mIsLimitAdTracking = isLimitAdTracking;
	}
	
	/**
	 * 発生したエラーコードを取得する
	 */
	public int getStatusCode() {
		return mStatusCode;
	}
	
	/**
	 * 発生したエラーコードを保持する<br>
	 * @param statusCode エラーコード
	 */
	public void setStatusCode(int statusCode){
		mStatusCode = statusCode;
	}
	
	/**
	 * static methodを呼び出す
	 * @param fullClassName
	 * @param methodName
	 * @param argsType
	 * @param args
	 * @return result
	 * @throws Exception
	 */
	private Object invokeStaticMethod(String fullClassName, String methodName, Class[] argsType, Object... args) throws Exception {
		// Class.forName throws ClassNotFoundException when the class is absent, and callers
		// receive it as Exception.
		return invokeMethod(Class.forName(fullClassName), methodName, null, argsType, args);
	}

	/**
	 * methodを呼び出す<br>
	 * @param c
	 * @param methodName
	 * @param targetObject
	 * @param argsType
	 * @param args
	 * @return result
	 * @throws Exception
	 */
	private Object invokeMethod(Class c, String methodName, Object targetObject, Class[] argsType, Object... args) throws Exception {
		// getMethod finds public methods only, including inherited ones. It throws
		// NoSuchMethodException when none matches argsType.
		Method method = c.getMethod(methodName, argsType);
		if (method == null) {
			return null;
		}

		return method.invoke(targetObject, args);
	}
}
