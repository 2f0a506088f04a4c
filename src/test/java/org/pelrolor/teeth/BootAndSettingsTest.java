/*
 * Checks two things in Robolectric: that the boot broadcast reaches BootReceiver, which then logs
 * exactly once under the Airpush tag, and that XMLSettings returns defaults for unset keys and
 * stored values for string, int and boolean keys from one preferences file.
 */
package org.pelrolor.teeth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.teeth.airpush.BootReceiver;
import org.pelrolor.teeth.options.XMLSettings;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootAndSettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootBroadcastStartsAirpush() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// The manifest must list BootReceiver as the first receiver for the boot action.
		assertEquals(BootReceiver.class.getName(),
				app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
		app.sendBroadcast(boot);
		// Broadcasts are delivered on the main looper, so idling it runs the receiver before its
		// log is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
	}

	@Test
	public void settingsKeepValuesInOneFile() {
		// From Android 7 (N) on, opening preferences world-readable throws a SecurityException.
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Unset keys read as "", 1 and false.
		assertEquals("", XMLSettings.readPreferences(app, "name"));
		assertEquals(1, XMLSettings.readPreferencesInt(app, "count"));
		assertFalse(XMLSettings.readPreferencesBool(app, "flag"));
		XMLSettings.savePreferences(app, "name", "Ann");
		XMLSettings.savePreferences(app, "count", 7);
		XMLSettings.savePreferences(app, "flag", true);
		assertEquals("Ann", XMLSettings.readPreferences(app, "name"));
		assertEquals(7, XMLSettings.readPreferencesInt(app, "count"));
		assertTrue(XMLSettings.readPreferencesBool(app, "flag"));
		// Three keys were saved and PREFERENCE_FILE holds exactly three entries, so all three
		// types share that one file.
		assertEquals(3, app.getSharedPreferences(XMLSettings.PREFERENCE_FILE, Context.MODE_PRIVATE).getAll().size());
	}
}
