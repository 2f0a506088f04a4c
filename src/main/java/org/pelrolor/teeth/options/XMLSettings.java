/*
 * Stores and reads string, int and boolean values in one private SharedPreferences file, and uses
 * two stored boolean flags to decide whether to open the newspaper or rating screen. Every method
 * opens the same file by name, so a value saved by a savePreferences overload is read back by the
 * matching read method under the same key. Nothing in this class sets those two flags, so each
 * screen keeps opening until true is saved under its key.
 */
package org.pelrolor.teeth.options;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.pelrolor.teeth.AcNewspaper;
import org.pelrolor.teeth.AcRateMeWith5Stars;
import org.pelrolor.teeth.values.Extras;

public class XMLSettings {

	// /////////////////////// Global Variables ///////////////////////
	public static final String PREFERENCE_FILE = "preference_how_to_brush_your_teeth";

	// /////////////////////// Functions ///////////////////////
	public static void savePreferences(Context context, String key, String text) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putString(key, text);
		// commit writes synchronously on the calling thread before returning.
		spEditor.commit();
	}

	public static void savePreferences(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putInt(key, value);
		spEditor.commit();
	}

	public static void savePreferences(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putBoolean(key, value);
		spEditor.commit();
	}

	public static String readPreferences(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null.
		String defaultValue = "";
		return sp.getString(key, defaultValue);

	}

	public static boolean readPreferencesBool(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		boolean defaultValue = false;
		return sp.getBoolean(key, defaultValue);

	}

	public static int readPreferencesInt(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		// A missing int key reads as 1, not 0, so callers see 1 before anything has been saved.
		int defaultValue = 1;
		return sp.getInt(key, defaultValue);

	}

	// /////////// Check for newspaper //////////
	public static void checkNewspaper(Context c) {

		// An unset key reads as false, so the newspaper screen opens on each call until true is
		// saved under KEY_NEWSPAPER.
		boolean newsShown = readPreferencesBool(c, Extras.KEY_NEWSPAPER);
		if (!newsShown) {
			Intent i = new Intent(c, AcNewspaper.class);
			c.startActivity(i);
		}
	}

	// /////////// Check for rating //////////
	public static void checkRating(Context c) {

		// The same flag logic as the newspaper check, keyed by EXTRA_RATE_ME_DONT_SHOW.
		boolean shown = readPreferencesBool(c, Extras.EXTRA_RATE_ME_DONT_SHOW);
		if (!shown) {
			Intent i = new Intent(c, AcRateMeWith5Stars.class);
			c.startActivity(i);
		}
	}
}
