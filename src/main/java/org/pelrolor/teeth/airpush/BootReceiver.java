/*
 * Broadcast receiver that, on every broadcast it receives, constructs an Airpush instance with the
 * fixed app ID, the "airpush" type string and three flags.
 */
package org.pelrolor.teeth.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {

	// ///////// Global Variables /////////
	public static final String AD_AIRPUSH = "airpush";
	public static final String AD_ID = "YOUR_AIRPUSH_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {
		new Airpush(context, AD_ID, AD_AIRPUSH, false, true, false);
	}
}
