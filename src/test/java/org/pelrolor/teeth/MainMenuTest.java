/*
 * Tests AcMain's menu squares: each click is read back as the next started intent and checked for
 * its target activity, timer extra or view URL. Also checks that the Airpush and Apperhand classes
 * logged at startup, that the apps square shows a toast when no market app resolves, and that the
 * about screen shows its texts.
 */
package org.pelrolor.teeth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.teeth.values.Extras;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Each test gets its own fully created menu, so the startup logs already exist when a test
	 * runs.
	 */
	private final AcMain menu = Robolectric.buildActivity(AcMain.class).setup().get();

	private Intent click(int square) {
		menu.findViewById(square).performClick();
		// Returns null when the click started nothing, as in the no-market case.
		return shadowOf(menu).getNextStartedActivity();
	}

	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void eachSquareStartsItsScreenOrPage() {
		assertFalse(ShadowLog.getLogsForTag("Airpush").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("Apperhand").isEmpty());
		Intent howTo = click(R.id.tv_square_how_to_brush);
		assertEquals(AcHowTo.class.getName(), howTo.getComponent().getClassName());
		// A default of true proves the extra is present and false; the timer check uses a default
		// of false the other way round.
		assertFalse(howTo.getBooleanExtra(Extras.EXTRA_TIMER, true));
		Intent timer = click(R.id.tv_square_timer);
		assertEquals(AcHowTo.class.getName(), timer.getComponent().getClassName());
		assertTrue(timer.getBooleanExtra(Extras.EXTRA_TIMER, false));
		assertEquals(AcAbout.class.getName(), click(R.id.tv_square_about).getComponent().getClassName());
		assertEquals(AcNewspaper.class.getName(), click(R.id.tv_square_newspaper).getComponent().getClassName());
		assertView("http://m.facebook.com/sample.developer", click(R.id.tv_square_facebook));
		assertView("http://mobile.twitter.com/sampledeveloper", click(R.id.tv_square_twitter));
		// The publisher name is quoted, and its space is encoded as %20.
		assertView("market://search?q=pub:\"Sample%20Developer\"", click(R.id.tv_square_apps));
	}

	@Test
	public void appsWithoutMarketShowsToast() {
		// With activity checking on, starting an intent that no installed activity resolves throws
		// instead of being recorded, so the menu must catch it and show the toast.
		shadowOf(menu.getApplication()).checkActivities(true);
		assertNull(click(R.id.tv_square_apps));
		assertEquals(menu.getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsItsTexts() {
		// AcAbout is built from the intent the about square started.
		AcAbout about = Robolectric.buildActivity(AcAbout.class, click(R.id.tv_square_about)).setup().get();
		List<String> labels = Launch.labels(about.getWindow().getDecorView());
		assertTrue(labels.contains(about.getString(R.string.about_header)));
		assertTrue(labels.contains(about.getString(R.string.app_ver)));
		assertTrue(labels.contains(about.getString(R.string.about_idea_descr)));
	}
}
