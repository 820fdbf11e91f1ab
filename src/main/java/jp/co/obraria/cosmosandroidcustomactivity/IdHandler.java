/*
 * Callback pair bracketing identifier generation, given a Context at start and an int result at
 * end.
 */
package jp.co.obraria.cosmosandroidcustomactivity;

import android.content.Context;

public interface IdHandler {
	void onStartGenerateIdentify(Context context);
	void onEndGenerateIdentify(int result);
}
