/*
 * Reads the advertising id and the limit-ad-tracking flag on a background thread, stores them on
 * the shared Device, and then, back on the main thread, decides whether Http should send. It
 * always sends when no LS id is stored. Otherwise it sends only when the stored opt-out flag, ad
 * id or decrypted Android id differs from the Device's values. If nothing differs, the handler is
 * told directly. Error codes are recorded on the Device, so whichever path ends the flow reports
 * them.
 */
package jp.co.obraria.android.ls.round.id;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.lang.reflect.Method;

import jp.co.obraria.android.ls.round.Content;
import jp.co.obraria.android.ls.round.Device;
import jp.co.obraria.android.ls.round.Settings;
import jp.co.obraria.android.ls.round.http.Http;
import jp.co.obraria.android.ls.round.storage.Reader;
import jp.co.obraria.cosmosandroidcustomactivity.IdHandler;

/**
 * <都度生成するパラメータ><br>
 * ・広告ID<br>
 * ・オプトアウトフラグ<br>
 * ・androidId暗号化
 *
 */
public class AdvertisingIdentify extends AsyncTask<Void, Void, Void> {
	
	public static final String HTTP_HEADER_KEY_ADID = "X-ADVERTISING-IDENTIFY";
	public static final String HTTP_HEADER_KEY_ADID_FLAG = "X-ADVERTISING-IDENTIFY-FLAG";
	private IdHandler mHandler;
	private Context mContext;
	private Device mDevice;
	private Content mContent;

	public AdvertisingIdentify(Context context, Device device, Content content, IdHandler handler) {
		mContext = context;
		mDevice = device;
		mContent = content;
		mHandler = handler;
	}

	/**
	 * 広告IDとオプトアウトフラグを取得する<br>
	 */
	@Override
	protected Void doInBackground(Void... params) {
		String adId = "";
		boolean isLimitAdTracking = true;
    	// Reflection means the ad id library is not needed at compile time. Any Throwable,
    	// including a missing class or method, keeps the defaults ("" and true) and sets code 100.
    	// In debug builds it rethrows instead, so the values below are never stored.
    	try {
			// AdvertisingIdClientはリフレクション経由で呼び出す
    		Object info = invokeStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "getAdvertisingIdInfo", new Class[] {Context.class}, mContext);
			
    		adId = (String)invokeInstanceMethod(info, "getId", new Class[] {});
			
    		isLimitAdTracking = (Boolean)(invokeInstanceMethod(info, "isLimitAdTrackingEnabled", new Class[] {}));
			
    	} catch (Throwable e) {
    		mDevice.setStatusCode(100);
    		if (Settings.DEBUG) {
    			throw new Resources.NotFoundException("AdvertisingIdClient is not found.");
    		}
		}	
		
		// On a handled failure the Device still gets the defaults, so later comparisons see "" and
		// true.
		mDevice.setAdId(adId);
		mDevice.setLimitAdTracking(isLimitAdTracking);
		
		return null;
	}
	
	/**
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Void result) {
		// onPostExecute runs on the main thread after doInBackground, so the Device already holds
		// the fresh values.
		if (Reader.getLsIdentifyV2(mContext).isEmpty()) {
			// LSIdが空の場合は必ず送信する。
			new Http(mContext, mDevice, mContent, mHandler).execute();

		} else {
			// 広告ID情報に前回送信時からの変更があるか調べる。
			if (isDeviceDifferent(mContext, mDevice)) {
				// 変更があった場合は広告ID情報を送信する
				new Http(mContext, mDevice, mContent, mHandler).execute();
				
			} else {
				// 変更がなかった場合は送信せず、ハンドラに終了を通知する
				if (mHandler != null) {
					// The status code passed on may be 0, 100 or 101, depending on earlier steps.
					mHandler.onEndGenerateIdentify(mDevice.getStatusCode());
				}
			}
		}
	}
	
	/**
	 * 端末情報と保存されている情報との差異チェック
	 * @param c
	 * @param device
	 */
	private boolean isDeviceDifferent(Context c, Device device) {
    	// オプトアウトフラグが変化？
		if (Reader.getLimitAdTracking(c) == device.getLimitAdTracking()) {
	    	// 広告ID変化？
			if (Reader.getAdvertisingIdentify(c).equals(device.getAdId())) {
		    	// android Id変化？
				try {
					// Only when all three comparisons match is false returned. A mismatch at any
					// step, or a decryption failure (code 101), falls through to true and forces a
					// send.
					if (device.getEncoder().decrypt(Reader.getAndroidid(c)).equals(device.getAndroidid())) {
						return false;
					}
				} catch (Exception e) {
					if (Settings.DEBUG) {
						e.printStackTrace();
					}
					mDevice.setStatusCode(101);
				}
			}
		}
		
		return true;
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
		// A null target makes Method.invoke call a static method.
		return invokeMethod(Class.forName(fullClassName), methodName, null, argsType, args);
	}

	/**
	 * instance methodを呼び出す<br>
	 */
	public Object invokeInstanceMethod(Object targetObject, final String methodName, Class[] argsType, Object... args) throws Exception {
		// The target's runtime class is used, so getMethod finds public methods it declares or
		// inherits.
		return invokeMethod(targetObject.getClass(), methodName, targetObject, argsType, args);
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
		// getMethod matches only public methods whose parameter types equal argsType exactly; a
		// failed lookup throws, and doInBackground's catch handles that.
		Method method = c.getMethod(methodName, argsType);
		if (method == null) {
			return null;
		}

		return method.invoke(targetObject, args);
	}
}
