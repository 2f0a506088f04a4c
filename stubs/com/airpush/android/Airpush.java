/*
 * Stand-in for the Airpush ad SDK, which cannot be had here: it shows no ads and uses no network,
 * it only logs that the app started it.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, String appId, String apiKey, boolean test, boolean enablePush,
			boolean enableIcon) {
		Log.i("Airpush", "stand-in started for app id " + appId + ": no ads");
	}
}
