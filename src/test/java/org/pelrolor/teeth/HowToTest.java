/*
 * Tests AcHowTo after opening it from the main menu squares. The brushing guide hides the timer
 * panel, and the timer toggle starts and stops the chronometer: the button is red while the timer
 * runs and green when stopped. Time passes only when the main looper is idled for whole seconds,
 * so the chronometer text is read after each idle. Further cases check that the alarm plays once
 * three minutes have passed and that the back key stops a running timer.
 */
package org.pelrolor.teeth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HowToTest {

	private AcHowTo howTo;
	private ToggleButton toggle;
	private Chronometer chronometer;

	/** Opens AcHowTo from its menu square, with its window shown so that the chronometer ticks. */
	private void open(int square) {
		AcMain menu = Robolectric.buildActivity(AcMain.class).setup().get();
		menu.findViewById(square).performClick();
		// The intent AcMain started is passed into a new AcHowTo, so its extras, such as the timer
		// flag, carry over.
		howTo = Robolectric.buildActivity(AcHowTo.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		howTo.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		toggle = howTo.findViewById(R.id.tb_start_stop);
		chronometer = howTo.findViewById(R.id.chronometer);
	}

	private static void idleSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void assertStopped() {
		assertFalse(toggle.isChecked());
		assertEquals(howTo.getColor(R.color.green), ((ColorDrawable) toggle.getBackground()).getColor());
		// Idling two more seconds and still reading 00:00 shows the chronometer was reset and is
		// not ticking.
		idleSeconds(2);
		assertEquals("00:00", chronometer.getText().toString());
	}

	@Test
	public void howToBrushHidesTimerPanel() {
		open(R.id.tv_square_how_to_brush);
		assertEquals(View.GONE, howTo.findViewById(R.id.view2).getVisibility());
		assertTrue(Launch.labels(howTo.getWindow().getDecorView()).contains(howTo.getString(R.string.step_01)));
	}

	@Test
	public void timerTogglesChronometer() {
		open(R.id.tv_square_timer);
		assertEquals(View.VISIBLE, howTo.findViewById(R.id.view2).getVisibility());
		toggle.performClick();
		// Five idle seconds after the start read as 00:05.
		idleSeconds(5);
		assertEquals("00:05", chronometer.getText().toString());
		assertEquals(howTo.getColor(R.color.red), ((ColorDrawable) toggle.getBackground()).getColor());
		toggle.performClick();
		assertStopped();
	}

	@Test
	public void alarmOnFirstTickPastThreeMinutesOne() {
		// Every media source reports a 1000 ms duration, so the alarm player can be prepared and
		// started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		open(R.id.tv_square_timer);
		toggle.performClick();
		// At 181 seconds the timer is still on; one more tick later the alarm plays and the timer
		// has stopped.
		idleSeconds(181);
		assertTrue(toggle.isChecked());
		idleSeconds(1);
		// The player is read from the private field mMediaPlayer by reflection, so renaming that
		// field breaks this test.
		MediaPlayer alarm = ReflectionHelpers.getField(howTo, "mMediaPlayer");
		assertTrue(alarm.isPlaying());
		assertStopped();
	}

	@Test
	public void backStopsRunningTimer() {
		open(R.id.tv_square_timer);
		toggle.performClick();
		idleSeconds(3);
		// A full back press is sent as a key down followed by a key up.
		howTo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		howTo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(howTo.isFinishing());
		assertStopped();
	}
}
