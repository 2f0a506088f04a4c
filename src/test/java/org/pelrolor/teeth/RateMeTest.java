/*
 * Tests the AcRateMeWith5Stars prompt and how its stored flag gates AcHowTo. AcHowTo starts the
 * newspaper screen and then the prompt until the prompt's don't-show flag is saved. Rating and
 * don't-show both store the flag and close the prompt, and rating also opens the market page. The
 * back key leaves the prompt open and stores nothing.
 */
package org.pelrolor.teeth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.teeth.options.XMLSettings;
import org.pelrolor.teeth.values.Extras;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {

	/**
	 * Built for each test; its clicks write the flag that AcHowTo instances built later read.
	 */
	private final AcRateMeWith5Stars prompt = Robolectric.buildActivity(AcRateMeWith5Stars.class).setup().get();

	private boolean dontShow() {
		return XMLSettings.readPreferencesBool(prompt, Extras.EXTRA_RATE_ME_DONT_SHOW);
	}

	private static String nextStarted(AcHowTo howTo) {
		Intent next = shadowOf(howTo).getNextStartedActivity();
		// Returns null when nothing more was started, so a prompt that was not opened shows up as
		// null.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void howToOpensPromptUntilFlagStored() {
		// With fresh preferences, AcHowTo starts the newspaper screen first and then the prompt.
		AcHowTo first = Robolectric.buildActivity(AcHowTo.class).setup().get();
		assertEquals(AcNewspaper.class.getName(), nextStarted(first));
		assertEquals(AcRateMeWith5Stars.class.getName(), nextStarted(first));
		// The flag is stored in shared preferences, so a second AcHowTo sees it and skips the
		// prompt.
		prompt.findViewById(R.id.b_vote_dont_show).performClick();
		AcHowTo second = Robolectric.buildActivity(AcHowTo.class).setup().get();
		assertEquals(AcNewspaper.class.getName(), nextStarted(second));
		assertNull(nextStarted(second));
	}

	@Test
	public void rateStoresFlagAndOpensMarketPage() {
		prompt.findViewById(R.id.b_vote_rate).performClick();
		assertTrue(dontShow());
		Intent market = shadowOf(prompt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/details?id=org.pelrolor.teeth", market.getDataString());
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void dontShowStoresFlagAndCloses() {
		prompt.findViewById(R.id.b_vote_dont_show).performClick();
		assertTrue(dontShow());
		assertNull(shadowOf(prompt).getNextStartedActivity());
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void backLeavesPromptOpen() {
		// After a full back press, the prompt stays open and the flag stays unset.
		prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(prompt.isFinishing());
		assertFalse(dontShow());
	}
}
