/*
 * Stand-in for the Apperhand ad SDK, which cannot be had here: it shows no ads and uses no network,
 * it only logs that the app started it.
 */
package com.apperhand.device.android;

import android.app.Activity;
import android.util.Log;

public class AndroidSDKProvider {

	public static void initSDK(Activity activity) {
		Log.i("Apperhand", "stand-in started for " + activity.getPackageName() + ": no ads");
	}
}
