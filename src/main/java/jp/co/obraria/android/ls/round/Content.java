/*
 * Checks a locale, a platform and a content code against fixed enum sets at construction, so any
 * Content instance holds only listed values, and they never change afterwards. Each check compares
 * the string to the enum constant names exactly and is case-sensitive.
 */
package jp.co.obraria.android.ls.round;

/**
 * 媒体ごとの識別を行う。
 */
public class Content {
	private String mLocale; // countryCode(jp, us, cn, tw, kr)
	private String mPlatform; // (gl, amz)
	private String mContentsCode; // Appコード(rjs, bks, sgk, als, oqs, q2s, sbs, o2s, mag, vas, liv, gen)
	
	/**
	 * The checks run in the order locale, platform, code, and the first failure throws. For
	 * example ("jp", "gl", "vas") passes, while "JP" fails. A null argument throws
	 * NullPointerException from equals.
	 */
	public Content(String locale, String platform, String contentsCode) {
		if (!Locales.isExistLocale(locale)) {
			throw new IllegalArgumentException(
					"入力したlocaleは存在しません: " + locale);
		} 
		this.mLocale = locale;
		
		if (!Platforms.isExistPlatform(platform)) {
			throw new IllegalArgumentException(
					"入力したプラットフォームは存在しません: " + platform);
		} 
		this.mPlatform = platform;
		
		if (!Codes.isExistContentsCode(contentsCode)) {
			throw new IllegalArgumentException(
					"入力したコンテンツコードは使えないか、小文字かつ3文字の条件を満たしていません: " + contentsCode);
		}
		this.mContentsCode = contentsCode;
	}
	
    public String getLocale() {
		return mLocale;
	}

    public String getPlatform() {
		return mPlatform;
	}

    public String getContentsCode() {
		return mContentsCode;
	}

	private enum Codes {

		rjs,
		bks,
		sgk,
		als,
		oqs,
		q2s,
		sbs,
		o2s,
		mag,
		vas,
		liv,
		gen;

		// 入力された媒体コードが存在するかをチェック
		private static boolean isExistContentsCode(String code) {
			// すべてのContetns_codeを格納してある配列を引数文字列と比較
			for(Codes ex_codes : Codes.values()) {
				// An enum's toString returns its constant name here, so "Vas" or "vas " does not
				// match vas.
				if(code.equals(ex_codes.toString())) {
					return true;
				}
			}
			return false;
		}
	}

	private enum Platforms {

		gl, // Google
		amz; // Amazon

		// 入力されたプラットフォームが存在するかをチェック
		private static boolean isExistPlatform(String platform) {
			// すべてのplatformを格納してある配列を引数文字列と比較
			for(Platforms ex_platform : Platforms.values()) {
				if(platform.equals(ex_platform.toString())) {
					return true;
				}
			}
			return false;
		}
	}
	
	private enum Locales {

		jp, // 日本
		us, // アメリカ
		cn, // 中国
		tw, // 台湾
		kr; // 韓国

		// 入力されたlocaleが存在するかをチェック
		private static boolean isExistLocale(String locale) {
			// すべてのlocaleを格納してある配列を引数文字列と比較
			for(Locales ex_locale : Locales.values()) {
				if(locale.equals(ex_locale.toString())) {
					return true;
				}
			}
			return false;
		}
	}
}
